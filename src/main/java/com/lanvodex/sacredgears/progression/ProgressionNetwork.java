/*
 * Owns the one Forge SimpleChannel for character progression and wraps every send on it in a
 * static helper. register() binds each message class to a fixed id and one allowed direction, and
 * it must run before any helper sends. Helpers that take a ServerPlayer send from the server,
 * either to that player alone or to the player plus every client tracking them. Helpers without a
 * player send to the server from the client, as a CombatActionPacket or a ProgressionActionPacket.
 * Most client requests are a ProgressionActionPacket whose only payload is an action string such
 * as "gift:begin" or "skill:" plus an id.
 */
package com.lanvodex.sacredgears.progression;

import java.util.Optional;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

public final class ProgressionNetwork {
    /**
     * Protocol version string. The channel accepts a peer only when the peer's version equals this
     * value exactly, on both the client and the server side. Any change to a message's wire layout
     * or to the ids in register() should come with a new value here. Otherwise mismatched builds
     * would still connect and then misread each other's packets.
     */
    private static final String VERSION = "20";
    private static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(new ResourceLocation("sacred_gears", "character_progression"), () -> VERSION, VERSION::equals, VERSION::equals);

    private ProgressionNetwork() {}

    /**
     * Ids 0 to 11 are the discriminators written on the wire, so each id must stay unique and must
     * be the same on client and server. Renumbering or reordering these lines breaks compatibility
     * with peers built the old way. Each Optional direction restricts a message to one way; for
     * example ProgressionActionPacket (id 0) is accepted only from client to server.
     */
    public static void register() {
        CHANNEL.registerMessage(0, ProgressionActionPacket.class, ProgressionActionPacket::encode, ProgressionActionPacket::decode, ProgressionActionPacket::handle, Optional.of(NetworkDirection.PLAY_TO_SERVER));
        CHANNEL.registerMessage(1, ProgressionSyncPacket.class, ProgressionSyncPacket::encode, ProgressionSyncPacket::decode, ProgressionSyncPacket::handle, Optional.of(NetworkDirection.PLAY_TO_CLIENT));
        CHANNEL.registerMessage(2, SecondLiberationFxPacket.class, SecondLiberationFxPacket::encode, SecondLiberationFxPacket::decode, SecondLiberationFxPacket::handle, Optional.of(NetworkDirection.PLAY_TO_CLIENT));
        CHANNEL.registerMessage(3, SecondLiberationAuraPacket.class, SecondLiberationAuraPacket::encode, SecondLiberationAuraPacket::decode, SecondLiberationAuraPacket::handle, Optional.of(NetworkDirection.PLAY_TO_CLIENT));
        CHANNEL.registerMessage(4, CombatActionPacket.class, CombatActionPacket::encode, CombatActionPacket::decode, CombatActionPacket::handle, Optional.of(NetworkDirection.PLAY_TO_SERVER));
        CHANNEL.registerMessage(5, GuardPosePacket.class, GuardPosePacket::encode, GuardPosePacket::decode, GuardPosePacket::handle, Optional.of(NetworkDirection.PLAY_TO_CLIENT));
        CHANNEL.registerMessage(6, CombatAnimationPacket.class, CombatAnimationPacket::encode, CombatAnimationPacket::decode, CombatAnimationPacket::handle, Optional.of(NetworkDirection.PLAY_TO_CLIENT));
        CHANNEL.registerMessage(7, CharacterLevelUpPacket.class, CharacterLevelUpPacket::encode, CharacterLevelUpPacket::decode, CharacterLevelUpPacket::handle, Optional.of(NetworkDirection.PLAY_TO_CLIENT));
        CHANNEL.registerMessage(8, FirstBreakerOfferPacket.class, FirstBreakerOfferPacket::encode, FirstBreakerOfferPacket::decode, FirstBreakerOfferPacket::handle, Optional.of(NetworkDirection.PLAY_TO_CLIENT));
        CHANNEL.registerMessage(9, TransformationCameraPacket.class, TransformationCameraPacket::encode, TransformationCameraPacket::decode, TransformationCameraPacket::handle, Optional.of(NetworkDirection.PLAY_TO_CLIENT));
        CHANNEL.registerMessage(10, CharacterMenuOpenPacket.class, CharacterMenuOpenPacket::encode, CharacterMenuOpenPacket::decode, CharacterMenuOpenPacket::handle, Optional.of(NetworkDirection.PLAY_TO_CLIENT));
        CHANNEL.registerMessage(11, KarmaStatusPacket.class, KarmaStatusPacket::encode, KarmaStatusPacket::decode, KarmaStatusPacket::handle, Optional.of(NetworkDirection.PLAY_TO_CLIENT));
    }

    /** Plays the transformation camera effect for a single player for the given ticks. */
    public static void cinematicCamera(ServerPlayer player, int ticks) {
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), new TransformationCameraPacket(ticks));
    }

    /** Notify the owner about a level-up and the attribute points they can spend. */
    public static void characterLevelUp(ServerPlayer player, int level, int levelsGained, int attributePoints) {
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> player),
                new CharacterLevelUpPacket(level, levelsGained, attributePoints));
    }

    /** Offers the player the first Balance Breaker choice. */
    public static void offerFirstBalanceBreaker(ServerPlayer player) {
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), new FirstBreakerOfferPacket());
    }

    /** Player accepted/declined the first Balance Breaker offer. */
    public static void chooseFirstBalanceBreaker(boolean yes) {
        // true maps to "breaker:choose" and false to "breaker:boost". Declining has no action
        // string of its own; it is sent as the boost choice.
        CHANNEL.sendToServer(new ProgressionActionPacket(yes ? "breaker:choose" : "breaker:boost"));
    }

    /**
     * Tells the player and every tracking client to start or stop the guard pose
     * for this player.
     */
    public static void guardPose(ServerPlayer player, boolean guarding) {
        CHANNEL.send(PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> player),
                new GuardPosePacket(player.m_19879_(), guarding));
    }

    /**
     * Tells the player and every tracking client to play a heavy-attack pose
     * phase with the given charge.
     */
    public static void heavyPose(ServerPlayer player, int phase, float charge) {
        CHANNEL.send(PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> player),
                new CombatAnimationPacket(player.m_19879_(), phase, charge));
    }

    /** Sends a combat input together with the current movement direction. */
    public static void combatAction(CombatActionPacket.Action action, float forward, float strafe) {
        // forward and strafe are passed through unchanged; no clamping or normalising happens
        // here.
        CHANNEL.sendToServer(new CombatActionPacket(action, forward, strafe));
    }

    /** Spend combat points on a combat skill node. */
    public static void purchaseCombatSkill(CombatSkill skill) {
        // The action string is "combat:" followed by skill.id(), so an id of "x" is sent as
        // "combat:x".
        CHANNEL.sendToServer(new ProgressionActionPacket("combat:" + skill.id()));
    }

    /** Starts the client-side Second Liberation overlay for the given number of ticks. */
    public static void secondLiberationFx(ServerPlayer player, int durationTicks) {
        // Only the given player gets this overlay, while secondLiberationAura below also reaches
        // tracking clients.
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> player),
                new SecondLiberationFxPacket(durationTicks));
    }

    /**
     * Tells the player and every tracking client to show the Second Liberation
     * aura on this player for the given number of ticks.
     */
    public static void secondLiberationAura(ServerPlayer player, int durationTicks) {
        // Unlike guardPose and heavyPose, this packet carries player.m_20148_() rather than
        // player.m_19879_().
        CHANNEL.send(PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> player),
                new SecondLiberationAuraPacket(player.m_20148_(), durationTicks));
    }

    /** Ask the server to open this player's character menu. */
    public static void requestOpenCharacterMenu() {
        CHANNEL.sendToServer(new ProgressionActionPacket("menu:open"));
    }

    /** Open the player's character menu client-side, optionally with the tutorial. */
    public static void openCharacterMenuOnClient(ServerPlayer player, boolean showTutorial) {
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> player),
                new CharacterMenuOpenPacket(showTutorial));
    }

    /**
     * Asks the server for karma state with the "karma:request" action. syncKarma below is the
     * server-side send that delivers a KarmaStatusPacket built from a player.
     */
    public static void requestKarmaSnapshot() {
        CHANNEL.sendToServer(new ProgressionActionPacket("karma:request"));
    }

    public static void syncKarma(ServerPlayer player) {
        // The packet is built by KarmaStatusPacket.from at the moment of the call, so it reflects
        // the player's state right then.
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), KarmaStatusPacket.from(player));
    }

    public static void requestSnapshot() {
        CHANNEL.sendToServer(new ProgressionActionPacket(""));
    }

    /**
     * The attribute name is sent as the whole action string with no prefix, unlike the "skill:"
     * and "combat:" purchases.
     */
    public static void allocate(String attribute) {
        CHANNEL.sendToServer(new ProgressionActionPacket(attribute));
    }

    public static void requestAttributeRespec() {
        CHANNEL.sendToServer(new ProgressionActionPacket("attribute:respec"));
    }

    /**
     * The action string is "skill:" followed by skill.id().
     */
    public static void purchaseSkill(GearSkill skill) {
        CHANNEL.sendToServer(new ProgressionActionPacket("skill:" + skill.id()));
    }

    public static void toggleAutoBoost() {
        CHANNEL.sendToServer(new ProgressionActionPacket("auto_boost:toggle"));
    }

    /**
     * The trial and awakening requests from here down group by prefix: "liberation:", "gift:" and
     * "breaker:". None of them carries anything beyond the action string.
     */
    public static void beginLiberationTrial() {
        CHANNEL.sendToServer(new ProgressionActionPacket("liberation:begin"));
    }

    public static void evolveDragonBooster() {
        CHANNEL.sendToServer(new ProgressionActionPacket("liberation:evolve"));
    }

    public static void beginGiftTrial() {
        CHANNEL.sendToServer(new ProgressionActionPacket("gift:begin"));
    }

    public static void awakenGift() {
        CHANNEL.sendToServer(new ProgressionActionPacket("gift:awaken"));
    }

    public static void reactivateGift() {
        CHANNEL.sendToServer(new ProgressionActionPacket("gift:reactivate"));
    }

    public static void beginBreakerTrial() {
        CHANNEL.sendToServer(new ProgressionActionPacket("breaker:begin"));
    }

    public static void invokeIncompleteBreaker() {
        CHANNEL.sendToServer(new ProgressionActionPacket("breaker:incomplete"));
    }

    public static void awakenTrueBreaker() {
        CHANNEL.sendToServer(new ProgressionActionPacket("breaker:awaken"));
    }

    public static void sync(ServerPlayer player) {
        // Builds a full snapshot on each call: the CharacterProgression values plus two GearAccess
        // flags evaluated now. A later gear change is therefore not reflected in this packet until
        // sync is called again.
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> player),
                ProgressionSyncPacket.from(CharacterProgression.get(player), GearAccess.hasBoostedGear(player),
                        GearAccess.hasExplosionGauntlet(player)));
    }
}
