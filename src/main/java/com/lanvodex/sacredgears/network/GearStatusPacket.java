/*
 * Carries a snapshot of one player's gear power state from server to client. from builds it from
 * GearPowerData plus BalanceBreakerAwakening.incompleteTicksRemaining. encode and decode move its
 * sixteen fields through the buffer in one fixed order. handle queues the snapshot and passes it
 * to ClientGearStatus.receive only on the client side.
 */
package com.lanvodex.sacredgears.network;

import com.lanvodex.sacredgears.client.ClientGearStatus;
import com.lanvodex.sacredgears.power.GearPowerData;
import com.lanvodex.sacredgears.progression.BalanceBreakerAwakening;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public record GearStatusPacket(boolean equipped, int energy, boolean charging, int stacks, int chargeTicks, int explosionTicks, int explosionStacks, int cooldownTicks, int transferTicks, int transferStacks, int breakerTicks, int incompleteTicks, boolean flying, boolean hovering, int dashCooldownTicks, boolean stageOneReset) {
    /**
     * Default snapshot with energy at 100 and every flag, counter and stack at false or zero.
     */
    public static GearStatusPacket empty() { return new GearStatusPacket(false, 100, false, 0, 0, 0, 0, 0, 0, 0, 0, 0, false, false, 0, false); }
    /**
     * Every field is copied from data except incompleteTicks, which comes from
     * BalanceBreakerAwakening for this player; dragonFlight feeds flying and combatHover feeds
     * hovering.
     */
    public static GearStatusPacket from(ServerPlayer player, GearPowerData data, boolean equipped) { return new GearStatusPacket(equipped, data.energy(), data.charging(), data.stacks(), data.chargeTicks(), data.explosionTicks(), data.explosionStacks(), data.cooldownTicks(), data.transferTicks(), data.transferStacks(), data.breakerTicks(), BalanceBreakerAwakening.incompleteTicksRemaining(player), data.dragonFlight(), data.combatHover(), data.dashCooldownTicks(), data.stageOneReset()); }
    /**
     * The write order here must be the read order in decode; adding, removing or reordering a
     * field in one without the other shifts every later value.
     */
    public static void encode(GearStatusPacket packet, FriendlyByteBuf buf) { buf.writeBoolean(packet.equipped()); buf.m_130130_(packet.energy()); buf.writeBoolean(packet.charging()); buf.m_130130_(packet.stacks()); buf.m_130130_(packet.chargeTicks()); buf.m_130130_(packet.explosionTicks()); buf.m_130130_(packet.explosionStacks()); buf.m_130130_(packet.cooldownTicks()); buf.m_130130_(packet.transferTicks()); buf.m_130130_(packet.transferStacks()); buf.m_130130_(packet.breakerTicks()); buf.m_130130_(packet.incompleteTicks()); buf.writeBoolean(packet.flying()); buf.writeBoolean(packet.hovering()); buf.m_130130_(packet.dashCooldownTicks()); buf.writeBoolean(packet.stageOneReset()); }
    public static GearStatusPacket decode(FriendlyByteBuf buf) { return new GearStatusPacket(buf.readBoolean(), buf.m_130242_(), buf.readBoolean(), buf.m_130242_(), buf.m_130242_(), buf.m_130242_(), buf.m_130242_(), buf.m_130242_(), buf.m_130242_(), buf.m_130242_(), buf.m_130242_(), buf.m_130242_(), buf.readBoolean(), buf.readBoolean(), buf.m_130242_(), buf.readBoolean()); }
    /**
     * The receive call is queued rather than run directly, and the packet is marked handled
     * whether or not the client branch runs.
     */
    public static void handle(GearStatusPacket packet, Supplier<NetworkEvent.Context> context) { NetworkEvent.Context ctx = context.get(); ctx.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> ClientGearStatus.receive(packet))); ctx.setPacketHandled(true); }
}
