// Stand-in for Forge's event bus.
package net.minecraftforge.eventbus;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class EventBus {
    private final Map<Method, Object> listeners = new LinkedHashMap<>();

    // An instance registers its own listeners, a Class its static ones.
    public void register(Object target) {
        boolean statics = target instanceof Class<?>;
        for (Method method : (statics ? (Class<?>) target : target.getClass()).getMethods()) {
            if (method.isAnnotationPresent(SubscribeEvent.class) && Modifier.isStatic(method.getModifiers()) == statics) {
                listeners.put(method, target);
            }
        }
    }

    // Returns whether a listener canceled the event.
    public boolean post(Event event) {
        // Every matching listener runs even after one cancels; Forge skips later ones unless they
        // take canceled events.
        listeners.forEach((method, target) -> {
            if (method.getParameterTypes()[0].isInstance(event)) {
                try {
                    method.invoke(target, event);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
        });
        return event.isCanceled();
    }
}
