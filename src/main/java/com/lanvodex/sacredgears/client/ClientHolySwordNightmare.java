/*
 * Keeps a client-side set of entity ids, toggled by packets, and draws three orbiting copies of
 * each listed player. receive adds or removes ids. render, after entities are drawn, re-checks
 * each id every frame: it must be a living player that passes the second state check and holds a
 * NIGHTMARE or EX_DURANDAL HolySwordItem. It then draws the player's own model at three points
 * circling them. ensureWorld clears the set whenever the level object changes, and both entry
 * points call it first.
 */
package com.lanvodex.sacredgears.client;

import com.lanvodex.sacredgears.holysword.HolySwordNightmareVisualPacket;
import com.lanvodex.sacredgears.item.HolySwordItem;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/** Renders orbiting copies of players wielding a nightmare-capable holy sword. */
@Mod.EventBusSubscriber(modid = "sacred_gears", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public final class ClientHolySwordNightmare {
    /**
     * Being listed only marks a player as a candidate; whether copies appear is decided again
     * every frame from the held item and entity state.
     */
    private static final Set<Integer> ACTIVE_WIELDERS = new HashSet<>();
    private static ClientLevel visualWorld;

    private ClientHolySwordNightmare() {
    }

    public static void receive(HolySwordNightmareVisualPacket packet) {
        Minecraft minecraft = Minecraft.m_91087_();
        ensureWorld(minecraft.f_91073_);
        if (packet.active()) ACTIVE_WIELDERS.add(packet.entityId());
        else ACTIVE_WIELDERS.remove(packet.entityId());
    }

    private static void ensureWorld(ClientLevel level) {
        // Compared by reference; a change to null also clears the set.
        if (level == visualWorld) return;
        visualWorld = level;
        ACTIVE_WIELDERS.clear();
    }

    @SubscribeEvent
    public static void render(RenderLevelStageEvent event) {
        if (event.getStage() != RenderLevelStageEvent.Stage.AFTER_ENTITIES) return;
        Minecraft minecraft = Minecraft.m_91087_();
        if (minecraft.f_91073_ == null || minecraft.f_91074_ == null) return;
        ensureWorld(minecraft.f_91073_);
        if (ACTIVE_WIELDERS.isEmpty()) return;

        Vec3 camera = event.getCamera().m_90583_();
        float partialTick = event.getPartialTick();
        MultiBufferSource.BufferSource buffers = minecraft.m_91269_().m_110104_();
        long time = minecraft.f_91073_.m_46467_();
        // Iterates over a snapshot, so the set can change while the copies are being rendered.
        for (int entityId : Set.copyOf(ACTIVE_WIELDERS)) {
            Entity entity = minecraft.f_91073_.m_6815_(entityId);
            if (!(entity instanceof Player wielder) || !wielder.m_6084_() || wielder.m_5833_()) continue;
            // Copies appear only when the stack from m_21205_ holds a HolySwordItem of one of the
            // two allowed kinds.
            if (!(wielder.m_21205_().m_41720_() instanceof HolySwordItem sword)) continue;
            if (sword.kind() != HolySwordItem.Kind.NIGHTMARE && sword.kind() != HolySwordItem.Kind.EX_DURANDAL) continue;
            // The orbit advances 0.035 rad per tick, about 180 ticks per turn, and each entity id
            // shifts the phase by 0.6 rad. The three copies sit 120° apart at a radius of 2.6 ±
            // 0.23.
            double orbit = time * 0.035D + partialTick * 0.035D + entityId * 0.6D;
            Vec3 center = wielder.m_20318_(partialTick);
            for (int i = 0; i < 3; i++) {
                double angle = orbit + i * Math.PI * 2.0D / 3.0D;
                double radius = 2.6D + 0.23D * Math.sin(orbit * 0.7D + i * 2.0D);
                Vec3 position = center.m_82520_(Math.cos(angle) * radius, 0.0D, Math.sin(angle) * radius);
                // Skip copies that would be drawn inside blocks.
                if (!minecraft.f_91073_.m_45756_(wielder, wielder.m_20191_().m_82383_(position.m_82546_(wielder.m_20182_()))))
                    continue;
                // A push and pop for each copy keep the entity renderer's transforms from leaking.
                // The copy's position is passed relative to the camera, and the light level is
                // taken one block above that spot.
                event.getPoseStack().m_85836_();
                minecraft.m_91290_().m_114384_(wielder,
                        position.f_82479_ - camera.f_82479_, position.f_82480_ - camera.f_82480_, position.f_82481_ - camera.f_82481_,
                        wielder.m_146908_(), partialTick, event.getPoseStack(), buffers,
                        LevelRenderer.m_109541_(minecraft.f_91073_, BlockPos.m_274446_(position.m_82520_(0.0D, 1.0D, 0.0D))));
                event.getPoseStack().m_85849_();
            }
        }
        // Flushes the shared buffer source once, after all copies have been submitted.
        buffers.m_109911_();
    }
}
