/*
 * Takes a client's sword input, made of an action code and an index, and routes it on the server
 * to the handler for the held sword kind. `handle` runs on the main thread and ignores senders
 * that are missing, fail the live check or are spectators, and players holding no holy sword.
 * `EX_DURANDAL` actions are matched first, then charge release and cancel, then the `MIMIC` form
 * select, and last the three ability slots and the two sword-specific actions. Those last paths
 * sync state afterward.
 */
package com.lanvodex.sacredgears.holysword;

import com.lanvodex.sacredgears.item.HolySwordItem;
import com.lanvodex.sacredgears.item.SwordAttunement;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public record HolySwordControlPacket(int action, int selectedIndex) {
    /**
     * Any code not handled below falls through to the filter in `handle` and is ignored.
     */
    public static final int SELECT = 0;
    public static final int ACTIVATE = 1;
    public static final int RELEASE_CHARGE = 2;
    public static final int SECONDARY = 3;
    public static final int TERTIARY = 4;
    public static final int CANCEL_CHARGE = 5;
    public static final int MIMIC_AOE_BIND = 6;
    public static final int RULER_RELEASE_ALL = 7;
    public static final int EX_FRAGMENT_CAST = 8;
    public static final int EX_MIMIC_SELECT = 9;
    public static final int EX_MIMIC_AOE_BIND = 10;
    public static final int EX_RULER_RELEASE_ALL = 11;
    public static final int EX_RELEASE_ALL = 12;

    public static void encode(HolySwordControlPacket packet, FriendlyByteBuf out) {
        out.m_130130_(packet.action);
        out.m_130130_(packet.selectedIndex);
    }

    public static HolySwordControlPacket decode(FriendlyByteBuf in) {
        return new HolySwordControlPacket(in.m_130242_(), in.m_130242_());
    }

    public static void handle(HolySwordControlPacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
        final NetworkEvent.Context context = contextSupplier.get();
        context.enqueueWork(() -> {
            final ServerPlayer player = context.getSender();
            if (player == null || !player.m_6084_() || player.m_5833_()) return;
            final HolySwordItem.Kind kind = HolySwordItem.heldKind(player.m_21205_());
            if (kind == null) return;
            // Release-all is checked before attunement, so an unworthy `EX_DURANDAL` holder can
            // still release fragments.
            if (kind == HolySwordItem.Kind.EX_DURANDAL && packet.action == EX_RELEASE_ALL) {
                HolySwordExDurandalFragments.releaseAll(player);
                return;
            }
            // When attunement fails, these `EX` actions fall through and are dropped by the action
            // filter below.
            if (kind == HolySwordItem.Kind.EX_DURANDAL && SwordAttunement.isWorthy(player)) {
                if (packet.action == EX_FRAGMENT_CAST) {
                    HolySwordExDurandalFragments.activate(player, packet.selectedIndex);
                    return;
                }
                if (packet.action == EX_MIMIC_SELECT) {
                    HolySwordMimic.selectForm(player, HolySwordData.get(player), packet.selectedIndex);
                    return;
                }
                if (packet.action == EX_MIMIC_AOE_BIND) {
                    HolySwordMimic.activateAoEBind(player, HolySwordData.get(player));
                    return;
                }
                if (packet.action == EX_RULER_RELEASE_ALL) {
                    HolySwordRuler.releaseControlledSubjects(player, HolySwordData.get(player));
                    return;
                }
            }
            // Release and cancel skip attunement and the final sync, and kinds with no charge do
            // nothing.
            if (packet.action == RELEASE_CHARGE) {
                if (kind == HolySwordItem.Kind.DURANDAL) HolySwordDurandal.releaseCharge(player);
                else if (kind == HolySwordItem.Kind.EX_DURANDAL) HolySwordExDurandalCannon.release(player);
                else if (kind == HolySwordItem.Kind.DESTRUCTION) HolySwordDestruction.release(player);
                return;
            }
            if (packet.action == CANCEL_CHARGE) {
                if (kind == HolySwordItem.Kind.DURANDAL) HolySwordDurandal.cancelCharge(player);
                else if (kind == HolySwordItem.Kind.EX_DURANDAL) HolySwordExDurandalCannon.cancel(player);
                else if (kind == HolySwordItem.Kind.DESTRUCTION) HolySwordDestruction.cancel(player);
                return;
            }
            // `SELECT` only acts for `MIMIC`, and other kinds reach the filter below and are
            // dropped.
            if (packet.action == SELECT && kind == HolySwordItem.Kind.MIMIC) {
                if (!SwordAttunement.isWorthy(player)) return;
                HolySwordMimic.selectForm(player, HolySwordData.get(player), packet.selectedIndex);
                return;
            }
            // Only the three slot actions and the two sword-specific actions get past this point.
            if (packet.action != ACTIVATE && packet.action != SECONDARY && packet.action != TERTIARY && packet.action != MIMIC_AOE_BIND && packet.action != RULER_RELEASE_ALL) return;
            if (packet.action == MIMIC_AOE_BIND && kind != HolySwordItem.Kind.MIMIC) return;
            if (packet.action == RULER_RELEASE_ALL && kind != HolySwordItem.Kind.RULER) return;
            if (!SwordAttunement.isWorthy(player)) {
                player.m_5661_(Component.m_237113_("Holy Sword compatibility requires +200 Karma (Creative bypasses). Use /sgkarma."), true);
                return;
            }
            final HolySwordData data = HolySwordData.get(player);
            if (packet.action == RULER_RELEASE_ALL) {
                HolySwordRuler.releaseControlledSubjects(player, data);
                HolySwordNetwork.sync(player);
                return;
            }
            if (packet.action == MIMIC_AOE_BIND) {
                // The bind fires only when the mimic form value is 8, but the sync runs either
                // way.
                if (HolySwordItem.mimicForm(player.m_21205_()) == 8) HolySwordMimic.activateAoEBind(player, data);
                HolySwordNetwork.sync(player);
                return;
            }
            // `ACTIVATE` maps to slot 0, `SECONDARY` to 1 and `TERTIARY` to 2.
            final int slot = packet.action == ACTIVATE ? 0 : packet.action == SECONDARY ? 1 : 2;
            final HolySwordAbility ability = HolySwordAbility.at(kind, slot);
            // A null result means this kind has no ability in that slot.
            if (ability == null) return;
            // Calls the kind's handler only when the ability is marked implemented, and otherwise
            // sends the later-phase notice. `DESTRUCTION` goes through `press`, not `activate`.
            if (ability.implemented() && kind == HolySwordItem.Kind.DESTRUCTION) HolySwordDestruction.press(player, data, ability);
            else if (ability.implemented() && kind == HolySwordItem.Kind.RAPIDLY) HolySwordRapidly.activate(player, data, ability);
            else if (ability.implemented() && kind == HolySwordItem.Kind.MIMIC) HolySwordMimic.activate(player, data, ability);
            else if (ability.implemented() && kind == HolySwordItem.Kind.NIGHTMARE) HolySwordNightmare.activate(player, data, ability);
            else if (ability.implemented() && kind == HolySwordItem.Kind.TRANSPARENCY) HolySwordTransparency.activate(player, data, ability);
            else if (ability.implemented() && kind == HolySwordItem.Kind.BLESSING) HolySwordBlessing.activate(player, data, ability);
            else if (ability.implemented() && kind == HolySwordItem.Kind.RULER) HolySwordRuler.activate(player, data, ability);
            else if (ability.implemented() && kind == HolySwordItem.Kind.DURANDAL) HolySwordDurandal.activate(player, data, ability);
            else if (ability.implemented() && kind == HolySwordItem.Kind.EX_DURANDAL) {
                // The cannon ability has its own press handler, and every other `EX_DURANDAL`
                // ability goes through `HolySwordExDurandal`.
                if (ability == HolySwordAbility.EX_DURANDAL_CANNON) HolySwordExDurandalCannon.press(player, data);
                else HolySwordExDurandal.activate(player, data, ability);
            } else player.m_5661_(Component.m_237113_(ability.displayName() + " - coming in a later Holy Sword phase."), true);
            // Syncs after every slot action, including the notice path, so client state matches
            // whatever the handler changed.
            HolySwordNetwork.sync(player);
        });
        context.setPacketHandled(true);
    }
}
