// Stand-in for the app builder's Scheme runtime module: the current form, property setting with
// coercion, components added live in the companion, and the primitives that blocks call.
package com.google.youngandroid;

import com.google.appinventor.components.runtime.Form;
import com.google.appinventor.components.runtime.errors.YailRuntimeError;
import gnu.kawa.reflect.Invoke;
import gnu.kawa.reflect.SlotGet;
import gnu.kawa.reflect.SlotSet;
import gnu.lists.LList;
import gnu.lists.Pair;
import gnu.mapping.Environment;
import gnu.mapping.Procedure;
import gnu.mapping.Symbol;
import gnu.mapping.Values;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import kawa.standard.Scheme;

public class runtime implements Runnable {
  public static final runtime $instance = new runtime();

  /** The companion's REPL flag: Boolean.FALSE in an installed app, true when the companion runs the screen live. */
  public static Object $Stthis$Mnis$Mnthe$Mnrepl$St = Boolean.FALSE;

  /** The current form. */
  public static Object $Stthis$Mnform$St;

  /** (open-another-screen name): the current form opens the screen of that name. */
  public static final Procedure open$Mnanother$Mnscreen = new Procedure() {
    @Override
    public Object applyN(Object[] args) {
      ((Form) $Stthis$Mnform$St).openAnotherScreen(args[0].toString());
      return Values.empty;
    }
  };

  /** The runtime's definitions are made when its class loads: a run has nothing left to set up. */
  @Override
  public void run() {
  }

  public static void initRuntime() {
    setThisForm();
  }

  /** Makes the form in front the current form. */
  public static void setThisForm() {
    $Stthis$Mnform$St = Form.getActiveForm();
  }

  /** Sets a property of a component, or of the form, named by its symbol, to the value coerced to type. */
  public static Object setAndCoerceProperty$Ex(Object component, Object property, Object value, Object type) throws Throwable {
    Object target = component instanceof Symbol ? lookupComponent((Symbol) component) : component;
    Object coerced = coerce(value, type);
    for (Method setter : target.getClass().getMethods()) {
      if (setter.getName().equals(property.toString()) && setter.getParameterCount() == 1) {
        Class<?> parameter = setter.getParameterTypes()[0];
        Object argument = parameter == int.class ? (Object) ((Number) coerced).intValue()
            : parameter == float.class ? (Object) ((Number) coerced).floatValue() : coerced;
        try {
          return setter.invoke(target, argument);
        } catch (InvocationTargetException e) {
          throw e.getCause();
        }
      }
    }
    throw new YailRuntimeError(component + " has no property " + property, "Runtime Error");
  }

  /**
   * Adds a component while the companion runs the screen: builds it with its container, sets the
   * form's field of that name, binds it in the form's environment and applies its property thunk.
   */
  public static Object addComponentWithinRepl(Object containerName, Object componentType, Object componentName, Object initThunk) throws Throwable {
    Object component = Invoke.make.apply2(componentType, lookupComponent((Symbol) containerName));
    SlotSet.set$Mnfield$Ex.apply3($Stthis$Mnform$St, componentName, component);
    addToCurrentFormEnvironment((Symbol) componentName, component);
    if (initThunk != Boolean.FALSE)
      Scheme.applyToArgs.apply1(initThunk);
    return component;
  }

  public static void addToCurrentFormEnvironment(Symbol name, Object value) throws Throwable {
    formEnvironment().put(name, value);
  }

  /** Applies a primitive to its arguments, each coerced to its type in argTypes. */
  public static Object callYailPrimitive(Object primitive, Object args, Object argTypes, Object description) throws Throwable {
    List<Object> coerced = new ArrayList<>();
    for (; args != LList.Empty; args = ((Pair) args).getCdr(), argTypes = ((Pair) argTypes).getCdr())
      coerced.add(coerce(((Pair) args).getCar(), ((Pair) argTypes).getCar()));
    return ((Procedure) primitive).applyN(coerced.toArray());
  }

  private static Environment formEnvironment() throws Throwable {
    return (Environment) SlotGet.field.apply2($Stthis$Mnform$St, "form$Mnenvironment");
  }

  /** The current form under its own name, else the component bound to the name in its environment. */
  private static Object lookupComponent(Symbol name) throws Throwable {
    if (name == SlotGet.field.apply2($Stthis$Mnform$St, "form$Mnname$Mnsymbol"))
      return $Stthis$Mnform$St;
    Environment environment = formEnvironment();
    if (!environment.isBound(name))
      throw new YailRuntimeError("No component named " + name, "Runtime Error");
    return environment.get(name);
  }

  /** Coerces a value to the type 'number, 'text or 'boolean. */
  private static Object coerce(Object value, Object type) {
    switch (type.toString()) {
      case "text":
        return String.valueOf(value);
      case "number":
        if (value instanceof Number)
          return value;
        break;
      case "boolean":
        if (value instanceof Boolean)
          return value;
        break;
      default:
        return value;
    }
    throw new YailRuntimeError("The value " + value + " is not a " + type, "Runtime Error");
  }
}
