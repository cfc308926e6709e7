// Stand-in for the app builder's component runtime: a form that EventDispatcher hands events to.
package com.google.appinventor.components.runtime;

public interface HandlesEventDispatching {
  /** Handles the event of the component registered under componentName; true when it was handled. */
  boolean dispatchEvent(Component component, String componentName, String eventName, Object[] args);

  void dispatchGenericEvent(Component component, String eventName, boolean notAlreadyHandled, Object[] args);
}
