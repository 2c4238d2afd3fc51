/*
 * Client-to-server message carrying one combat action and the player's movement input. handle
 * queues the work on the server thread. It drops the message if the sender is null, fails
 * m_6084_(), passes m_5833_(), or sends a non-finite input. Otherwise it clamps forward and strafe
 * to [-1, 1] and passes them to CombatAbilities.execute.
 */
package com.lanvodex.sacredgears.progression;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public record CombatActionPacket(CombatActionPacket.Action action, float forward, float strafe) {
    public enum Action { CHARGE_START, CHARGE_RELEASE, STANCE_ON, STANCE_OFF, DODGE, QUICK_STEP, AIR_RECOVERY, COUNTERATTACK }

    public static void encode(CombatActionPacket p, FriendlyByteBuf b) {
        // The write order here must match the read order in decode.
        b.m_130068_(p.action); b.writeFloat(p.forward); b.writeFloat(p.strafe);
    }

    public static CombatActionPacket decode(FriendlyByteBuf b) {
        return new CombatActionPacket(b.m_130066_(Action.class), b.readFloat(), b.readFloat());
    }

    public static void handle(CombatActionPacket p, Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context c = ctx.get();
        c.enqueueWork(() -> {
            ServerPlayer player = c.getSender();
            if (player == null || !player.m_6084_() || player.m_5833_()
                    || !Float.isFinite(p.forward) || !Float.isFinite(p.strafe)) return;
            CombatAbilities.execute(player, p.action, Math.max(-1F, Math.min(1F, p.forward)),
                    Math.max(-1F, Math.min(1F, p.strafe)));
        });
        c.setPacketHandled(true);
    }
}
