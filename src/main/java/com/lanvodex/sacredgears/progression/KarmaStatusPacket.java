/*
 * Snapshots a player's karma score, override mode and up to 12 history entries from SwordKarma
 * into an immutable record, serialises it, and hands it to ClientKarmaStatus on the client. from
 * builds the snapshot on the server. encode and decode must agree on field order, the 12-entry cap
 * and the 60-character reason limit. handle queues delivery for the client dist only.
 */
package com.lanvodex.sacredgears.progression;

import com.lanvodex.sacredgears.client.ClientKarmaStatus;
import com.lanvodex.sacredgears.item.SwordKarma;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public record KarmaStatusPacket(int score, int overrideMode, List<Entry> history) {
    /**
     * One history line: change comes from the tag's "Delta" key, total from "Total", reason from
     * "Reason" and day from "Day".
     */
    public record Entry(int change, int total, String reason, long day) {}

    public static KarmaStatusPacket from(ServerPlayer player) {
        ListTag tag = SwordKarma.history(player);
        List<Entry> entries = new ArrayList<>(tag.size());
        // Only the first 12 tags are read, so a longer history is cut short here, although the
        // list is presized to the full tag size.
        for (int i = 0; i < tag.size() && i < 12; i++) {
            CompoundTag entry = tag.m_128728_(i);
            entries.add(new Entry(entry.m_128451_("Delta"), entry.m_128451_("Total"), entry.m_128461_("Reason"), entry.m_128454_("Day")));
        }
        return new KarmaStatusPacket(SwordKarma.score(player), SwordKarma.override(player), List.copyOf(entries));
    }

    public static void encode(KarmaStatusPacket packet, FriendlyByteBuf buf) {
        buf.m_130130_(packet.score);
        buf.m_130130_(packet.overrideMode);
        // The count is capped at 12 again because a packet built directly through the constructor
        // could hold more entries, and decode rejects anything above 12.
        int count = Math.min(12, packet.history.size());
        buf.m_130130_(count);
        for (int i = 0; i < count; i++) {
            Entry entry = packet.history.get(i);
            buf.m_130130_(entry.change());
            buf.m_130130_(entry.total());
            // This 60 must match the limit decode passes to m_130136_.
            buf.m_130072_(entry.reason(), 60);
            buf.m_130103_(entry.day());
        }
    }

    public static KarmaStatusPacket decode(FriendlyByteBuf buf) {
        int score = buf.m_130242_();
        int override = buf.m_130242_();
        int count = buf.m_130242_();
        // A negative or over-12 count throws instead of allocating, so a malformed buffer cannot
        // ask for a huge list.
        if (count < 0 || count > 12) {
            throw new IllegalArgumentException("Invalid Karma history size: " + count);
        }
        List<Entry> history = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            // Java evaluates arguments left to right, so the four reads follow encode's order:
            // change, total, reason, day.
            history.add(new Entry(buf.m_130242_(), buf.m_130242_(), buf.m_130136_(60), buf.m_130258_()));
        }
        return new KarmaStatusPacket(score, override, List.copyOf(history));
    }

    public static void handle(KarmaStatusPacket packet, Supplier<NetworkEvent.Context> context) {
        NetworkEvent.Context ctx = context.get();
        ctx.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> ClientKarmaStatus.receive(packet)));
        ctx.setPacketHandled(true);
    }
}
