// Stand-in for Forge's EventBus: keeps listeners and calls them in priority order by event type, honouring cancelling.
package net.minecraftforge.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class EventBus implements IEventBus {
    /** type is null for a consumer whose parameter type is learnt on first delivery. */
    private record Listener(EventPriority priority, boolean receiveCanceled, Class<?> type, Consumer<Event> call,
                            Map<Class<?>, Boolean> accepts) {
    }

    private final List<Listener> listeners = new ArrayList<>();

    @Override
    public void register(Object target) {
        boolean statics = target instanceof Class<?>;
        for (Class<?> c = statics ? (Class<?>) target : target.getClass(); c != null && c != Object.class;
             c = statics ? null : c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                SubscribeEvent sub = m.getAnnotation(SubscribeEvent.class);
                if (sub == null || Modifier.isStatic(m.getModifiers()) != statics) continue;
                if (m.getParameterCount() != 1 || !Event.class.isAssignableFrom(m.getParameterTypes()[0]))
                    throw new IllegalArgumentException("@SubscribeEvent method " + m + " must take one Event");
                m.setAccessible(true);
                Object owner = statics ? null : target;
                add(new Listener(sub.priority(), sub.receiveCanceled(), m.getParameterTypes()[0], event -> {
                    try {
                        m.invoke(owner, event);
                    } catch (InvocationTargetException e) {
                        if (e.getCause() instanceof RuntimeException r) throw r;
                        if (e.getCause() instanceof Error err) throw err;
                        throw new IllegalStateException(e.getCause());
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    }
                }, null));
            }
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(Consumer<T> consumer) {
        // Forge resolves the consumer's event type once, when it is added; here it is learnt per
        // event class on first delivery and cached in the map.
        add(new Listener(EventPriority.NORMAL, false, null, (Consumer<Event>) consumer, new ConcurrentHashMap<>()));
    }

    private synchronized void add(Listener listener) {
        int i = listeners.size();
        while (i > 0 && listeners.get(i - 1).priority().ordinal() > listener.priority().ordinal()) i--;
        listeners.add(i, listener);
    }

    @Override
    public boolean post(Event event) {
        Listener[] snapshot;
        synchronized (this) {
            snapshot = listeners.toArray(new Listener[0]);
        }
        for (Listener l : snapshot) {
            // Any event can end up cancelled and skip later listeners here, while in Forge only
            // events marked cancelable can be cancelled.
            if (event.isCanceled() && !l.receiveCanceled()) continue;
            if (l.type() != null) {
                if (l.type().isInstance(event)) l.call().accept(event);
                continue;
            }
            Boolean accepts = l.accepts().get(event.getClass());
            if (accepts == Boolean.FALSE) continue;
            try {
                deliver(l.call(), event);
                l.accepts().put(event.getClass(), true);
            } catch (ClassCastException e) {
                if (accepts == null && castAtEntry(e, l.call())) l.accepts().put(event.getClass(), false);
                else throw e;
            }
        }
        return event.isCanceled();
    }

    /**
     * A consumer's parameter type is erased, so it is learnt by delivering: the lambda's entry cast
     * fails before any of its body runs when the event is not of that type.
     */
    private static void deliver(Consumer<Event> consumer, Event event) {
        consumer.accept(event);
    }

    private static boolean castAtEntry(ClassCastException e, Consumer<Event> consumer) {
        StackTraceElement[] trace = e.getStackTrace();
        if (trace.length == 0) return false;
        int i = trace[0].getClassName().equals(consumer.getClass().getName()) ? 1 : 0;
        return i < trace.length && trace[i].getClassName().equals(EventBus.class.getName())
                && trace[i].getMethodName().equals("deliver");
    }
}
