/*
 * Sets up one Forge SimpleChannel for the holy sword features and wraps each send on it in a
 * static helper. register() binds ten message classes to fixed discriminators and one direction
 * each. Only HolySwordControlPacket travels client to server, carrying an action constant and an
 * int argument from the client-side helpers. The server-side helpers build visual or status
 * packets from an entity's id plus values and route them either to everyone tracking an entity
 * (TRACKING_ENTITY_AND_SELF) or to one viewer (PLAYER, the ...To variants), with the same payload
 * shape. register() has to run before any helper sends.
 */
package com.lanvodex.sacredgears.holysword;

import java.util.Optional;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

public final class HolySwordNetwork {
    /**
     * Both acceptance predicates below are VERSION::equals, so a client and server only connect on
     * this channel when their strings are identical; bump it whenever the message set or any wire
     * layout changes.
     */
    private static final String VERSION = "17";
    private static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("sacred_gears", "holy_swords"), () -> VERSION,
            VERSION::equals, VERSION::equals);

    private HolySwordNetwork() {}

    /**
     * Builds the channel's message table; must be called once during setup on both sides so the
     * discriminators line up.
     */
    public static void register() {
        // The Destruction and Durandal initializers run before any message is registered.
        HolySwordDestruction.initialize();
        HolySwordDurandal.initialize();
        // Discriminators 0 to 9 identify each message on the wire, so both sides must map the same
        // class to the same number; reordering or reusing a number breaks decoding against an
        // older peer unless VERSION also changes.
        CHANNEL.registerMessage(0, HolySwordControlPacket.class, HolySwordControlPacket::encode, HolySwordControlPacket::decode,
                HolySwordControlPacket::handle, Optional.of(NetworkDirection.PLAY_TO_SERVER));
        CHANNEL.registerMessage(1, HolySwordStatusPacket.class, HolySwordStatusPacket::encode, HolySwordStatusPacket::decode,
                HolySwordStatusPacket::handle, Optional.of(NetworkDirection.PLAY_TO_CLIENT));
        CHANNEL.registerMessage(2, HolySwordRapidlyVisualPacket.class, HolySwordRapidlyVisualPacket::encode,
                HolySwordRapidlyVisualPacket::decode, HolySwordRapidlyVisualPacket::handle,
                Optional.of(NetworkDirection.PLAY_TO_CLIENT));
        CHANNEL.registerMessage(3, HolySwordTransparencyVisualPacket.class, HolySwordTransparencyVisualPacket::encode,
                HolySwordTransparencyVisualPacket::decode, HolySwordTransparencyVisualPacket::handle,
                Optional.of(NetworkDirection.PLAY_TO_CLIENT));
        CHANNEL.registerMessage(4, HolySwordNightmareVisualPacket.class, HolySwordNightmareVisualPacket::encode,
                HolySwordNightmareVisualPacket::decode, HolySwordNightmareVisualPacket::handle,
                Optional.of(NetworkDirection.PLAY_TO_CLIENT));
        CHANNEL.registerMessage(5, HolySwordMimicVisualPacket.class, HolySwordMimicVisualPacket::encode,
                HolySwordMimicVisualPacket::decode, HolySwordMimicVisualPacket::handle,
                Optional.of(NetworkDirection.PLAY_TO_CLIENT));
        CHANNEL.registerMessage(6, HolySwordMimicChainsPacket.class, HolySwordMimicChainsPacket::encode,
                HolySwordMimicChainsPacket::decode, HolySwordMimicChainsPacket::handle,
                Optional.of(NetworkDirection.PLAY_TO_CLIENT));
        CHANNEL.registerMessage(7, HolySwordBlessingVisualPacket.class, HolySwordBlessingVisualPacket::encode,
                HolySwordBlessingVisualPacket::decode, HolySwordBlessingVisualPacket::handle,
                Optional.of(NetworkDirection.PLAY_TO_CLIENT));
        CHANNEL.registerMessage(8, HolySwordRulerVisualPacket.class, HolySwordRulerVisualPacket::encode,
                HolySwordRulerVisualPacket::decode, HolySwordRulerVisualPacket::handle,
                Optional.of(NetworkDirection.PLAY_TO_CLIENT));
        CHANNEL.registerMessage(9, HolySwordDurandalVisualPacket.class, HolySwordDurandalVisualPacket::encode,
                HolySwordDurandalVisualPacket::decode, HolySwordDurandalVisualPacket::handle,
                Optional.of(NetworkDirection.PLAY_TO_CLIENT));
    }

    /** Durandal FX packet. */
    public static void durandalVisual(ServerPlayer caster, int effect, Vec3 from, Vec3 direction, float power, int duration) {
        // Keyed on the caster, so players tracking the caster and the caster (a player) receive
        // it; caster.m_19879_() fills the id slot, and origin, direction and power come from the
        // arguments.
        CHANNEL.send(PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> caster),
                new HolySwordDurandalVisualPacket(effect, caster.m_19879_(), from, direction, power, duration));
    }

    /**
     * Sends to one viewer only and fixes power at 1.0F, taking origin and direction from the
     * caster's m_20182_() and m_20154_() rather than from arguments.
     */
    public static void durandalVisualTo(ServerPlayer viewer, ServerPlayer caster, int effect, int duration) {
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> viewer),
                new HolySwordDurandalVisualPacket(effect, caster.m_19879_(), caster.m_20182_(), caster.m_20154_(), 1.0F, duration));
    }

    /** Ruler visual packet. */
    public static void rulerVisual(ServerPlayer owner, int entityId, int kind, int duration) {
        // Routing follows the owner, not entityId, so a player who tracks the affected entity but
        // not the owner will not get this; use rulerVisualAtEntity for that case.
        CHANNEL.send(PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> owner),
                new HolySwordRulerVisualPacket(kind, entityId, owner.m_19879_(), duration));
    }

    public static void rulerVisualAtEntity(ServerPlayer owner, Entity entity, int kind, int duration) {
        // Same packet as rulerVisual but routed by the affected entity, with the owner's id still
        // included.
        CHANNEL.send(PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> entity),
                new HolySwordRulerVisualPacket(kind, entity.m_19879_(), owner.m_19879_(), duration));
    }

    /** Packet for visuals that belong to a mob/entity rather than the sword owner. */
    public static void rulerVisualAtEntity(Entity entity, int kind, int duration) {
        // -1 in the owner slot marks a visual with no sword owner.
        CHANNEL.send(PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> entity),
                new HolySwordRulerVisualPacket(kind, entity.m_19879_(), -1, duration));
    }

    /**
     * Single-viewer version of the owner-less visual, again with owner id -1.
     */
    public static void rulerVisualTo(ServerPlayer viewer, Entity entity, int kind, int duration) {
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> viewer),
                new HolySwordRulerVisualPacket(kind, entity.m_19879_(), -1, duration));
    }

    /**
     * Single-viewer version that keeps the owner id.
     */
    public static void rulerVisualTo(ServerPlayer viewer, ServerPlayer owner, Entity entity, int kind, int duration) {
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> viewer),
                new HolySwordRulerVisualPacket(kind, entity.m_19879_(), owner.m_19879_(), duration));
    }

    public static void blessingAura(ServerPlayer caster, boolean active) {
        // Only the duration distinguishes on from off: active sends 70, inactive sends 0, with the
        // caster's m_20182_() as the origin.
        CHANNEL.send(PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> caster),
                new HolySwordBlessingVisualPacket(HolySwordBlessingVisualPacket.AURA, caster.m_19879_(), active ? 70 : 0, caster.m_20182_()));
    }

    /**
     * Ward origin and length come from the caller, unlike the aura, which takes the caster's own
     * m_20182_().
     */
    public static void blessingWard(ServerPlayer caster, Vec3 origin, int ticks) {
        CHANNEL.send(PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> caster),
                new HolySwordBlessingVisualPacket(HolySwordBlessingVisualPacket.WARD, caster.m_19879_(), ticks, origin));
    }

    public static void blessingPurification(ServerPlayer caster, Vec3 origin) {
        // Purification uses a fixed duration of 26.
        CHANNEL.send(PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> caster),
                new HolySwordBlessingVisualPacket(HolySwordBlessingVisualPacket.PURIFICATION, caster.m_19879_(), 26, origin));
    }

    public static void blessingAuraTo(ServerPlayer viewer, ServerPlayer caster) {
        // Always sends the active aura (70) to a single viewer; there is no off variant for one
        // viewer.
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> viewer),
                new HolySwordBlessingVisualPacket(HolySwordBlessingVisualPacket.AURA, caster.m_19879_(), 70, caster.m_20182_()));
    }

    public static void blessingWardTo(ServerPlayer viewer, ServerPlayer caster, Vec3 origin, int ticks) {
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> viewer),
                new HolySwordBlessingVisualPacket(HolySwordBlessingVisualPacket.WARD, caster.m_19879_(), ticks, origin));
    }

    public static void mimicChains(LivingEntity target, Vec3 castLocation, int durationTicks) {
        // Routed by the chained target rather than the caster, so viewers near the target see the
        // chains.
        CHANNEL.send(PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> target),
                new HolySwordMimicChainsPacket(target.m_19879_(), castLocation, durationTicks));
    }

    public static void mimicChainsTo(ServerPlayer viewer, LivingEntity target, Vec3 castLocation) {
        // Sends -1 as the duration instead of a tick count.
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> viewer),
                new HolySwordMimicChainsPacket(target.m_19879_(), castLocation, -1));
    }

    public static void mimicVisual(ServerPlayer player, boolean active, Vec3 position, int ticks) {
        // Id, on/off flag, position and tick count go to everyone tracking the player.
        CHANNEL.send(PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> player),
                new HolySwordMimicVisualPacket(player.m_19879_(), active, position, ticks));
    }

    public static void mimicVisualTo(ServerPlayer viewer, ServerPlayer target, boolean active, Vec3 position, int ticks) {
        // Same payload as mimicVisual but to one viewer, about another player's state.
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> viewer),
                new HolySwordMimicVisualPacket(target.m_19879_(), active, position, ticks));
    }

    public static void nightmareVisual(ServerPlayer player, boolean active) {
        // Broadcasts the clone on/off state; HolySwordNightmare calls this with true on activation
        // and false from stop.
        CHANNEL.send(PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> player),
                new HolySwordNightmareVisualPacket(player.m_19879_(), active));
    }

    public static void nightmareVisualTo(ServerPlayer viewer, ServerPlayer target, boolean active) {
        // Single-viewer copy of the clone state for another player.
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> viewer),
                new HolySwordNightmareVisualPacket(target.m_19879_(), active));
    }

    public static void transparencyVisual(ServerPlayer player, int mode) {
        // mode is passed through unchanged; its meaning lives in
        // HolySwordTransparencyVisualPacket.
        CHANNEL.send(PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> player),
                new HolySwordTransparencyVisualPacket(player.m_19879_(), mode));
    }

    public static void transparencyVisualTo(ServerPlayer viewer, ServerPlayer target, int mode) {
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> viewer),
                new HolySwordTransparencyVisualPacket(target.m_19879_(), mode));
    }

    /**
     * Has no single-viewer variant; the last packet field is the player's m_146908_() value at
     * send time.
     */
    public static void rapidlyVisual(ServerPlayer player, int effect, Vec3 from, Vec3 to) {
        CHANNEL.send(PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> player),
                new HolySwordRapidlyVisualPacket(player.m_19879_(), effect, from, to, player.m_146908_()));
    }

    // Client-to-server control requests.
    public static void exFragment(HolySwordAbility ability) {
        // Sends the enum ordinal, so HolySwordAbility must have the same constant order on client
        // and server or the server resolves a different ability.
        CHANNEL.sendToServer(new HolySwordControlPacket(HolySwordControlPacket.EX_FRAGMENT_CAST, ability.ordinal()));
    }

    /**
     * index goes through unchecked here; any range check is up to the server-side handler.
     */
    public static void exMimicForm(int index) {
        CHANNEL.sendToServer(new HolySwordControlPacket(HolySwordControlPacket.EX_MIMIC_SELECT, index));
    }

    public static void exMimicAoEBind() {
        // Commands without a parameter send 0 as the argument.
        CHANNEL.sendToServer(new HolySwordControlPacket(HolySwordControlPacket.EX_MIMIC_AOE_BIND, 0));
    }

    public static void exReleaseAll() {
        CHANNEL.sendToServer(new HolySwordControlPacket(HolySwordControlPacket.EX_RELEASE_ALL, 0));
    }

    public static void exRulerRelease() {
        CHANNEL.sendToServer(new HolySwordControlPacket(HolySwordControlPacket.EX_RULER_RELEASE_ALL, 0));
    }

    public static void select(int index) {
        // The SELECT index travels in the same int slot as the EX_ selections.
        CHANNEL.sendToServer(new HolySwordControlPacket(HolySwordControlPacket.SELECT, index));
    }

    public static void activate() {
        CHANNEL.sendToServer(new HolySwordControlPacket(HolySwordControlPacket.ACTIVATE, 0));
    }

    public static void activateSecondary() {
        CHANNEL.sendToServer(new HolySwordControlPacket(HolySwordControlPacket.SECONDARY, 0));
    }

    public static void activateMimicAoEBind() {
        CHANNEL.sendToServer(new HolySwordControlPacket(HolySwordControlPacket.MIMIC_AOE_BIND, 0));
    }

    public static void releaseRulerSubjects() {
        CHANNEL.sendToServer(new HolySwordControlPacket(HolySwordControlPacket.RULER_RELEASE_ALL, 0));
    }

    public static void activateTertiary() {
        CHANNEL.sendToServer(new HolySwordControlPacket(HolySwordControlPacket.TERTIARY, 0));
    }

    public static void releaseCharge() {
        CHANNEL.sendToServer(new HolySwordControlPacket(HolySwordControlPacket.RELEASE_CHARGE, 0));
    }

    public static void cancelCharge() {
        CHANNEL.sendToServer(new HolySwordControlPacket(HolySwordControlPacket.CANCEL_CHARGE, 0));
    }

    public static void sync(ServerPlayer player) {
        // Status goes only to the player it describes; HolySwordNightmare calls this after each
        // change to clone state, energy or cooldown.
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), HolySwordStatusPacket.from(player));
    }
}
