/*
 * Carries a full snapshot of a player's character progression from the server to the client.
 * from() copies values out of CharacterProgression into the record, together with two
 * gear-availability flags supplied by the caller. encode() writes every component in a fixed
 * order, and decode() reads them back in that same order straight into the constructor. handle()
 * defers the client update to the game thread and calls ClientCharacterProgression.receive only on
 * the client distribution.
 */
package com.lanvodex.sacredgears.progression;

import com.lanvodex.sacredgears.client.ClientCharacterProgression;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public record ProgressionSyncPacket(int level, long xp, long xpToNextLevel, int attributePoints,
        int combatSkillPoints, int gearSkillPoints, int awakeningTokens, int strength, int dexterity,
        int constitution, int willpower, int magic, int crystalCapacityBonus,
        int gearSkillMask, boolean boostedGearAvailable, boolean explosionGauntletAvailable,
        int combatPractice, int gearPractice,
        boolean liberationTrialActive, int liberationTrialKills,
        boolean dragonBoosterLiberated, boolean giftTrialActive,
        int giftTrialDefenses, boolean giftAwakened,
        boolean breakerTrialActive, int breakerTrialProgress,
        boolean trueBreakerAwakened, boolean autoBoostEnabled,
        int combatSkillMask, int stamina, int maxStamina,
        boolean overBoosterAwakened, int safeCapacityRuns,
        int overboosterMasteryTicks, int overboosterCombatHits) {
    /**
     * The five attributes are looked up by string name, so each key here must match the name
     * CharacterProgression uses for that attribute. The two gear flags come from the caller rather
     * than from data.
     */
    public static ProgressionSyncPacket from(CharacterProgression data, boolean boostedGearAvailable,
            boolean explosionGauntletAvailable) {
        return new ProgressionSyncPacket(data.level(), data.xp(), data.xpToNextLevel(), data.attributePoints(),
                data.combatSkillPoints(), data.gearSkillPoints(), data.awakeningTokens(),
                data.attribute("strength"), data.attribute("dexterity"), data.attribute("constitution"),
                data.attribute("willpower"), data.attribute("magic"), data.crystalCapacityBonus(),
                data.gearSkillMask(), boostedGearAvailable, explosionGauntletAvailable,
                data.combatPractice(), data.gearPractice(),
                data.liberationTrialActive(), data.liberationTrialKills(),
                data.dragonBoosterLiberated(), data.giftTrialActive(), data.giftTrialDefenses(),
                data.giftAwakened(), data.breakerTrialActive(), data.breakerTrialProgress(),
                data.trueBreakerAwakened(), data.autoBoostEnabled(), data.combatSkillMask(),
                data.stamina(), data.maxStamina(),
                data.overBoosterAwakened(), data.safeCapacityRuns(),
                data.overboosterMasteryTicks(), data.overboosterCombatHits());
    }

    /**
     * The write order is the wire format. decode reads the same positions back, so any field
     * added, removed or moved here needs the identical change in decode and a new VERSION in
     * ProgressionNetwork. xp and xpToNextLevel are the only long values and use m_130103_; every
     * int uses m_130130_.
     */
    public static void encode(ProgressionSyncPacket packet, FriendlyByteBuf buf) {
        buf.m_130130_(packet.level);
        buf.m_130103_(packet.xp);
        buf.m_130103_(packet.xpToNextLevel);
        buf.m_130130_(packet.attributePoints);
        buf.m_130130_(packet.combatSkillPoints);
        buf.m_130130_(packet.gearSkillPoints);
        buf.m_130130_(packet.awakeningTokens);
        buf.m_130130_(packet.strength);
        buf.m_130130_(packet.dexterity);
        buf.m_130130_(packet.constitution);
        buf.m_130130_(packet.willpower);
        buf.m_130130_(packet.magic);
        buf.m_130130_(packet.crystalCapacityBonus);
        buf.m_130130_(packet.gearSkillMask);
        buf.writeBoolean(packet.boostedGearAvailable);
        buf.writeBoolean(packet.explosionGauntletAvailable);
        buf.m_130130_(packet.combatPractice);
        buf.m_130130_(packet.gearPractice);
        buf.writeBoolean(packet.liberationTrialActive);
        buf.m_130130_(packet.liberationTrialKills);
        buf.writeBoolean(packet.dragonBoosterLiberated);
        buf.writeBoolean(packet.giftTrialActive);
        buf.m_130130_(packet.giftTrialDefenses);
        buf.writeBoolean(packet.giftAwakened);
        buf.writeBoolean(packet.breakerTrialActive);
        buf.m_130130_(packet.breakerTrialProgress);
        buf.writeBoolean(packet.trueBreakerAwakened);
        buf.writeBoolean(packet.autoBoostEnabled);
        buf.m_130130_(packet.combatSkillMask);
        buf.m_130130_(packet.stamina);
        buf.m_130130_(packet.maxStamina);
        buf.writeBoolean(packet.overBoosterAwakened);
        buf.m_130130_(packet.safeCapacityRuns);
        buf.m_130130_(packet.overboosterMasteryTicks);
        buf.m_130130_(packet.overboosterCombatHits);
    }

    /**
     * Java evaluates constructor arguments left to right, so the reads happen in record-component
     * order and must mirror encode exactly. m_130258_ pairs with m_130103_ for the two longs, and
     * m_130242_ pairs with m_130130_ for the ints. Swapping two int reads, such as strength and
     * dexterity, would still compile but would swap those values on the client.
     */
    public static ProgressionSyncPacket decode(FriendlyByteBuf buf) {
        return new ProgressionSyncPacket(buf.m_130242_(), buf.m_130258_(), buf.m_130258_(),
                buf.m_130242_(), buf.m_130242_(), buf.m_130242_(), buf.m_130242_(), buf.m_130242_(),
                buf.m_130242_(), buf.m_130242_(), buf.m_130242_(), buf.m_130242_(),
                buf.m_130242_(), buf.m_130242_(), buf.readBoolean(), buf.readBoolean(),
                buf.m_130242_(), buf.m_130242_(),
                buf.readBoolean(), buf.m_130242_(), buf.readBoolean(), buf.readBoolean(), buf.m_130242_(),
                buf.readBoolean(), buf.readBoolean(), buf.m_130242_(), buf.readBoolean(), buf.readBoolean(),
                buf.m_130242_(), buf.m_130242_(), buf.m_130242_(), buf.readBoolean(),
                buf.m_130242_(), buf.m_130242_(), buf.m_130242_());
    }

    /**
     * enqueueWork moves the update off the network thread onto the main game thread.
     * DistExecutor.unsafeRunWhenOn with Dist.CLIENT runs the inner lambda only on a physical
     * client, which keeps ClientCharacterProgression from being touched on a dedicated server.
     */
    public static void handle(ProgressionSyncPacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
        var context = contextSupplier.get();
        context.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT,
                () -> () -> ClientCharacterProgression.receive(packet)));
        // Marks the packet handled at once, before the queued work has run.
        context.setPacketHandled(true);
    }
}
