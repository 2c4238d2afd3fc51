/*
 * A stationary sword-in-the-ground mob that gives the Durandal item to a player who right-clicks
 * it with the main hand, once two checks pass. The player must be in creative mode or have the
 * Strength effect, and SwordKarma.canPullDurandal must accept them. If either check fails, the
 * player gets an action-bar message and the entity stays in place. If both pass, the player
 * receives the sword, a sound plays and the entity removes itself, so each one can be pulled only
 * once.
 */
package com.lanvodex.sacredgears.entity;

import com.lanvodex.sacredgears.item.SwordKarma;
import com.lanvodex.sacredgears.registry.ModItems;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public final class DurandalGroundEntity extends PathfinderMob {
    public DurandalGroundEntity(EntityType<? extends DurandalGroundEntity> type, Level level) {
        super(type, level);
        // These flags switch off its AI, stop it despawning and make it invulnerable, so it stays
        // exactly where it was placed; xp reward 0 means it drops no experience if it does die.
        m_21557_(true); m_21530_(); m_20331_(true);
        f_21364_ = 0;
    }

    /**
     * 1000 health, zero movement speed and full knockback resistance back up the constructor
     * flags, so the entity neither walks nor gets shoved by hits.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Mob.m_21552_()
                .m_22268_(Attributes.f_22276_, 1000.0).m_22268_(Attributes.f_22279_, 0.0)
                .m_22268_(Attributes.f_22278_, 1.0);
    }

    /**
     * It never despawns for distance and cannot be pushed, and the empty collision push below
     * means bumping entities move neither it nor themselves.
     */
    @Override public boolean m_6785_(double distance) { return false; }
    @Override public boolean m_6094_() { return false; }

    @Override public void m_7334_(Entity entity) { }

    @Override protected InteractionResult m_6071_(Player player, InteractionHand hand) {
        if (hand != InteractionHand.MAIN_HAND) return InteractionResult.PASS;
        // The client only reports success so the hand swings; every check, the reward and the
        // removal happen on the server.
        if (m_9236_().f_46443_) return InteractionResult.SUCCESS;
        if (!(player instanceof ServerPlayer sp)) return InteractionResult.PASS;
        // Creative players skip the Strength requirement; CONSUME on a failed check still marks
        // the click as handled.
        if (!sp.m_150110_().f_35937_ && !sp.m_21023_(MobEffects.f_19600_)) {
            sp.m_5661_(Component.m_237113_(
                    "Durandal will not move. You must become stronger (Strength effect)."), true);
            return InteractionResult.CONSUME;
        }
        if (!SwordKarma.canPullDurandal(sp)) {
            sp.m_5661_(Component.m_237113_("Durandal rejects you. Reach +350 Karma (current: "
                    + SwordKarma.score(sp) + ") to prove your worth."), true);
            return InteractionResult.CONSUME;
        }
        ItemStack sword = new ItemStack(ModItems.DURANDAL.get());
        // If the inventory cannot take the sword, it is dropped into the world instead, so a full
        // inventory never loses it.
        if (!sp.m_36356_(sword)) sp.m_36176_(sword, false);
        sp.m_5661_(Component.m_237113_("Durandal acknowledges your strength and virtue."), false);
        m_9236_().m_5594_(null, m_20183_(), SoundEvents.f_11736_,
                SoundSource.PLAYERS, 1.2F, 0.74F);
        // Removal comes after the sword is handed out, so the entity cannot be used again in the
        // same tick.
        m_146870_();
        return InteractionResult.CONSUME;
    }
}
