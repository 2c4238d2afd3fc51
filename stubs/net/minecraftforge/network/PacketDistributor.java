// Stand-in for Forge's PacketDistributor: who a server-to-client packet is for; with one client, it is always delivered once.
package net.minecraftforge.network;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

import java.util.function.Supplier;

public class PacketDistributor<T> {
    public static final PacketDistributor<ServerPlayer> PLAYER = new PacketDistributor<>("PLAYER");
    public static final PacketDistributor<Entity> TRACKING_ENTITY_AND_SELF = new PacketDistributor<>("TRACKING_ENTITY_AND_SELF");

    private final String name;

    private PacketDistributor(String name) { this.name = name; }

    public PacketTarget with(Supplier<T> target) { return new PacketTarget(name, target); }

    /** A distributor and the supplier of its target (the player, or the entity whose trackers receive). */
    public static class PacketTarget {
        private final String distributor;
        private final Supplier<?> target;

        PacketTarget(String distributor, Supplier<?> target) {
            this.distributor = distributor;
            this.target = target;
        }

        @Override
        public String toString() { return distributor + "(" + target.get() + ")"; }
    }
}
