// Stand-in for Minecraft's RandomStrollGoal: wandering; kept out so mobs stay where they are put (it never starts).
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;
import net.minecraft.world.entity.PathfinderMob;

public class RandomStrollGoal extends Goal {
    public RandomStrollGoal(PathfinderMob mob, double speedModifier, int interval) { m_7021_(EnumSet.of(Flag.MOVE)); }
}
