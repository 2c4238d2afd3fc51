// Stand-in for Forge's IEventBus: an event bus; listeners are @SubscribeEvent methods or consumers.
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

public interface IEventBus {
    /** A Class registers its static @SubscribeEvent methods, any other object its instance ones. */
    void register(Object target);

    /** The event type is the consumer's parameter type. */
    <T extends Event> void addListener(Consumer<T> consumer);

    /** Returns true when the event ended cancelled. */
    boolean post(Event event);
}
