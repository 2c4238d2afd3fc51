/*
 * Carries one client-requested gear action to the server and runs it there for the sending player.
 * encode and decode move only the Action constant. handle queues the work and refuses everything
 * but a status request while GearAccess reports incompatible gear. It routes the divide toggle,
 * the status request and every white action to WhiteDragonBasePower or WhiteDragonNetwork. Only
 * the remaining actions reach the red-gear checks and then BoostedGearPower or
 * DragonFlightManager.
 */
package com.lanvodex.sacredgears.network;

import com.lanvodex.sacredgears.power.BoostedGearPower;
import com.lanvodex.sacredgears.power.DragonFlightManager;
import com.lanvodex.sacredgears.power.GearPowerData;
import com.lanvodex.sacredgears.progression.GearAccess;
import com.lanvodex.sacredgears.progression.GearSkill;
import com.lanvodex.sacredgears.progression.ProgressionAbilityGate;
import com.lanvodex.sacredgears.registry.ModItems;
import com.lanvodex.sacredgears.white.WhiteDragonBasePower;
import com.lanvodex.sacredgears.white.WhiteDragonNetwork;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;

public record GearActionPacket(GearActionPacket.Action action) {
    /**
     * Both sides decode by this enum, so client and server must share the same constant list.
     */
    public enum Action {
        TOGGLE_BOOST, EXPLOSION, TRANSFER, TOGGLE_BALANCE_BREAKER,
        TOGGLE_DRAGON_FLIGHT, TOGGLE_COMBAT_HOVER, DASH_FORWARD, DASH_LEFT, DASH_BACKWARD, DASH_RIGHT,
        STOP_BOOST, QUICK_BALANCE_BREAKER, DRAGON_YELL, MULTI_TRANSFER, TOGGLE_DIVIDE,
        WHITE_WINGS, WHITE_RELEASE, WHITE_PROJECTILE_DIVIDE_START, WHITE_PROJECTILE_DIVIDE_STOP, WHITE_BREAKER, WHITE_QUICK_BREAKER, WHITE_HALF_DIM, WHITE_LIGHT_SPEED,
        WHITE_SKILL_1, WHITE_SKILL_2, WHITE_SKILL_3, WHITE_SKILL_4,
        WHITE_SKILL_6, WHITE_SKILL_7, WHITE_AWAKEN, WHITE_REQUEST_STATUS, WHITE_SKY_STEP, WHITE_HALF_DIM_AOE
    }
    /**
     * True only when GearAccess.isExplosionGauntlet accepts player.m_21206_(), the breaker timer
     * is above zero, and the chest is either breaker chestplate with
     * SacredGearsScaleMailProjection set in its tag. The tag presence test comes first, so the
     * flag is never read from a stack without a tag.
     */
    private static boolean hasActiveScaleMail(ServerPlayer player) {
        if (!GearAccess.isExplosionGauntlet(player.m_21206_()) || GearPowerData.get(player).breakerTicks() <= 0) return false;
        ItemStack chest = player.m_6844_(EquipmentSlot.CHEST);
        return (chest.m_150930_(ModItems.RED_DRAGON_B_BREAKER_CHESTPLATE.get()) || chest.m_150930_(ModItems.RED_DRAGON_B_BREAKER_WINGS_CHESTPLATE.get())) && chest.m_41782_() && chest.m_41783_().m_128471_("SacredGearsScaleMailProjection");
    }

    public static void encode(GearActionPacket packet, FriendlyByteBuf buffer) { buffer.m_130068_(packet.action); }
    public static GearActionPacket decode(FriendlyByteBuf buffer) { return new GearActionPacket(buffer.m_130066_(Action.class)); }

    public static void handle(GearActionPacket packet, Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context ctx = supplier.get();
        // The body is queued rather than run here, so game state is changed on the main thread.
        ctx.enqueueWork(() -> {
            ServerPlayer player = ctx.getSender();
            // Without a sending player there is no one to act on.
            if (player == null) return;
            // Status requests still pass during a gear conflict, so the client can still be
            // synced.
            if (GearAccess.incompatible(player) && packet.action() != Action.WHITE_REQUEST_STATUS) {
                    // The warning is throttled to once per 40 of the level's m_46467_ time. With
                    // last at 100, a request at 130 stays silent, and one at 140 shows the message
                    // and stores 140. A stored 0 counts as never warned.
                    long now = player.m_284548_().m_46467_(); long last = player.getPersistentData().m_128454_("SGGearConflictNotice"); if (now - last >= 40 || last == 0) { player.getPersistentData().m_128356_("SGGearConflictNotice", now); player.m_5661_(Component.m_237113_("INCOMPATABLE: Remove either Red or White Dragon gear to use abilities."), true); } return; }
            // Divide toggles return without the white sync that the block below performs.
            if (packet.action() == Action.TOGGLE_DIVIDE) { WhiteDragonBasePower.toggleDivide(player); return; }
            if (packet.action() == Action.WHITE_REQUEST_STATUS) { WhiteDragonNetwork.sync(player); return; }
            switch (packet.action()) {
                // Every white action runs through the inner switch and then syncs white status;
                // the return keeps these actions out of the red checks below.
                case WHITE_WINGS, WHITE_SKY_STEP, WHITE_HALF_DIM_AOE, WHITE_RELEASE, WHITE_PROJECTILE_DIVIDE_START, WHITE_PROJECTILE_DIVIDE_STOP, WHITE_BREAKER, WHITE_QUICK_BREAKER, WHITE_HALF_DIM, WHITE_LIGHT_SPEED, WHITE_SKILL_1, WHITE_SKILL_2, WHITE_SKILL_3, WHITE_SKILL_4, WHITE_SKILL_6, WHITE_SKILL_7, WHITE_AWAKEN -> {
            switch (packet.action()) {
                case WHITE_WINGS -> WhiteDragonBasePower.wings(player);
                case WHITE_SKY_STEP -> WhiteDragonBasePower.skyStep(player);
                case WHITE_HALF_DIM_AOE -> WhiteDragonBasePower.halfDimension(player, true);
                case WHITE_RELEASE -> WhiteDragonBasePower.release(player);
                case WHITE_PROJECTILE_DIVIDE_START -> WhiteDragonBasePower.startProjectileDivide(player);
                case WHITE_PROJECTILE_DIVIDE_STOP -> WhiteDragonBasePower.stopProjectileDivide(player);
                case WHITE_BREAKER -> WhiteDragonBasePower.toggleBreaker(player, false);
                case WHITE_QUICK_BREAKER -> WhiteDragonBasePower.toggleBreaker(player, true);
                case WHITE_HALF_DIM -> WhiteDragonBasePower.halfDimension(player, false);
                case WHITE_LIGHT_SPEED -> WhiteDragonBasePower.lightSpeed(player);
                // The number passed to purchase is the one in the constant's name.
                case WHITE_SKILL_1 -> WhiteDragonBasePower.purchase(player, 1);
                case WHITE_SKILL_2 -> WhiteDragonBasePower.purchase(player, 2);
                case WHITE_SKILL_3 -> WhiteDragonBasePower.purchase(player, 3);
                case WHITE_SKILL_4 -> WhiteDragonBasePower.purchase(player, 4);
                case WHITE_SKILL_6 -> WhiteDragonBasePower.purchase(player, 6);
                case WHITE_SKILL_7 -> WhiteDragonBasePower.purchase(player, 7);
                case WHITE_AWAKEN -> WhiteDragonBasePower.awaken(player);
                default -> {}
            }
            WhiteDragonNetwork.sync(player);
            return;
                }
            default -> {}
            }
            // The remaining actions are red-gear ones and need GearAccess.isBoostedGearGauntlet to
            // accept player.m_21206_().
            if (!GearAccess.isBoostedGearGauntlet(player.m_21206_())) return;
            Action action = packet.action();
            // A running breaker (ticks above 0) skips the skill gate, so it can still be toggled
            // when ProgressionAbilityGate would refuse the skill.
            if ((action == Action.TOGGLE_BALANCE_BREAKER || action == Action.QUICK_BALANCE_BREAKER) && GearPowerData.get(player).breakerTicks() <= 0 && !ProgressionAbilityGate.mayUse(player, GearSkill.BALANCE_BREAKER)) return;
            // Flight, hover and all four dashes need the projected scale mail that
            // hasActiveScaleMail checks.
            if ((action == Action.TOGGLE_DRAGON_FLIGHT || action == Action.TOGGLE_COMBAT_HOVER || action == Action.DASH_FORWARD || action == Action.DASH_LEFT || action == Action.DASH_BACKWARD || action == Action.DASH_RIGHT) && !hasActiveScaleMail(player)) return;
            switch (action) {
                case TOGGLE_BOOST -> BoostedGearPower.toggleBoost(player);
                case STOP_BOOST -> BoostedGearPower.stopBoost(player);
                case EXPLOSION -> BoostedGearPower.explosion(player);
                case TRANSFER -> BoostedGearPower.transfer(player);
                case MULTI_TRANSFER -> BoostedGearPower.multiTransfer(player);
                case DRAGON_YELL -> BoostedGearPower.dragonYell(player);
                case TOGGLE_BALANCE_BREAKER -> BoostedGearPower.toggleBalanceBreaker(player);
                case QUICK_BALANCE_BREAKER -> BoostedGearPower.quickBalanceBreaker(player);
                case TOGGLE_DRAGON_FLIGHT -> DragonFlightManager.toggle(player);
                case TOGGLE_COMBAT_HOVER -> DragonFlightManager.toggleHover(player);
                // Dash directions are passed as 0 forward, 1 left, 2 backward, 3 right.
                case DASH_FORWARD -> DragonFlightManager.dash(player, 0);
                case DASH_LEFT -> DragonFlightManager.dash(player, 1);
                case DASH_BACKWARD -> DragonFlightManager.dash(player, 2);
                case DASH_RIGHT -> DragonFlightManager.dash(player, 3);
                default -> {}
            }
        });
        // The packet is marked handled at once; the queued work runs later.
        ctx.setPacketHandled(true);
    }
}
