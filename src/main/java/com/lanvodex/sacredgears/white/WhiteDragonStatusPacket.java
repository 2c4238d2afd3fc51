/*
 * Carries a snapshot of a player's white-dragon state from the server to the client. from gathers
 * it from WhiteDragonBasePower, GearPowerData and CharacterProgression. encode and decode write
 * and read the fields in one fixed order. handle passes the decoded record to
 * ClientWhiteDragonStatus on the client's main thread.
 */
package com.lanvodex.sacredgears.white;

import com.lanvodex.sacredgears.client.ClientWhiteDragonStatus;
import com.lanvodex.sacredgears.power.GearPowerData;
import com.lanvodex.sacredgears.progression.CharacterProgression;

import java.util.function.Supplier;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

/**
 * Fractional values travel as ints scaled by 100, and the six cooldowns are the last fields.
 */
public record WhiteDragonStatusPacket(int level, int practice, int practiceLevel, int points, int divideCount, int skillMask, int natural, int naturalMax, int absorbed, int physicalTimes100, int capacityTimes100, int stamina, int maxStamina, boolean divide, boolean wings, boolean breaker, boolean lightSpeed, boolean capacityTrained, boolean bossTrialComplete, int divideCooldown, int releaseCooldown, int halfCooldown, int reflectCooldown, int breakerCooldown, int skyStepCooldown) {
    public static WhiteDragonStatusPacket from(ServerPlayer p) {
        CompoundTag d = WhiteDragonBasePower.data(p); GearPowerData magic = GearPowerData.get(p); CharacterProgression prog = CharacterProgression.get(p);
        // Scaling truncates toward zero, so a physical value of 1.237 sends 123; the cooldowns are
        // clamped so that a negative stored value sends 0.
        return new WhiteDragonStatusPacket(prog.level(), WhiteDragonBasePower.practice(p), WhiteDragonBasePower.gearLevel(p), WhiteDragonBasePower.points(p), d.m_128451_("divideCount"), d.m_128451_("whiteSkills"), magic.energy(), magic.maxEnergy(), WhiteDragonBasePower.absorbedMagic(p), (int)(WhiteDragonBasePower.physical(p)*100D), (int)(WhiteDragonBasePower.physicalCap(p)*100D), prog.stamina(), prog.maxStamina(), d.m_128471_("divideEnabled"), WhiteDragonBasePower.wingsOut(p), WhiteDragonBasePower.armoured(p), d.m_128471_("lightSpeed"), d.m_128471_("capacityTrained"), d.m_128471_("bossTrialComplete"), Math.max(0,d.m_128451_("divideCooldown")), Math.max(0,d.m_128451_("releaseCooldown")), Math.max(0,d.m_128451_("halfCooldown")), Math.max(0,d.m_128451_("reflectCooldown")), Math.max(0,d.m_128451_("breakerCooldown")), Math.max(0,d.m_128451_("skyStepCooldown")));
    }
    /**
     * The order must match decode field for field: thirteen ints, then six booleans, then six
     * cooldown ints.
     */
    public static void encode(WhiteDragonStatusPacket s, FriendlyByteBuf b) { b.m_130130_(s.level); b.m_130130_(s.practice); b.m_130130_(s.practiceLevel); b.m_130130_(s.points); b.m_130130_(s.divideCount); b.m_130130_(s.skillMask); b.m_130130_(s.natural); b.m_130130_(s.naturalMax); b.m_130130_(s.absorbed); b.m_130130_(s.physicalTimes100); b.m_130130_(s.capacityTimes100); b.m_130130_(s.stamina); b.m_130130_(s.maxStamina); b.writeBoolean(s.divide); b.writeBoolean(s.wings); b.writeBoolean(s.breaker); b.writeBoolean(s.lightSpeed); b.writeBoolean(s.capacityTrained); b.writeBoolean(s.bossTrialComplete); b.m_130130_(s.divideCooldown); b.m_130130_(s.releaseCooldown); b.m_130130_(s.halfCooldown); b.m_130130_(s.reflectCooldown); b.m_130130_(s.breakerCooldown); b.m_130130_(s.skyStepCooldown); }
    /**
     * Java evaluates arguments left to right, so each read lines up with the matching constructor
     * parameter.
     */
    public static WhiteDragonStatusPacket decode(FriendlyByteBuf b) { return new WhiteDragonStatusPacket(b.m_130242_(), b.m_130242_(), b.m_130242_(), b.m_130242_(), b.m_130242_(), b.m_130242_(), b.m_130242_(), b.m_130242_(), b.m_130242_(), b.m_130242_(), b.m_130242_(), b.m_130242_(), b.m_130242_(), b.readBoolean(), b.readBoolean(), b.readBoolean(), b.readBoolean(), b.readBoolean(), b.readBoolean(), b.m_130242_(), b.m_130242_(), b.m_130242_(), b.m_130242_(), b.m_130242_(), b.m_130242_()); }
    /**
     * enqueueWork moves the update onto the main thread, and DistExecutor runs it only on the
     * client so the server never touches ClientWhiteDragonStatus; the packet is marked handled at
     * once.
     */
    public static void handle(WhiteDragonStatusPacket p, Supplier<NetworkEvent.Context> s) { var c=s.get(); c.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> ClientWhiteDragonStatus.receive(p))); c.setPacketHandled(true); }
}
