/*
 * Keeps Ex-Durandal's released aura state as a boolean tag on the held stack. activate toggles it:
 * releasing needs a ready cooldown (skipped in instabuild mode) and enough energy, while
 * containing cancels the cannon, clears the flag and starts the cooldown. Once per second, the
 * player tick charges upkeep and forces containment when the player is dead, unworthy or unable to
 * pay. While the aura is released, direct melee hits by the holder gain flat bonus damage against
 * eligible targets.
 */
package com.lanvodex.sacredgears.holysword;

import com.lanvodex.sacredgears.item.HolySwordItem;
import com.lanvodex.sacredgears.item.SwordAttunement;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "sacred_gears", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class HolySwordExDurandal {
    private static final String RELEASED_TAG = "SacredGearsExDurandalReleased";
    /**
     * Charged once per 20-tick check, so five seconds of release costs 40 energy.
     */
    public static final int RELEASE_UPKEEP_PER_SECOND = 8;
    private static final float RELEASED_MELEE_BONUS = 12.0F;

    private HolySwordExDurandal() {
    }

    /**
     * A stack with no tag, or any item other than the Ex-Durandal kind, reads as not released.
     */
    public static boolean isReleased(ItemStack stack) {
        return !stack.isEmpty()
                && stack.getItem() instanceof HolySwordItem sword
                && sword.kind() == HolySwordItem.Kind.EX_DURANDAL
                && stack.hasTag()
                && stack.getTag().getBoolean(RELEASED_TAG);
    }

    /**
     * Marking the inventory changed and broadcasting the open menu pushes the altered tag to the
     * client's copy of the stack.
     */
    private static void mark(ServerPlayer player, ItemStack stack, boolean release) {
        stack.getOrCreateTag().putBoolean(RELEASED_TAG, release);
        player.getInventory().setChanged();
        player.containerMenu.broadcastChanges();
    }

    public static void activate(ServerPlayer player, HolySwordData data, HolySwordAbility ability) {
        if (ability != HolySwordAbility.EX_DURANDAL_AURA
                || !player.isAlive()
                || player.isSpectator()
                || !SwordAttunement.isWorthy(player)) {
            return;
        }
        ItemStack held = player.getMainHandItem();
        if (!(held.getItem() instanceof HolySwordItem sword)
                || sword.kind() != HolySwordItem.Kind.EX_DURANDAL) {
            return;
        }

        // Containing skips the cooldown and energy checks, so an active aura can always be turned
        // off, and the cooldown starts here rather than on release.
        if (isReleased(held)) {
            HolySwordExDurandalCannon.cancel(player);
            mark(player, held, false);
            if (!player.getAbilities().instabuild) {
                data.startCooldown(ability);
            }
            player.serverLevel().playSound(null, player.blockPosition(), SoundEvents.BEACON_DEACTIVATE,
                    SoundSource.PLAYERS, 1.1F, 0.82F);
            player.displayClientMessage(Component.literal("EX-DURANDAL: Holy aura contained."), true);
            return;
        }

        // Instabuild skips the cooldown but still goes through trySpend, so energy is charged
        // either way.
        if (!player.getAbilities().instabuild && !data.ready(ability)) {
            return;
        }
        // When the spend fails, nothing is marked and no cooldown starts.
        if (!data.trySpend(player, ability.energyCost())) {
            player.displayClientMessage(Component.literal("EX-DURANDAL: Not enough Holy Energy to unleash the aura."), true);
            return;
        }
        mark(player, held, true);
        player.serverLevel().playSound(null, player.blockPosition(), SoundEvents.BEACON_ACTIVATE,
                SoundSource.PLAYERS, 1.5F, 0.68F);
        player.displayClientMessage(Component.literal("EX-DURANDAL: Overwhelming holy aura unleashed!"), true);
    }

    /**
     * Checks only the main hand and shows no message, unlike a manual contain.
     */
    public static void forceContainAura(ServerPlayer player) {
        ItemStack stack = player.getMainHandItem();
        if (!isReleased(stack)) {
            return;
        }
        HolySwordExDurandalCannon.cancel(player);
        mark(player, stack, false);
        if (!player.getAbilities().instabuild) {
            HolySwordData.get(player).startCooldown(HolySwordAbility.EX_DURANDAL_AURA);
        }
        player.serverLevel().playSound(null, player.blockPosition(), SoundEvents.BEACON_DEACTIVATE,
                SoundSource.PLAYERS, 1.1F, 0.82F);
    }

    @SubscribeEvent
    public static void playerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END
                || !(event.player instanceof ServerPlayer player)
                || player.tickCount % 20 != 0) {
            return;
        }
        ItemStack stack = player.getMainHandItem();
        if (!isReleased(stack)) {
            return;
        }
        // Short-circuiting means energy is spent only when the player is alive and worthy, and a
        // failed payment falls into the same containment path.
        if (!player.isAlive() || !SwordAttunement.isWorthy(player)
                || !HolySwordData.get(player).trySpend(player, RELEASE_UPKEEP_PER_SECOND)) {
            HolySwordExDurandalCannon.cancel(player);
            mark(player, stack, false);
            HolySwordData data = HolySwordData.get(player);
            if (!player.getAbilities().instabuild) {
                data.startCooldown(HolySwordAbility.EX_DURANDAL_AURA);
            }
            player.serverLevel().playSound(null, player.blockPosition(), SoundEvents.BEACON_DEACTIVATE,
                    SoundSource.PLAYERS, 0.9F, 0.92F);
            player.displayClientMessage(Component.literal("EX-DURANDAL: Aura contained (energy depleted or incompatible)."), true);
        }
    }

    @SubscribeEvent
    public static void melee(LivingHurtEvent event) {
        if (event.getEntity().level().isClientSide()
                || !(event.getSource().getEntity() instanceof ServerPlayer player)
                || event.getSource().getDirectEntity() != player
                || !SwordAttunement.isWorthy(player)
                || !isReleased(player.getMainHandItem())) {
            return;
        }
        LivingEntity target = event.getEntity();
        // Alliance is tested in both directions.
        if (target == player || !target.isAlive() || target.isAlliedTo(player) || player.isAlliedTo(target)) {
            return;
        }
        // Other players are spared when PvP rules forbid harming them, and tamed animals are
        // spared below.
        if (target instanceof Player other && !player.canHarmPlayer(other)) {
            return;
        }
        if (target instanceof TamableAnimal pet && pet.isTame()) {
            return;
        }
        // For example, a 7.0 hit becomes 19.0.
        event.setAmount(event.getAmount() + RELEASED_MELEE_BONUS);
    }
}
