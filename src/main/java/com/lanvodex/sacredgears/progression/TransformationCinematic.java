/*
 * Freezes a player in place for a fixed number of ticks and shields them from damage. start saves
 * the position, the level and the flag read by m_20068_ in ACTIVE, and tells the client camera to
 * run. Each END-phase player tick then pins the player to the saved origin, zeroes motion and
 * counts down. A countdown that finishes normally opens a 60-game-tick ESCAPE_PROTECTION window.
 * The highest-priority attack and hurt handlers cancel damage while either the lock or the window
 * applies, and a dimension change or logout drops both entries.
 */
package com.lanvodex.sacredgears.progression;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "sacred_gears", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class TransformationCinematic {
    /**
     * ticks is the number of handler calls still remaining. Because the record is immutable, it is
     * replaced with a new one on each tick.
     */
    private record Locked(ServerPlayer player, ServerLevel dimension, Vec3 origin, boolean originalNoGravity, int ticks) {}
    private static final Map<UUID, Locked> ACTIVE = new HashMap<>();
    private static final int ESCAPE_PROTECTION_TICKS = 60;
    private record EscapeProtection(ServerPlayer player, ServerLevel dimension, long untilGameTick) {}
    private static final Map<UUID, EscapeProtection> ESCAPE_PROTECTION = new HashMap<>();
    private TransformationCinematic() {}

    /**
     * Matches only the same ServerPlayer object in the same level as when the lock was made. A
     * different object with the same UUID, or a player in another level, does not count as
     * transforming.
     */
    public static boolean isTransforming(ServerPlayer player) { Locked state = ACTIVE.get(player.m_20148_()); return state != null && state.player() == player && state.dimension() == player.m_284548_(); }
    /**
     * The window compares the level's m_46467_ value against untilGameTick, so it lapses even
     * before tick removes the entry.
     */
    private static boolean protectedFromDamage(ServerPlayer player) {
        if (isTransforming(player)) return true;
        EscapeProtection state = ESCAPE_PROTECTION.get(player.m_20148_());
        return state != null && state.player() == player && state.dimension() == player.m_284548_() && player.m_284548_().m_46467_() < state.untilGameTick();
    }
    /**
     * Runs at HIGHEST priority so the cancel happens before lower-priority listeners handle the
     * event. The hurt handler repeats the same check for the hurt event.
     */
    @SubscribeEvent(priority = EventPriority.HIGHEST) public static void ignoreAttackDuringTransformation(LivingAttackEvent event) { if (event.getEntity() instanceof ServerPlayer player && protectedFromDamage(player)) event.setCanceled(true); }
    @SubscribeEvent(priority = EventPriority.HIGHEST) public static void ignoreHurtDuringTransformation(LivingHurtEvent event) { if (event.getEntity() instanceof ServerPlayer player && protectedFromDamage(player)) event.setCanceled(true); }

    /**
     * Ignores lengths of zero or less, and players failing the m_6084_/m_5833_ checks. Any
     * existing lock is ended first so its saved flag is restored before m_20068_ is read again;
     * otherwise a restart would record the forced value as the original.
     */
    public static void start(ServerPlayer player, int ticks) {
        if (ticks <= 0 || !player.m_6084_() || player.m_5833_()) return;
        end(player); ESCAPE_PROTECTION.remove(player.m_20148_()); ACTIVE.put(player.m_20148_(), new Locked(player, player.m_284548_(), player.m_20182_(), player.m_20068_(), ticks));
        // The camera packet gets the same tick count as the lock, so both sides run for the same
        // length.
        player.m_20256_(Vec3.f_82478_); player.m_20242_(true); player.f_19789_ = 0.0F; ProgressionNetwork.cinematicCamera(player, ticks);
    }
    public static void end(ServerPlayer player) { end(player, false); }
    /**
     * Only a completed countdown, for a player still passing the checks in the lock's level, gets
     * the protection window; any other end clears it. With no lock present, the call does nothing.
     */
    private static void end(ServerPlayer player, boolean completed) { Locked locked = ACTIVE.remove(player.m_20148_()); if (locked == null) return; player.m_20242_(locked.originalNoGravity()); player.m_20256_(Vec3.f_82478_); player.f_19789_ = 0.0F; ProgressionNetwork.cinematicCamera(player, 0); if (completed && player.m_6084_() && !player.m_5833_() && player.m_284548_() == locked.dimension()) { ESCAPE_PROTECTION.put(player.m_20148_(), new EscapeProtection(player, player.m_284548_(), player.m_284548_().m_46467_() + ESCAPE_PROTECTION_TICKS)); } else ESCAPE_PROTECTION.remove(player.m_20148_()); }

    @SubscribeEvent public static void tick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END || !(event.player instanceof ServerPlayer player)) return;
        Locked locked = ACTIVE.get(player.m_20148_()); EscapeProtection grace = ESCAPE_PROTECTION.get(player.m_20148_());
        // Expiry is checked before the early return, so the window is dropped even after the lock
        // is gone.
        if (grace != null && (grace.player() != player || grace.dimension() != player.m_284548_() || player.m_284548_().m_46467_() >= grace.untilGameTick() || !player.m_6084_() || player.m_5833_())) ESCAPE_PROTECTION.remove(player.m_20148_());
        if (locked == null) return;
        if (locked.player() != player || !player.m_6084_() || player.m_5833_() || player.m_284548_() != locked.dimension()) { end(player); return; }
        // The player is teleported back only once m_82557_ against the origin exceeds 0.0025, so
        // very small offsets are left alone.
        if (player.m_20182_().m_82557_(locked.origin()) > 0.0025D) player.m_6021_(locked.origin().f_82479_, locked.origin().f_82480_, locked.origin().f_82481_);
        player.m_20256_(Vec3.f_82478_); player.m_20242_(true); player.f_19789_ = 0.0F;
        // A lock started with 121 ticks runs this handler 121 times: the stored count falls to 1,
        // and that call ends the lock as completed.
        if (locked.ticks() <= 1) end(player, true); else ACTIVE.put(player.m_20148_(), new Locked(player, locked.dimension(), locked.origin(), locked.originalNoGravity(), locked.ticks() - 1));
    }
    @SubscribeEvent public static void changeDimension(PlayerEvent.PlayerChangedDimensionEvent event) { if (event.getEntity() instanceof ServerPlayer player) { end(player); ESCAPE_PROTECTION.remove(player.m_20148_()); } }
    /**
     * Unlike end, this restores only the saved flag and sends no camera packet.
     */
    @SubscribeEvent public static void logout(PlayerEvent.PlayerLoggedOutEvent event) { if (event.getEntity() instanceof ServerPlayer player) { ESCAPE_PROTECTION.remove(player.m_20148_()); Locked locked = ACTIVE.remove(player.m_20148_()); if (locked != null) player.m_20242_(locked.originalNoGravity()); } }
}
