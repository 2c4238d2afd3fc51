// Stand-in for Minecraft's Animal: a peaceful, breedable mob; fed by a player it is in love, and two in love have a child.
package net.minecraft.world.entity.animal;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.BabyEntitySpawnEvent;

public abstract class Animal extends AgeableMob {
    private Player loveCause;

    protected Animal(EntityType<? extends Animal> type, Level level) { super(type, level); }

    /** setInLove: fed by the player, ready to breed */
    public void m_27595_(Player player) { loveCause = player; }

    /** getBreedOffspring: a young one of the same kind */
    public AgeableMob m_142606_(ServerLevel level, AgeableMob partner) { return (AgeableMob) m_6095_().m_20615_(level); }

    /** spawnChildFromBreeding: BabyEntitySpawnEvent (cancelling stops it); the child joins the level where this parent stands; both are out of love */
    public void m_27563_(ServerLevel level, Animal partner) {
        AgeableMob child = m_142606_(level, partner);
        BabyEntitySpawnEvent event = new BabyEntitySpawnEvent(this, partner, child, loveCause != null ? loveCause : partner.loveCause);
        boolean cancelled = MinecraftForge.EVENT_BUS.post(event);
        loveCause = partner.loveCause = null;
        if (cancelled || child == null) return;
        child.m_7678_(m_20185_(), m_20186_(), m_20189_(), 0, 0);
        level.m_7967_(child);
    }
}
