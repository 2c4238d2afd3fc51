/*
 * Lets a player with the needed permission spawn a named armour stand 2.5 blocks ahead, tagged in
 * its persistent data as a training dummy. Attacks on tagged stands are cancelled so the dummy
 * takes no hit. Qualifying player hits then award one combat practice through
 * PracticeTrainingEvents. A per-player tick record limits awards to one per 16 ticks.
 */
package com.lanvodex.sacredgears.progression;

import com.mojang.brigadier.CommandDispatcher;
import com.lanvodex.sacredgears.SacredGearNotices;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "sacred_gears", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class CombatTrainingDummy {
    private static final String DUMMY_TAG = "SacredGearsTrainingDummy";
    private static final int HIT_COOLDOWN_TICKS = 16;
    /**
     * Weak keys let entries for discarded player objects be collected without explicit removal.
     */
    private static final Map<ServerPlayer, Integer> LAST_HIT = new WeakHashMap<>();

    private CombatTrainingDummy() {
    }

    @SubscribeEvent
    public static void onCommands(RegisterCommandsEvent event) {
        CommandDispatcher<CommandSourceStack> commands = event.getDispatcher();
        commands.register(Commands.m_82127_("sgdummy")
                .requires(source -> source.m_6761_(2))
                .executes(context -> spawnDummy(context.getSource().m_81375_())));
    }

    /**
     * Returns 0 if the entity could not be created and 1 once the dummy is added to the player's
     * level.
     */
    private static int spawnDummy(ServerPlayer player) {
        ArmorStand dummy = EntityType.f_20529_.m_20615_(player.m_284548_());
        if (dummy == null) return 0;
        Vec3 look = player.m_20154_();
        double x = look.f_82479_;
        double z = look.f_82481_;
        // Only the horizontal look is used, normalised, so looking down at an angle still places
        // the dummy 2.5 blocks away on the ground plane.
        double length = Math.sqrt(x * x + z * z);
        // Looking straight up or down: place the dummy toward +Z instead.
        if (length < 0.01D) {
            x = 0.0D;
            z = 1.0D;
            length = 1.0D;
        }
        dummy.m_6034_(player.m_20185_() + (x / length) * 2.5D, player.m_20186_(),
                player.m_20189_() + (z / length) * 2.5D);
        dummy.m_6593_(Component.m_237113_("Sacred Gears Training Dummy"));
        dummy.m_20340_(true);
        dummy.m_31675_(true);
        dummy.getPersistentData().m_128379_(DUMMY_TAG, true);
        player.m_284548_().m_7967_(dummy);
        SacredGearNotices.chat(player, Component.m_237113_(
                "Training Dummy placed! Attack it with a melee weapon to practise.")
                .m_130940_(ChatFormatting.GOLD));
        return 1;
    }

    @SubscribeEvent
    public static void onPracticeHit(AttackEntityEvent event) {
        if (!(event.getTarget() instanceof ArmorStand dummy)
                || !dummy.getPersistentData().m_128471_(DUMMY_TAG)) {
            return;
        }
        // The hit is cancelled before the player checks, so a tagged dummy never takes the attack,
        // even when no practice is awarded.
        event.setCanceled(true);
        if (!(event.getEntity() instanceof ServerPlayer player) || player.m_5833_()) {
            return;
        }
        if (player.m_36403_(0.0F) < 0.9F) return;
        int tick = player.f_19797_;
        Integer last = LAST_HIT.get(player);
        // Example: a hit at tick 100 blocks hits at 101 to 115, and tick 116 counts. If the
        // current tick is below the stored one, the hit counts and resets the record.
        if (last != null && tick >= last && tick - last < HIT_COOLDOWN_TICKS) return;
        LAST_HIT.put(player, tick);
        CharacterProgression data = CharacterProgression.get(player);
        PracticeTrainingEvents.awardCombatPractice(player, data, 1);
    }
}
