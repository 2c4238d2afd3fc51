// Stand-in for Forge's NetworkEvent: holds Context, what a packet handler is given (the sender; work runs at once).
package net.minecraftforge.network;

import net.minecraft.server.level.ServerPlayer;

import java.util.concurrent.CompletableFuture;

public class NetworkEvent extends net.minecraftforge.eventbus.api.Event {
    public static class Context {
        private final ServerPlayer sender;

        /** sender is the sending player for a packet to the server, null for a packet to the client. */
        public Context(ServerPlayer sender) { this.sender = sender; }

        public ServerPlayer getSender() { return sender; }

        /** One process, one thread: the work runs now. */
        public CompletableFuture<Void> enqueueWork(Runnable work) {
            work.run();
            return CompletableFuture.completedFuture(null);
        }

        /** Nothing waits on the flag here. */
        public void setPacketHandled(boolean packetHandled) { }
    }
}
