/*
 * Lets an EX-DURANDAL holder cast the abilities of seven other holy swords and clear all their
 * effects at once. activate turns an incoming ordinal into a HolySwordAbility, filters it with
 * allowed and dispatches to that sword's handler; releaseAll calls each sword's release routine
 * plus the cannon's, then syncs.
 */
package com.lanvodex.sacredgears.holysword;

import com.lanvodex.sacredgears.item.HolySwordItem;
import com.lanvodex.sacredgears.item.SwordAttunement;
import com.lanvodex.sacredgears.progression.SacredAdvancementEvents;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public final class HolySwordExDurandalFragments {
    private HolySwordExDurandalFragments() {}

    /**
     * True only for implemented abilities of the seven listed swords; null or any other sword
     * gives false.
     */
    public static boolean allowed(HolySwordAbility ability) {
        if (ability != null) switch (ability.sword()) { case DESTRUCTION, MIMIC, RAPIDLY, NIGHTMARE, TRANSPARENCY, BLESSING, RULER -> { return ability.implemented(); } default -> {} }
        return false;
    }

    public static void releaseAll(ServerPlayer player) {
        if (!player.m_6084_() || player.m_5833_() || HolySwordItem.heldKind(player.m_21205_()) != HolySwordItem.Kind.EX_DURANDAL) return;
        HolySwordData data = HolySwordData.get(player);
        // Measured before anything is released, because the calls below clear these states; the
        // advancement needs something to have been active.
        boolean hadPower = HolySwordExDurandal.isReleased(player.m_21205_()) || HolySwordRapidly.surgeTicks(player) > 0 || data.nightmareClonesActive() || data.transparencyMode() > 0 || data.blessingAuraActive() || data.blessingWardTicks() > 0 || data.mimicBindActive() || data.mimicReplicaTicks() > 0 || HolySwordRuler.controlledCount(player) > 0 || HolySwordRuler.reversalTicks(player) > 0 || HolySwordExDurandalCannon.chargeTicks(player) > 0;
        HolySwordRapidly.releaseSurge(player); HolySwordNightmare.releaseDoubles(player, data); HolySwordTransparency.releaseConcealment(player, data); HolySwordBlessing.releaseBlessings(player, data); HolySwordRuler.releaseAll(player); HolySwordMimic.releaseBindIfActive(player); HolySwordMimic.dismissReplica(player);
        HolySwordDestruction.releaseWaves(player); HolySwordExDurandalCannon.releaseAll(player);
        if (HolySwordExDurandal.isReleased(player.m_21205_())) HolySwordExDurandal.forceContainAura(player);
        HolySwordNetwork.sync(player);
        if (hadPower) SacredAdvancementEvents.award(player, "holy/release_all");
        player.m_5661_(Component.m_237113_("EX-DURANDAL: All active holy powers released"), true);
    }

    public static void activate(ServerPlayer player, int ordinal) {
        // Out-of-range ordinals are ignored instead of throwing on values().
        if (ordinal < 0 || ordinal >= HolySwordAbility.values().length) return;
        // Unlike releaseAll, activation also requires worthiness.
        if (!player.m_6084_() || player.m_5833_() || !SwordAttunement.isWorthy(player) || HolySwordItem.heldKind(player.m_21205_()) != HolySwordItem.Kind.EX_DURANDAL) return;
        HolySwordAbility ability = HolySwordAbility.values()[ordinal];
        if (!allowed(ability)) return;
        HolySwordData data = HolySwordData.get(player);
        switch (ability.sword()) {
            case DESTRUCTION -> HolySwordDestruction.castFromExDurandal(player, data, ability);
            case MIMIC -> HolySwordMimic.activate(player, data, ability);
            case RAPIDLY -> HolySwordRapidly.activate(player, data, ability);
            case NIGHTMARE -> HolySwordNightmare.activate(player, data, ability);
            case TRANSPARENCY -> HolySwordTransparency.activate(player, data, ability);
            case BLESSING -> HolySwordBlessing.activate(player, data, ability);
            case RULER -> HolySwordRuler.activate(player, data, ability);
            // allowed already limits the sword to the seven cases above, so this branch returns
            // without syncing.
            default -> { return; }
        }
        HolySwordNetwork.sync(player);
    }
}
