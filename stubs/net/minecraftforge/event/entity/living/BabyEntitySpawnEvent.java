// Stand-in for Forge's BabyEntitySpawnEvent: two mobs are about to have a child; cancelling stops the birth.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;

public class BabyEntitySpawnEvent extends net.minecraftforge.eventbus.api.Event {
    private final AgeableMob child;
    private final Player causedByPlayer;

    /** causedByPlayer is the player who fed the parents (Forge reads it from the parents' love cause). */
    public BabyEntitySpawnEvent(Mob parentA, Mob parentB, AgeableMob proposedChild, Player causedByPlayer) {
        this.child = proposedChild;
        this.causedByPlayer = causedByPlayer;
    }

    public AgeableMob getChild() {
        return child;
    }

    public Player getCausedByPlayer() {
        return causedByPlayer;
    }
}
