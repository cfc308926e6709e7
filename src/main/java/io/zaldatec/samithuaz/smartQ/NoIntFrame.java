/*
 * Bridges Kawa's generic call protocol to the no_int form's Java methods. Each ModuleMethod built
 * in no_int's constructor carries a selector number, and every matchN/applyN pair switches on that
 * number. The matchN methods check argument types, store the arguments in the CallContext and
 * report success or failure. The applyN methods cast the arguments and call the matching method on
 * `form`. Void calls return Values.empty, boolean results are boxed, and any selector not listed
 * falls through to ModuleBody's default handling.
 */
package io.zaldatec.samithuaz.smartQ;

import com.google.appinventor.components.runtime.Component;

import gnu.expr.ModuleBody;
import gnu.expr.ModuleMethod;
import gnu.mapping.CallContext;
import gnu.mapping.Symbol;
import gnu.mapping.Values;
import gnu.mapping.WrongType;

/**
 * The frame for no_int.
 */
public class NoIntFrame extends ModuleBody {
  /**
   * One-argument calls. Selector 4 here is the one-argument lookup, which hands back Boolean.FALSE
   * for an unbound name; its two-argument form in apply2 shares the same selector, and the
   * argument count decides which apply method runs.
   */
  public Object apply1(ModuleMethod method, Object object) throws Throwable {
    switch (method.selector) {
      case 1: // getSimpleName
        return this.form.getSimpleName(object);
      case 2: // androidLogForm
        this.form.androidLogForm(object);
        // Values.empty is the Scheme "no value" result for the void methods, so callers never get
        // a Java null for them.
        return Values.empty;
      case 4: // lookupInFormEnvironment
        {
          Symbol symbol;
          try {
            symbol = (Symbol) object;
          } catch (ClassCastException classCastException) {
            // A failed cast is rethrown as WrongType carrying the Scheme procedure name and
            // argument position 1, so the error names the Scheme-level call rather than the Java
            // method.
            throw new WrongType(classCastException, "lookup-in-form-environment", 1, object);
          }
          return this.form.lookupInFormEnvironment(symbol);
        }
      case 6: // isBoundInFormEnvironment
        {
          Symbol symbol;
          try {
            symbol = (Symbol) object;
          } catch (ClassCastException classCastException) {
            throw new WrongType(classCastException, "is-bound-in-form-environment", 1, object);
          }
          // The primitive boolean is boxed to the shared Boolean.TRUE/FALSE objects because
          // Scheme-side truth tests in this code compare against Boolean.FALSE by identity.
          return this.form.isBoundInFormEnvironment(symbol) ? Boolean.TRUE : Boolean.FALSE;
        }
      case 11: // addToFormDoAfterCreation
        this.form.addToFormDoAfterCreation(object);
        return Values.empty;
      case 12: // sendError
        this.form.sendError(object);
        return Values.empty;
      case 13: // processException
        this.form.processException(object);
        return Values.empty;
    }
    // Selectors not handled here, such as 3, which only has a two-argument form, go to ModuleBody,
    // which reports the mismatch.
    return super.apply1(method, object);
  }

  /**
   * Returns 0 when the call can go ahead, after storing the argument in value1, the method in
   * proc, and the argument count in pc for the later apply1. Only selectors 4 and 6 check the
   * argument's type; the rest accept any object and leave checking to apply1.
   */
  public int match1(ModuleMethod moduleMethod, Object object, CallContext callContext) {
    switch (moduleMethod.selector) {
      case 1:
        callContext.value1 = object;
        callContext.proc = moduleMethod;
        callContext.pc = 1;
        return 0;
      case 2:
        callContext.value1 = object;
        callContext.proc = moduleMethod;
        callContext.pc = 1;
        return 0;
      case 4:
        if (object instanceof Symbol) {
          callContext.value1 = object;
          callContext.proc = moduleMethod;
          callContext.pc = 1;
          return 0;
        }

        // A nonzero result rejects the call before apply1 runs; this code is the one used when the
        // first argument is the wrong type.
        return -786431;
      case 6:
        if (object instanceof Symbol) {
          callContext.value1 = object;
          callContext.proc = moduleMethod;
          callContext.pc = 1;
          return 0;
        }

        return -786431;
      case 11:
        callContext.value1 = object;
        callContext.proc = moduleMethod;
        callContext.pc = 1;
        return 0;
      case 12:
        callContext.value1 = object;
        callContext.proc = moduleMethod;
        callContext.pc = 1;
        return 0;
      case 13:
        callContext.value1 = object;
        callContext.proc = moduleMethod;
        callContext.pc = 1;
        return 0;
    }
    return super.match1(moduleMethod, object, callContext);
  }

  /**
   * Two-argument calls. Selectors 3, 4 and 7 require a Symbol first argument; selector 4 is the
   * lookup with an explicit default value instead of Boolean.FALSE.
   */
  public Object apply2(ModuleMethod method, Object object1, Object object2) throws Throwable {
    switch (method.selector) {
      case 3: // addToFormEnvironment
        {
          Symbol symbol;
          try {
            symbol = (Symbol) object1;
          } catch (ClassCastException classCastException) {
            throw new WrongType(classCastException, "add-to-form-environment", 1, object1);
          }
          this.form.addToFormEnvironment(symbol, object2);
          return Values.empty;
        }
      case 4: // lookupInFormEnvironment
        {
          Symbol symbol;
          try {
            symbol = (Symbol) object1;
          } catch (ClassCastException classCastException) {
            throw new WrongType(classCastException, "lookup-in-form-environment", 1, object1);
          }
          return this.form.lookupInFormEnvironment(symbol, object2);
        }
      case 7: // addToGlobalVarEnvironment
        {
          Symbol symbol;
          try {
            symbol = (Symbol) object1;
          } catch (ClassCastException classCastException) {
            throw new WrongType(classCastException, "add-to-global-var-environment", 1, object1);
          }
          this.form.addToGlobalVarEnvironment(symbol, object2);
          return Values.empty;
        }
      case 8: // addToEvents
        this.form.addToEvents(object1, object2);
        return Values.empty;
      case 10: // addToGlobalVars
        this.form.addToGlobalVars(object1, object2);
        return Values.empty;
      case 16: // lookupHandler
        return this.form.lookupHandler(object1, object2);
    }
    return super.apply2(method, object1, object2);
  }

  /**
   * Same protocol as match1 but fills value1 and value2 and sets pc to 2. Only selectors 3, 4 and
   * 7 check types, and only on the first argument.
   */
  public int match2(ModuleMethod moduleMethod, Object object1, Object object2, CallContext callContext) {
    switch (moduleMethod.selector) {
      case 3:
        if (object1 instanceof Symbol) {
          callContext.value1 = object1;
          callContext.value2 = object2;
          callContext.proc = moduleMethod;
          callContext.pc = 2;
          return 0;
        }

        return -786431;
      case 4:
        if (object1 instanceof Symbol) {
          callContext.value1 = object1;
          callContext.value2 = object2;
          callContext.proc = moduleMethod;
          callContext.pc = 2;
          return 0;
        }

        return -786431;
      case 7:
        if (object1 instanceof Symbol) {
          callContext.value1 = object1;
          callContext.value2 = object2;
          callContext.proc = moduleMethod;
          callContext.pc = 2;
          return 0;
        }

        return -786431;
      case 8:
        callContext.value1 = object1;
        callContext.value2 = object2;
        callContext.proc = moduleMethod;
        callContext.pc = 2;
        return 0;
      case 10:
        callContext.value1 = object1;
        callContext.value2 = object2;
        callContext.proc = moduleMethod;
        callContext.pc = 2;
        return 0;
      case 16:
        callContext.value1 = object1;
        callContext.value2 = object2;
        callContext.proc = moduleMethod;
        callContext.pc = 2;
        return 0;
    }
    return super.match2(moduleMethod, object1, object2, callContext);
  }

  /**
   * Four-argument calls. The event dispatchers cast each argument in turn and report the failing
   * position (1 to 4) in WrongType, so the first bad argument is the one named.
   */
  public Object apply4(ModuleMethod method, Object object1, Object object2, Object object3, Object object4) throws Throwable {
    switch (method.selector) {
      case 9: // addToComponents
        this.form.addToComponents(object1, object2, object3, object4);
        return Values.empty;
      case 14: // dispatchEvent
        {
          Component component;
          try {
            component = (Component) object1;
          } catch (ClassCastException classCastException) {
            throw new WrongType(classCastException, "dispatchEvent", 1, object1);
          }
          String componentName;
          try {
            componentName = (String) object2;
          } catch (ClassCastException classCastException) {
            throw new WrongType(classCastException, "dispatchEvent", 2, object2);
          }
          String eventName;
          try {
            eventName = (String) object3;
          } catch (ClassCastException classCastException) {
            throw new WrongType(classCastException, "dispatchEvent", 3, object3);
          }
          Object[] args;
          try {
            args = (Object[]) object4;
          } catch (ClassCastException classCastException) {
            throw new WrongType(classCastException, "dispatchEvent", 4, object4);
          }
          return this.form.dispatchEvent(component, componentName, eventName, args) ? Boolean.TRUE : Boolean.FALSE;
        }
      case 15: // dispatchGenericEvent
        {
          Component component;
          try {
            component = (Component) object1;
          } catch (ClassCastException classCastException) {
            throw new WrongType(classCastException, "dispatchGenericEvent", 1, object1);
          }
          String eventName;
          try {
            eventName = (String) object2;
          } catch (ClassCastException classCastException) {
            throw new WrongType(classCastException, "dispatchGenericEvent", 2, object2);
          }
          // The third argument uses Scheme truth: only Boolean.FALSE gives false, so null, 0 or
          // any other object gives true. For example, Boolean.FALSE gives false while the string
          // "no" gives true.
          boolean notAlreadyHandled = object3 != Boolean.FALSE;
          Object[] args;
          try {
            args = (Object[]) object4;
          } catch (ClassCastException classCastException) {
            throw new WrongType(classCastException, "dispatchGenericEvent", 4, object4);
          }
          this.form.dispatchGenericEvent(component, eventName, notAlreadyHandled, args);
          return Values.empty;
        }
    }
    return super.apply4(method, object1, object2, object3, object4);
  }

  /**
   * Types are checked left to right, and the first failing argument picks the code: -786431 for
   * the first position up to -786428 for the fourth. Selector 9 accepts anything.
   */
  public int match4(ModuleMethod moduleMethod, Object object1, Object object2, Object object3, Object object4, CallContext callContext) {
    switch (moduleMethod.selector) {
      case 9:
        callContext.value1 = object1;
        callContext.value2 = object2;
        callContext.value3 = object3;
        callContext.value4 = object4;
        callContext.proc = moduleMethod;
        callContext.pc = 4;
        return 0;
      case 14:
        if (object1 instanceof Component) {
          callContext.value1 = object1;
          if (object2 instanceof String) {
            callContext.value2 = object2;
            if (object3 instanceof String) {
              callContext.value3 = object3;
              if (object4 instanceof Object[]) {
                callContext.value4 = object4;
                callContext.proc = moduleMethod;
                callContext.pc = 4;
                return 0;
              }

              return -786428;
            }

            return -786429;
          }

          return -786430;
        }

        return -786431;
      case 15:
        if (object1 instanceof Component) {
          callContext.value1 = object1;
          if (object2 instanceof String) {
            callContext.value2 = object2;
            // The third argument of dispatchGenericEvent is stored unchecked, since apply4 maps
            // every object to a boolean.
            callContext.value3 = object3;
            if (object4 instanceof Object[]) {
              callContext.value4 = object4;
              callContext.proc = moduleMethod;
              callContext.pc = 4;
              return 0;
            }

            return -786428;
          }

          return -786430;
        }

        return -786431;
    }
    return super.match4(moduleMethod, object1, object2, object3, object4, callContext);
  }

  /**
   * Zero-argument thunks. Selectors 17 and 19 to 23 call static no_int methods that return the
   * null value or set component properties; 18 and 24 call instance methods on `form`.
   */
  public Object apply0(ModuleMethod method) throws Throwable {
    switch (method.selector) {
      case 17: // nullThunk
        return no_int.nullValue();
      case 18: // $define
        this.form.$define();
        return Values.empty;
      case 19: // formPropertiesThunk
        return no_int.formProperties();
      case 20: // label1ReplThunk
        return no_int.label1PropertiesRepl();
      case 21: // label1Thunk
        return no_int.label1Properties();
      case 22: // button1ReplThunk
        return no_int.button1PropertiesRepl();
      case 23: // button1Thunk
        return no_int.button1Properties();
      case 24: // Button1$Click
        return this.form.Button1$Click();
    }
    return super.apply0(method);
  }

  /**
   * Nothing to type-check with no arguments, so each listed selector is accepted at once with pc
   * set to 0.
   */
  public int match0(ModuleMethod moduleMethod, CallContext callContext) {
    switch (moduleMethod.selector) {
      case 17:
        callContext.proc = moduleMethod;
        callContext.pc = 0;
        return 0;
      case 18:
        callContext.proc = moduleMethod;
        callContext.pc = 0;
        return 0;
      case 19:
        callContext.proc = moduleMethod;
        callContext.pc = 0;
        return 0;
      case 20:
        callContext.proc = moduleMethod;
        callContext.pc = 0;
        return 0;
      case 21:
        callContext.proc = moduleMethod;
        callContext.pc = 0;
        return 0;
      case 22:
        callContext.proc = moduleMethod;
        callContext.pc = 0;
        return 0;
      case 23:
        callContext.proc = moduleMethod;
        callContext.pc = 0;
        return 0;
      case 24:
        callContext.proc = moduleMethod;
        callContext.pc = 0;
        return 0;
    }
    return super.match0(moduleMethod, callContext);
  }

  /**
   * Back-reference the apply methods call into; no_int's constructor sets it right after creating
   * this frame, and it must be set before any instance-method selector is applied.
   */
  no_int form;
}
