/*
 * Snapshots a server player's holy-sword state into a flat record of 27 values and carries it to
 * the client. from builds the snapshot on the server, encode writes every component in declaration
 * order, and decode reads them back in that same order. handle then passes the result to
 * ClientHolySwordStatus on the client's main thread. The buffer carries no field names, so adding
 * or reordering a component means changing from, encode and decode together.
 */
package com.lanvodex.sacredgears.holysword;

import com.lanvodex.sacredgears.client.ClientHolySwordStatus;
import com.lanvodex.sacredgears.item.HolySwordItem;
import com.lanvodex.sacredgears.item.SwordAttunement;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public record HolySwordStatusPacket(int swordOrdinal, int energy, int maximum, int regenPerSecond, int selectedIndex, boolean compatible, int selectedCooldown, int secondaryCooldown, int tertiaryCooldown, int destructionChargeTicks, int rapidlySurgeTicks, int transparencyMode, boolean nightmareClonesActive, int mimicReplicaTicks, boolean mimicBindActive, boolean mimicBindAoE, int mimicBindCount, boolean blessingAuraActive, int blessingWardTicks, int rulerControlledCount, int rulerReversalTicks, int rulerMaxSubjects, boolean durandalAuraActive, int durandalChargeTicks, int durandalChannelTicks, int durandalAuraUpkeep, int exDurandalCannonChargeTicks) {
    public static HolySwordStatusPacket from(ServerPlayer p) {
        HolySwordItem.Kind k = HolySwordItem.heldKind(p.m_21205_());
        // When the main-hand item is not a holy sword, every value is zeroed and swordOrdinal is
        // -1, a value no enum ordinal can take.
        if (k == null) {
            return new HolySwordStatusPacket(-1, 0, 0, 0, 0, false, 0, 0, 0, 0, 0, 0, false, 0, false, false, 0, false, 0, 0, 0, 0, false, 0, 0, 0, 0);
        }
        HolySwordData d = HolySwordData.get(p);
        // With this flag set, the three cooldowns are reported as 0 whatever the data holds.
        boolean creative = p.m_150110_().f_35937_;
        // The kind's abilities in slots 0 to 2 fill the primary, secondary and tertiary cooldowns;
        // a null slot is reported as cooldown 0.
        HolySwordAbility a1 = HolySwordAbility.at(k, 0);
        HolySwordAbility a2 = HolySwordAbility.at(k, 1);
        HolySwordAbility a3 = HolySwordAbility.at(k, 2);
        // selectedIndex is always sent as 0 from here, and mimicBindCount is the size of the bind
        // target collection rather than the collection itself.
        return new HolySwordStatusPacket(k.ordinal(), d.energy(p), HolySwordData.maximum(p), HolySwordData.regeneration(p), 0, SwordAttunement.isWorthy(p), (creative || a1 == null) ? 0 : d.remaining(a1), (creative || a2 == null) ? 0 : d.remaining(a2), (creative || a3 == null) ? 0 : d.remaining(a3), HolySwordDestruction.chargeTicks(p), HolySwordRapidly.surgeTicks(p), d.transparencyMode(), d.nightmareClonesActive(), d.mimicReplicaTicks(), d.mimicBindActive(), d.mimicBindAoE(), d.mimicBindTargets().size(), d.blessingAuraActive(), d.blessingWardTicks(), HolySwordRuler.controlledCount(p), HolySwordRuler.reversalTicks(p), HolySwordRuler.maxSubjects(p), HolySwordDurandal.auraActive(p), HolySwordDurandal.chargeTicks(p), HolySwordDurandal.channelTicks(p), HolySwordDurandal.upkeep(p), HolySwordExDurandalCannon.chargeTicks(p));
    }

    /**
     * Each int goes through the writer whose matching reader in decode is m_130242_, and each
     * boolean through writeBoolean. The sequence of writes must stay identical to the sequence of
     * reads.
     */
    public static void encode(HolySwordStatusPacket p, FriendlyByteBuf b) {
        b.m_130130_(p.swordOrdinal());
        b.m_130130_(p.energy());
        b.m_130130_(p.maximum());
        b.m_130130_(p.regenPerSecond());
        b.m_130130_(p.selectedIndex());
        b.writeBoolean(p.compatible());
        b.m_130130_(p.selectedCooldown());
        b.m_130130_(p.secondaryCooldown());
        b.m_130130_(p.tertiaryCooldown());
        b.m_130130_(p.destructionChargeTicks());
        b.m_130130_(p.rapidlySurgeTicks());
        b.m_130130_(p.transparencyMode());
        b.writeBoolean(p.nightmareClonesActive());
        b.m_130130_(p.mimicReplicaTicks());
        b.writeBoolean(p.mimicBindActive());
        b.writeBoolean(p.mimicBindAoE());
        b.m_130130_(p.mimicBindCount());
        b.writeBoolean(p.blessingAuraActive());
        b.m_130130_(p.blessingWardTicks());
        b.m_130130_(p.rulerControlledCount());
        b.m_130130_(p.rulerReversalTicks());
        b.m_130130_(p.rulerMaxSubjects());
        b.writeBoolean(p.durandalAuraActive());
        b.m_130130_(p.durandalChargeTicks());
        b.m_130130_(p.durandalChannelTicks());
        b.m_130130_(p.durandalAuraUpkeep());
        b.m_130130_(p.exDurandalCannonChargeTicks());
    }

    public static HolySwordStatusPacket decode(FriendlyByteBuf b) {
        // Java evaluates constructor arguments left to right, so each read lands in the component
        // written at that same position by encode.
        return new HolySwordStatusPacket(b.m_130242_(), b.m_130242_(), b.m_130242_(), b.m_130242_(), b.m_130242_(), b.readBoolean(), b.m_130242_(), b.m_130242_(), b.m_130242_(), b.m_130242_(), b.m_130242_(), b.m_130242_(), b.readBoolean(), b.m_130242_(), b.readBoolean(), b.readBoolean(), b.m_130242_(), b.readBoolean(), b.m_130242_(), b.m_130242_(), b.m_130242_(), b.m_130242_(), b.readBoolean(), b.m_130242_(), b.m_130242_(), b.m_130242_(), b.m_130242_());
    }

    public static void handle(HolySwordStatusPacket m, Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context c = ctx.get();
        // enqueueWork moves the update onto the main thread, and unsafeRunWhenOn runs it only on
        // the client, so a dedicated server never touches the client class.
        c.enqueueWork(() -> {
            DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> {
                return () -> {
                    ClientHolySwordStatus.receive(m);
                };
            });
        });
        // The packet is marked handled at once, even though the queued work runs later.
        c.setPacketHandled(true);
    }
}
