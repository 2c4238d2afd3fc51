// Stand-in for Forge's SimpleChannel: a loopback; each message sent is encoded, decoded and handed to its handler at once.
package net.minecraftforge.network.simple;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

public class SimpleChannel {
    private static final int LOG_SIZE = 256;
    private static final Deque<Object> RECEIVED = new ArrayDeque<>();
    private static ServerPlayer localPlayer;

    private final ResourceLocation name;
    private final Map<Class<?>, Message<?>> messages = new HashMap<>();

    private record Message<M>(BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
                              BiConsumer<M, Supplier<NetworkEvent.Context>> handler, Optional<NetworkDirection> direction) {}

    public SimpleChannel(ResourceLocation name) { this.name = name; }

    /** The player whose client sends with sendToServer; the host sets it to its one ServerPlayer. */
    public static void setLocalPlayer(ServerPlayer player) { localPlayer = player; }

    /** The last 256 messages delivered on any channel, as decoded on the receiving side, oldest first. */
    public static List<Object> received() { return new ArrayList<>(RECEIVED); }

    /**
     * The index is ignored here, and messages are found by class; Forge writes the index into each
     * packet as its discriminator.
     */
    public <M> void registerMessage(int index, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
                                    BiConsumer<M, Supplier<NetworkEvent.Context>> handler, Optional<NetworkDirection> direction) {
        messages.put(type, new Message<>(encoder, decoder, handler, direction));
    }

    /** Server to client: the one client receives it once, whatever the target. */
    public <M> void send(PacketDistributor.PacketTarget target, M message) { deliver(message, NetworkDirection.PLAY_TO_CLIENT, null); }

    /**
     * The handler runs at once on the sending thread, with decoding done in the same call, unlike
     * Forge, where the packet crosses the connection and the handler runs later on the network
     * thread.
     */
    public <M> void sendToServer(M message) { deliver(message, NetworkDirection.PLAY_TO_SERVER, localPlayer); }

    @SuppressWarnings("unchecked")
    private <M> void deliver(M message, NetworkDirection direction, ServerPlayer sender) {
        Message<M> registered = (Message<M>) messages.get(message.getClass());
        if (registered == null) throw new IllegalArgumentException("Invalid message " + message.getClass().getName() + " on channel " + name);
        if (registered.direction().isPresent() && registered.direction().get() != direction) {
            System.err.println("[network] " + name + ": dropped " + message.getClass().getSimpleName() + ", registered for " + registered.direction().get());
            return;
        }
        FriendlyByteBuf buffer = new FriendlyByteBuf();
        registered.encoder().accept(message, buffer);
        M decoded = registered.decoder().apply(buffer);
        RECEIVED.addLast(decoded);
        if (RECEIVED.size() > LOG_SIZE) RECEIVED.removeFirst();
        NetworkEvent.Context context = new NetworkEvent.Context(sender);
        registered.handler().accept(decoded, () -> context);
    }
}
