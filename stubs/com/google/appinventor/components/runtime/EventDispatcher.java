// Stand-in for the app builder's component runtime: which forms handle which components' events,
// and the raising of a component's event to them.
package com.google.appinventor.components.runtime;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public class EventDispatcher {
  /** For each form, the names of the components that it handles each event for. */
  private static final Map<HandlesEventDispatching, Map<String, Set<String>>> registry = new WeakHashMap<>();

  public static void registerEventForDelegation(HandlesEventDispatching form, String componentName, String eventName) {
    registry.computeIfAbsent(form, f -> new HashMap<>()).computeIfAbsent(eventName, e -> new HashSet<>()).add(componentName);
  }

  public static void unregisterEventForDelegation(HandlesEventDispatching form, String componentName, String eventName) {
    Set<String> names = registry.getOrDefault(form, Map.of()).get(eventName);
    if (names != null)
      names.remove(componentName);
  }

  public static String makeFullEventName(String componentName, String eventName) {
    return componentName + "$" + eventName;
  }

  /**
   * Raises a component's event: each form is asked to handle it under each component name that it
   * registered for the event, then each form gets it as a generic event, with notAlreadyHandled
   * true when no form handled it. Returns whether a form handled it.
   */
  public static boolean dispatchEvent(Component component, String eventName, Object... args) {
    boolean handled = false;
    List<HandlesEventDispatching> forms = new ArrayList<>(registry.keySet());
    for (HandlesEventDispatching form : forms) {
      for (String componentName : new ArrayList<>(registry.get(form).getOrDefault(eventName, Set.of())))
        handled |= form.dispatchEvent(component, componentName, eventName, args);
    }
    for (HandlesEventDispatching form : forms)
      form.dispatchGenericEvent(component, eventName, !handled, args);
    return handled;
  }
}
