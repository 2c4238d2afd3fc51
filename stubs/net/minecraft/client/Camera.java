// Stand-in for Minecraft's Camera: the view position and orientation, set from the viewing entity's eyes each frame.
package net.minecraft.client;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.phys.Vec3;
import org.joml.Quaternionf;

public class Camera {
    private Vec3 position = new Vec3(0, 0, 0);
    private final Quaternionf rotation = new Quaternionf();

    /** setup: at the entity's eyes, looking where it looks (no third-person offset) */
    public void m_90575_(BlockGetter level, Entity entity, boolean detached, boolean mirrored, float partialTick) {
        position = new Vec3(entity.m_20185_(), entity.m_20188_(), entity.m_20189_());
        rotation.rotationYXZ(-entity.m_146908_() * ((float) Math.PI / 180F), entity.m_146909_() * ((float) Math.PI / 180F), 0.0F);
    }

    /** getPosition */
    public Vec3 m_90583_() { return position; }
    /** rotation */
    public Quaternionf m_253121_() { return rotation; }
}
