// Stand-in for Minecraft's WalkAnimationState: limb swing speed and position that renderers read.
package net.minecraft.world.entity;

public class WalkAnimationState {
    private float speed, position;

    /** update: eases the speed toward the movement and advances the swing position */
    public void m_267566_(float movement, float multiplier) {
        speed += (movement - speed) * multiplier;
        position += speed;
    }
}
