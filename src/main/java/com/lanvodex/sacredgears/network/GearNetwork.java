/*
 * Owns the mod's single channel and wraps every send on it. register binds nine message types to
 * fixed ids: one client-to-server action packet and eight server-to-client packets. The helpers
 * choose recipients: the acting player alone for status packets, or that player plus everyone
 * tracking it for visual effects. Clients call sendToServer; server code calls the rest.
 */
package com.lanvodex.sacredgears.network;

import com.lanvodex.sacredgears.power.GearPowerData;
import com.lanvodex.sacredgears.white.WhiteDragonStatusPacket;

import java.util.Optional;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

public final class GearNetwork {
    /**
     * Client and server accept each other only when both report exactly this version string, so a
     * change to the packet set needs a new value here.
     */
    private static final String VERSION="23"; private static final SimpleChannel CHANNEL=NetworkRegistry.newSimpleChannel(new ResourceLocation("sacred_gears","abilities"),()->VERSION,VERSION::equals,VERSION::equals); private GearNetwork(){}
    /**
     * Must run before any send. Ids 0 to 8 are bound in this order and must match on both sides.
     * The direction restricts each packet to one way, so GearActionPacket is accepted only on the
     * server and the rest only on clients.
     */
    public static void register(){CHANNEL.registerMessage(0,GearActionPacket.class,GearActionPacket::encode,GearActionPacket::decode,GearActionPacket::handle,Optional.of(NetworkDirection.PLAY_TO_SERVER)); CHANNEL.registerMessage(1,GearStatusPacket.class,GearStatusPacket::encode,GearStatusPacket::decode,GearStatusPacket::handle,Optional.of(NetworkDirection.PLAY_TO_CLIENT)); CHANNEL.registerMessage(2,QuickAuraPacket.class,QuickAuraPacket::encode,QuickAuraPacket::decode,QuickAuraPacket::handle,Optional.of(NetworkDirection.PLAY_TO_CLIENT)); CHANNEL.registerMessage(3,WhiteDragonStatusPacket.class,WhiteDragonStatusPacket::encode,WhiteDragonStatusPacket::decode,WhiteDragonStatusPacket::handle,Optional.of(NetworkDirection.PLAY_TO_CLIENT)); CHANNEL.registerMessage(4,com.lanvodex.sacredgears.network.WhiteFormationAuraPacket.class,com.lanvodex.sacredgears.network.WhiteFormationAuraPacket::encode,com.lanvodex.sacredgears.network.WhiteFormationAuraPacket::decode,com.lanvodex.sacredgears.network.WhiteFormationAuraPacket::handle,Optional.of(NetworkDirection.PLAY_TO_CLIENT)); CHANNEL.registerMessage(5,com.lanvodex.sacredgears.network.HalfDimensionRipplePacket.class,com.lanvodex.sacredgears.network.HalfDimensionRipplePacket::encode,com.lanvodex.sacredgears.network.HalfDimensionRipplePacket::decode,com.lanvodex.sacredgears.network.HalfDimensionRipplePacket::handle,Optional.of(NetworkDirection.PLAY_TO_CLIENT)); CHANNEL.registerMessage(6,com.lanvodex.sacredgears.network.WhiteWingSparklePacket.class,com.lanvodex.sacredgears.network.WhiteWingSparklePacket::encode,com.lanvodex.sacredgears.network.WhiteWingSparklePacket::decode,com.lanvodex.sacredgears.network.WhiteWingSparklePacket::handle,Optional.of(NetworkDirection.PLAY_TO_CLIENT)); CHANNEL.registerMessage(7,com.lanvodex.sacredgears.network.WhiteProjectileDivideVisualPacket.class,com.lanvodex.sacredgears.network.WhiteProjectileDivideVisualPacket::encode,com.lanvodex.sacredgears.network.WhiteProjectileDivideVisualPacket::decode,com.lanvodex.sacredgears.network.WhiteProjectileDivideVisualPacket::handle,Optional.of(NetworkDirection.PLAY_TO_CLIENT)); CHANNEL.registerMessage(8,com.lanvodex.sacredgears.network.RedBalanceTransformPacket.class,com.lanvodex.sacredgears.network.RedBalanceTransformPacket::encode,com.lanvodex.sacredgears.network.RedBalanceTransformPacket::decode,com.lanvodex.sacredgears.network.RedBalanceTransformPacket::handle,Optional.of(NetworkDirection.PLAY_TO_CLIENT));}
    /**
     * Effect packets name the player by m_20148_() so receivers can find it; they reach every
     * client tracking the player and the player itself.
     */
    public static void whiteFormation(ServerPlayer player,int ticks){CHANNEL.send(PacketDistributor.TRACKING_ENTITY_AND_SELF.with(()->player),new com.lanvodex.sacredgears.network.WhiteFormationAuraPacket(player.m_20148_(),ticks));}
    public static void halfDimensionRipple(ServerPlayer player,boolean areaMode){CHANNEL.send(PacketDistributor.TRACKING_ENTITY_AND_SELF.with(()->player),new com.lanvodex.sacredgears.network.HalfDimensionRipplePacket(player.m_20148_(),areaMode));}
    public static void whiteWingSparkles(ServerPlayer player){CHANNEL.send(PacketDistributor.TRACKING_ENTITY_AND_SELF.with(()->player),new com.lanvodex.sacredgears.network.WhiteWingSparklePacket(player.m_20148_()));}
    public static void whiteProjectileDivideVisual(ServerPlayer player,boolean active){CHANNEL.send(PacketDistributor.TRACKING_ENTITY_AND_SELF.with(()->player),new com.lanvodex.sacredgears.network.WhiteProjectileDivideVisualPacket(player.m_20148_(),active));}
    public static void redBalanceTransform(ServerPlayer player,int durationTicks,int revealTick){CHANNEL.send(PacketDistributor.TRACKING_ENTITY_AND_SELF.with(()->player),new com.lanvodex.sacredgears.network.RedBalanceTransformPacket(player.m_20148_(),durationTicks,revealTick));}
    /**
     * Status goes to the owning player only, built by WhiteDragonStatusPacket.from.
     */
    public static void whiteStatus(ServerPlayer player){CHANNEL.send(PacketDistributor.PLAYER.with(()->player),WhiteDragonStatusPacket.from(player));}
    /**
     * sendToServer is the client entry point for actions. showQuickAura always passes 180 as the
     * packet's second value, to the player and its trackers. syncStatus sends gear status to the
     * player alone.
     */
    public static void sendToServer(GearActionPacket.Action action){CHANNEL.sendToServer(new GearActionPacket(action));} public static void showQuickAura(ServerPlayer player){CHANNEL.send(PacketDistributor.TRACKING_ENTITY_AND_SELF.with(()->player),new QuickAuraPacket(player.m_20148_(),180));} public static void syncStatus(ServerPlayer player,GearPowerData data,boolean equipped){CHANNEL.send(PacketDistributor.PLAYER.with(()->player),GearStatusPacket.from(player,data,equipped));}
}
