/*
 * On each server-side login, looks up the sacred_gears:sacred_gears advancement and, when the
 * m_8193_ check on the player's progress for it fails, passes the "joined" criterion for it
 * through m_8960_.
 */
package com.lanvodex.sacredgears.progression;

import net.minecraft.advancements.Advancement;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "sacred_gears", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class TutorialAdvancements {
    private static final ResourceLocation ROOT = new ResourceLocation("sacred_gears", "sacred_gears");
    private TutorialAdvancements() {}

    @SubscribeEvent
    public static void onPlayerJoin(PlayerEvent.PlayerLoggedInEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;

        Advancement root = player.m_284548_().m_7654_().m_129889_().m_136041_(ROOT);
        // A null result ends the handler, so nothing is awarded when no advancement with this id
        // is loaded.
        if (root == null) return;

        // The m_8193_ check keeps the award from repeating on later logins once it reports true.
        if (!player.m_8960_().m_135996_(root).m_8193_()) {
            player.m_8960_().m_135988_(root, "joined");
        }
    }
}
