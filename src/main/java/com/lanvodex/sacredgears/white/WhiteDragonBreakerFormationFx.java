package com.lanvodex.sacredgears.white;

import net.minecraft.server.level.ServerPlayer;

public final class WhiteDragonBreakerFormationFx {
    /**
     * Sections that pulse takes; tick receives one waiting flag per section.
     */
    public enum Part { CHEST, LEGS, HEAD }

    private WhiteDragonBreakerFormationFx() {}

    public static void tick(ServerPlayer player, int remaining, boolean chestWaiting,
                            boolean legsWaiting, boolean headWaiting) {
    }

    public static void pulse(ServerPlayer player, Part section) {
    }
}
