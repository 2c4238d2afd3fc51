// Stand-in for Minecraft's ClientboundSetEntityMotionPacket: an entity id and its motion when sent (in 1/8000 blocks a tick, clamped to ±3.9).
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

/**
 * Unlike Minecraft's packet, this stub has no buffer constructor, write method or handle method.
 */
public class ClientboundSetEntityMotionPacket implements Packet<ClientGamePacketListener> {
    private final int id;
    private final int xa, ya, za;

    public ClientboundSetEntityMotionPacket(Entity entity) {
        this.id = entity.m_19879_();
        Vec3 motion = entity.m_20184_();
        this.xa = scaled(motion.f_82479_);
        this.ya = scaled(motion.f_82480_);
        this.za = scaled(motion.f_82481_);
    }

    private static int scaled(double v) { return (int) (Math.max(-3.9, Math.min(3.9, v)) * 8000.0); }

    public int getId() { return id; }
    public int getXa() { return xa; }
    public int getYa() { return ya; }
    public int getZa() { return za; }

    @Override public String toString() { return "EntityMotion[" + id + ": " + xa / 8000.0 + ", " + ya / 8000.0 + ", " + za / 8000.0 + "]"; }
}
