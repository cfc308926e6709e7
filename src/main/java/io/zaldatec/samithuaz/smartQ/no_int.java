/*
 * Defines one app screen holding three labels, a button and a dynamic text box, along with the
 * runtime plumbing that builds it. run(CallContext) resets the form's two environments and queues
 * component descriptions, property thunks and event registrations; when the runtime's REPL flag is
 * set, it applies them right away instead. $define then drains those queues in a fixed order:
 * register events, create each component and bind it to a field and to the form environment,
 * evaluate global variables, force after-creation thunks, run per-component property thunks, then
 * call Initialize. Runtime events come back through dispatchEvent and dispatchGenericEvent, which
 * find handlers by symbol in form$Mnenvironment. NoIntFrame routes Scheme calls of the
 * ModuleMethod fields back to these methods.
 */
package io.zaldatec.samithuaz.smartQ;

import com.google.appinventor.components.runtime.Button;
import com.google.appinventor.components.runtime.Component;
import com.google.appinventor.components.runtime.EventDispatcher;
import com.google.appinventor.components.runtime.Form;
import com.google.appinventor.components.runtime.HandlesEventDispatching;
import com.google.appinventor.components.runtime.Label;
import com.google.appinventor.components.runtime.MakeroidDynamicTextBox;
import com.google.appinventor.components.runtime.errors.PermissionException;
import com.google.appinventor.components.runtime.errors.YailRuntimeError;
import com.google.appinventor.components.runtime.util.RetValManager;
import com.google.appinventor.components.runtime.util.RuntimeErrorAlert;
import com.google.youngandroid.runtime;

import gnu.expr.Language;
import gnu.expr.ModuleBody;
import gnu.expr.ModuleInfo;
import gnu.expr.ModuleMethod;
import gnu.kawa.functions.Format;
import gnu.kawa.functions.GetNamedPart;
import gnu.kawa.functions.IsEqual;
import gnu.kawa.reflect.Invoke;
import gnu.kawa.reflect.SlotGet;
import gnu.kawa.reflect.SlotSet;
import gnu.lists.Consumer;
import gnu.lists.FString;
import gnu.lists.LList;
import gnu.lists.Pair;
import gnu.lists.PairWithPosition;
import gnu.lists.VoidConsumer;
import gnu.mapping.CallContext;
import gnu.mapping.Environment;
import gnu.mapping.SimpleSymbol;
import gnu.mapping.Symbol;
import gnu.mapping.Values;
import gnu.mapping.WrongType;
import gnu.math.IntNum;

import kawa.lang.Promise;
import kawa.lib.lists;
import kawa.lib.misc;
import kawa.lib.strings;
import kawa.standard.Scheme;

/**
 * The form for no_int.
 */
public class no_int extends Form implements Runnable {
  /**
   * Scheme-callable handles for the methods below. Each wraps the shared NoIntFrame with the
   * selector assigned in the constructor, and the selector must match a case in the frame's
   * switches.
   */
  public final ModuleMethod get$Mnsimple$Mnname;

  public final ModuleMethod android$Mnlog$Mnform;

  public final ModuleMethod add$Mnto$Mnform$Mnenvironment;

  public final ModuleMethod lookup$Mnin$Mnform$Mnenvironment;

  public final ModuleMethod is$Mnbound$Mnin$Mnform$Mnenvironment;

  public final ModuleMethod add$Mnto$Mnglobal$Mnvar$Mnenvironment;

  public final ModuleMethod add$Mnto$Mnevents;

  public final ModuleMethod add$Mnto$Mncomponents;

  public final ModuleMethod add$Mnto$Mnglobal$Mnvars;

  public final ModuleMethod add$Mnto$Mnform$Mndo$Mnafter$Mncreation;

  public final ModuleMethod send$Mnerror;

  public final ModuleMethod process$Mnexception;

  public final ModuleMethod dispatchEvent;

  public final ModuleMethod dispatchGenericEvent;

  public final ModuleMethod lookup$Mnhandler;

  public final ModuleMethod $define;

  public final ModuleMethod Button1$Click;

  /**
   * Records the screen's structure without creating components, except in REPL mode, where each
   * step is applied through the runtime right away and its result is written to $ctx's consumer.
   * The environments must be created before anything is added to them further down.
   */
  public final void run(CallContext $ctx) throws Throwable {
    Consumer $result = $ctx.consumer;
    runtime.$instance.run();
    $Stdebug$Mnform$St = Boolean.FALSE;
    // The form environment is named after the form symbol and the global one after that name plus
    // "-global-vars", giving "no_int" and "no_int-global-vars".
    form$Mnenvironment = Environment.make(misc.symbol$To$String(formNameSymbol));
    FString globalVarsName = strings.stringAppend(misc.symbol$To$String(formNameSymbol), "-global-vars");
    global$Mnvar$Mnenvironment = Environment.make(globalVarsName == null ? null : globalVarsName.toString());
    // The static instance pointer stays null while the screen is being described; $define sets it
    // to this only after run has finished.
    no_int = null;
    form$Mnname$Mnsymbol = formNameSymbol;
    // Each queue is reset to empty because the add* methods only prepend, so running this again
    // would otherwise duplicate every entry.
    events$Mnto$Mnregister = LList.Empty;
    components$Mnto$Mncreate = LList.Empty;
    global$Mnvars$Mnto$Mncreate = LList.Empty;
    form$Mndo$Mnafter$Mncreation = LList.Empty;
    runtime.$instance.run();
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      runtime.setAndCoerceProperty$Ex(formNameSymbol, alignHorizontalProp, alignHorizontalValue, numberType);
      runtime.setAndCoerceProperty$Ex(formNameSymbol, alignVerticalProp, alignVerticalValue, numberType);
      runtime.setAndCoerceProperty$Ex(formNameSymbol, appIdProp, "YOUR_APP_ID", textType);
      runtime.setAndCoerceProperty$Ex(formNameSymbol, appNameProp, "smartQ", textType);
      runtime.setAndCoerceProperty$Ex(formNameSymbol, backgroundImageProp, "empty.jpg", textType);
      runtime.setAndCoerceProperty$Ex(formNameSymbol, minSdkProp, minSdkValue, numberType);
      runtime.setAndCoerceProperty$Ex(formNameSymbol, receiveSharedTextProp, "none", textType);
      Values.writeValues(runtime.setAndCoerceProperty$Ex(formNameSymbol, titleProp, "no_int", textType), $result);
    } else {
      // Outside the REPL, form properties are wrapped in a Promise so they are not applied until
      // $define forces the after-creation queue, which happens once every component exists.
      addToFormDoAfterCreation(new Promise(formPropertiesThunk));
    }
    Label1 = null;
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      Values.writeValues(runtime.addComponentWithinRepl(formNameSymbol, label1ReplClassName, label1Name, label1ReplThunk), $result);
    } else {
      addToComponents(formNameSymbol, label1ClassName, label1Name, label1Thunk);
    }
    Label2 = null;
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      // Boolean.FALSE as the init thunk means Label2 gets no property setup; $define skips FALSE
      // thunks, and the same holds for Label3 and Dynamic_Text_Box1.
      Values.writeValues(runtime.addComponentWithinRepl(formNameSymbol, label2ReplClassName, label2Name, Boolean.FALSE), $result);
    } else {
      addToComponents(formNameSymbol, label2ClassName, label2Name, Boolean.FALSE);
    }
    Label3 = null;
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      Values.writeValues(runtime.addComponentWithinRepl(formNameSymbol, label3ReplClassName, label3Name, Boolean.FALSE), $result);
    } else {
      addToComponents(formNameSymbol, label3ClassName, label3Name, Boolean.FALSE);
    }
    Button1 = null;
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      Values.writeValues(runtime.addComponentWithinRepl(formNameSymbol, button1ReplClassName, button1Name, button1ReplThunk), $result);
    } else {
      addToComponents(formNameSymbol, button1ClassName, button1Name, button1Thunk);
    }
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      // The click handler is bound under Button1$Click, the name lookupHandler has to produce for
      // Button1's Click event to reach it.
      runtime.addToCurrentFormEnvironment(button1ClickSymbol, Button1$Click);
    } else {
      addToFormEnvironment(button1ClickSymbol, Button1$Click);
    }
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      EventDispatcher.registerEventForDelegation((HandlesEventDispatching) runtime.$Stthis$Mnform$St, "Button1", "Click");
    } else {
      // Queues the (Button1 . Click) pair, which $define turns into an event-delegation
      // registration.
      addToEvents(button1Name, clickSymbol);
    }
    Dynamic_Text_Box1 = null;
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      Values.writeValues(runtime.addComponentWithinRepl(formNameSymbol, dynamicTextBox1ReplClassName, dynamicTextBox1Name, Boolean.FALSE), $result);
    } else {
      addToComponents(formNameSymbol, dynamicTextBox1ClassName, dynamicTextBox1Name, Boolean.FALSE);
    }
    runtime.initRuntime();
  }

  /**
   * Scheme names under which the constructor publishes the ModuleMethods.
   */
  static final SimpleSymbol lookupHandlerSymbol;

  static final SimpleSymbol dispatchGenericEventSymbol;

  static final SimpleSymbol dispatchEventSymbol;

  static final SimpleSymbol sendErrorSymbol;

  static final SimpleSymbol addToFormDoAfterCreationSymbol;

  static final SimpleSymbol addToGlobalVarsSymbol;

  static final SimpleSymbol addToComponentsSymbol;

  static final SimpleSymbol addToEventsSymbol;

  static final SimpleSymbol addToGlobalVarEnvironmentSymbol;

  static final SimpleSymbol isBoundInFormEnvironmentSymbol;

  static final SimpleSymbol lookupInFormEnvironmentSymbol;

  static final SimpleSymbol addToFormEnvironmentSymbol;

  static final SimpleSymbol androidLogFormSymbol;

  static final SimpleSymbol getSimpleNameSymbol;

  /**
   * Fully qualified class names that $define passes to Invoke.make to instantiate each component.
   */
  static final FString dynamicTextBox1ClassName;

  static final SimpleSymbol dynamicTextBox1Name;

  static final FString dynamicTextBox1ReplClassName;

  static final SimpleSymbol clickSymbol;

  static final SimpleSymbol button1ClickSymbol;

  static final SimpleSymbol textType;

  static final PairWithPosition openScreenLocation;

  static final FString button1ClassName;

  static final SimpleSymbol widthProp;

  static final IntNum buttonTextColorValue;

  static final SimpleSymbol shapeProp;

  static final IntNum fontTypefaceValue;

  static final SimpleSymbol fontTypefaceProp;

  static final IntNum buttonBackgroundColorValue;

  static final SimpleSymbol backgroundColorProp;

  static final SimpleSymbol button1Name;

  static final FString button1ReplClassName;

  static final FString label3ClassName;

  static final SimpleSymbol label3Name;

  static final FString label3ReplClassName;

  static final FString label2ClassName;

  static final SimpleSymbol label2Name;

  static final FString label2ReplClassName;

  static final FString label1ClassName;

  static final IntNum labelTextColorValue;

  static final SimpleSymbol textColorProp;

  static final IntNum textAlignmentValue;

  static final SimpleSymbol textAlignmentProp;

  static final SimpleSymbol textProp;

  static final IntNum fillParentValue;

  static final SimpleSymbol heightProp;

  static final IntNum fontSizeValue;

  static final SimpleSymbol fontSizeProp;

  static final SimpleSymbol booleanType;

  static final SimpleSymbol fontBoldProp;

  static final SimpleSymbol label1Name;

  static final FString label1ReplClassName;

  static final SimpleSymbol titleProp;

  static final SimpleSymbol receiveSharedTextProp;

  static final IntNum minSdkValue;

  static final SimpleSymbol minSdkProp;

  static final SimpleSymbol backgroundImageProp;

  static final SimpleSymbol appNameProp;

  static final SimpleSymbol appIdProp;

  static final IntNum alignVerticalValue;

  static final SimpleSymbol alignVerticalProp;

  static final SimpleSymbol numberType;

  static final IntNum alignHorizontalValue;

  static final SimpleSymbol alignHorizontalProp;

  static final SimpleSymbol nullValueSymbol;

  static final SimpleSymbol formNameSymbol;

  public Boolean $Stdebug$Mnform$St;

  public Label Label1;

  public Label Label2;

  public Label Label3;

  public Button Button1;

  public MakeroidDynamicTextBox Dynamic_Text_Box1;

  public Environment form$Mnenvironment;

  public Environment global$Mnvar$Mnenvironment;

  public Symbol form$Mnname$Mnsymbol;

  /**
   * Applies the same form properties as the REPL branch of run, each coerced through the type
   * symbol given with it. Only the Title call's result is returned, and this runs via
   * formPropertiesThunk when $define forces the Promise.
   */
  static Object formProperties() throws Throwable {
    runtime.setAndCoerceProperty$Ex(formNameSymbol, alignHorizontalProp, alignHorizontalValue, numberType);
    runtime.setAndCoerceProperty$Ex(formNameSymbol, alignVerticalProp, alignVerticalValue, numberType);
    runtime.setAndCoerceProperty$Ex(formNameSymbol, appIdProp, "YOUR_APP_ID", textType);
    runtime.setAndCoerceProperty$Ex(formNameSymbol, appNameProp, "smartQ", textType);
    runtime.setAndCoerceProperty$Ex(formNameSymbol, backgroundImageProp, "empty.jpg", textType);
    runtime.setAndCoerceProperty$Ex(formNameSymbol, minSdkProp, minSdkValue, numberType);
    runtime.setAndCoerceProperty$Ex(formNameSymbol, receiveSharedTextProp, "none", textType);
    return runtime.setAndCoerceProperty$Ex(formNameSymbol, titleProp, "no_int", textType);
  }

  /**
   * Label1 properties. A Height of fillParentValue (-2) makes the label fill its parent. The Repl
   * variant runs through label1ReplThunk in the REPL, the plain one through label1Thunk from $define.
   */
  static Object label1PropertiesRepl() throws Throwable {
    // FontBold is set before the other properties and is coerced as a boolean, unlike the number
    // and text values that follow.
    runtime.setAndCoerceProperty$Ex(label1Name, fontBoldProp, Boolean.TRUE, booleanType);
    runtime.setAndCoerceProperty$Ex(label1Name, fontSizeProp, fontSizeValue, numberType);
    runtime.setAndCoerceProperty$Ex(label1Name, heightProp, fillParentValue, numberType);
    runtime.setAndCoerceProperty$Ex(label1Name, textProp, "No internet connection..", textType);
    runtime.setAndCoerceProperty$Ex(label1Name, textAlignmentProp, textAlignmentValue, numberType);
    return runtime.setAndCoerceProperty$Ex(label1Name, textColorProp, labelTextColorValue, numberType);
  }

  static Object label1Properties() throws Throwable {
    runtime.setAndCoerceProperty$Ex(label1Name, fontBoldProp, Boolean.TRUE, booleanType);
    runtime.setAndCoerceProperty$Ex(label1Name, fontSizeProp, fontSizeValue, numberType);
    runtime.setAndCoerceProperty$Ex(label1Name, heightProp, fillParentValue, numberType);
    runtime.setAndCoerceProperty$Ex(label1Name, textProp, "No internet connection..", textType);
    runtime.setAndCoerceProperty$Ex(label1Name, textAlignmentProp, textAlignmentValue, numberType);
    return runtime.setAndCoerceProperty$Ex(label1Name, textColorProp, labelTextColorValue, numberType);
  }

  /**
   * FontSize reuses minSdkValue and Shape reuses textAlignmentValue, so the button gets 19 and 1;
   * changing either constant for its first use also changes the button. The body is identical to
   * button1Properties.
   */
  static Object button1PropertiesRepl() throws Throwable {
    runtime.setAndCoerceProperty$Ex(button1Name, backgroundColorProp, buttonBackgroundColorValue, numberType);
    runtime.setAndCoerceProperty$Ex(button1Name, fontBoldProp, Boolean.TRUE, booleanType);
    runtime.setAndCoerceProperty$Ex(button1Name, fontSizeProp, minSdkValue, numberType);
    runtime.setAndCoerceProperty$Ex(button1Name, fontTypefaceProp, fontTypefaceValue, numberType);
    runtime.setAndCoerceProperty$Ex(button1Name, shapeProp, textAlignmentValue, numberType);
    runtime.setAndCoerceProperty$Ex(button1Name, textProp, "Click to Reload!", textType);
    runtime.setAndCoerceProperty$Ex(button1Name, textColorProp, buttonTextColorValue, numberType);
    return runtime.setAndCoerceProperty$Ex(button1Name, widthProp, fillParentValue, numberType);
  }

  static Object button1Properties() throws Throwable {
    runtime.setAndCoerceProperty$Ex(button1Name, backgroundColorProp, buttonBackgroundColorValue, numberType);
    runtime.setAndCoerceProperty$Ex(button1Name, fontBoldProp, Boolean.TRUE, booleanType);
    runtime.setAndCoerceProperty$Ex(button1Name, fontSizeProp, minSdkValue, numberType);
    runtime.setAndCoerceProperty$Ex(button1Name, fontTypefaceProp, fontTypefaceValue, numberType);
    runtime.setAndCoerceProperty$Ex(button1Name, shapeProp, textAlignmentValue, numberType);
    runtime.setAndCoerceProperty$Ex(button1Name, textProp, "Click to Reload!", textType);
    runtime.setAndCoerceProperty$Ex(button1Name, textColorProp, buttonTextColorValue, numberType);
    return runtime.setAndCoerceProperty$Ex(button1Name, widthProp, fillParentValue, numberType);
  }

  /**
   * setThisForm runs first so the runtime acts on this form, then the "open another screen"
   * primitive is called with "Screen3". openScreenLocation supplies the source position for any
   * error it reports.
   */
  public Object Button1$Click() throws Throwable {
    runtime.setThisForm();
    return runtime.callYailPrimitive(runtime.open$Mnanother$Mnscreen, LList.list1("Screen3"), openScreenLocation, "open another screen");
  }

  /**
   * Gives the runtime class's short name, for example "Button" for a Button instance, which
   * dispatchGenericEvent uses to build handler names; a null component throws
   * NullPointerException.
   */
  public String getSimpleName(Object component) {
    return component.getClass().getSimpleName();
  }

  public void androidLogForm(Object message) {
  }

  /**
   * put replaces any earlier binding for the same name. form$Mnenvironment must already exist,
   * which run ensures.
   */
  public void addToFormEnvironment(Symbol name, Object value) {
    androidLogForm(Format.formatToString(0, "Adding ~A to env ~A with value ~A", name, form$Mnenvironment, value));
    form$Mnenvironment.put(name, value);
  }

  /**
   * Falls back to the default both before run creates the environment and when the name is
   * unbound, so a caller cannot tell those apart from a name actually bound to the default value.
   */
  public Object lookupInFormEnvironment(Symbol name, Object defaultValue) {
    return (form$Mnenvironment != null && form$Mnenvironment.isBound(name)) ? form$Mnenvironment.get(name) : defaultValue;
  }

  /**
   * Boolean.FALSE is the "not found" value that dispatchGenericEvent tests for.
   */
  public Object lookupInFormEnvironment(Symbol name) {
    return lookupInFormEnvironment(name, Boolean.FALSE);
  }

  /**
   * Unlike lookupInFormEnvironment this does not guard against a null environment, so it needs run
   * to have executed first.
   */
  public boolean isBoundInFormEnvironment(Symbol name) {
    return form$Mnenvironment.isBound(name);
  }

  public void addToGlobalVarEnvironment(Symbol name, Object value) {
    androidLogForm(Format.formatToString(0, "Adding ~A to env ~A with value ~A", name, global$Mnvar$Mnenvironment, value));
    global$Mnvar$Mnenvironment.put(name, value);
  }

  static ModuleMethod nullThunk = null;

  public LList components$Mnto$Mncreate;

  public LList events$Mnto$Mnregister;

  public LList global$Mnvars$Mnto$Mncreate;

  public LList form$Mndo$Mnafter$Mncreation;

  /**
   * Each entry is a (component . event) pair; prepending means $define registers events in the
   * reverse of the order they were added.
   */
  public void addToEvents(Object componentName, Object eventName) {
    events$Mnto$Mnregister = lists.cons(lists.cons(componentName, eventName), events$Mnto$Mnregister);
  }

  /**
   * Each entry is a four-element list (container, class name, component name, init thunk or
   * FALSE); $define reverses the queue to get back the order of the calls.
   */
  public void addToComponents(Object containerName, Object componentType, Object componentName, Object initThunk) {
    components$Mnto$Mncreate = lists.cons(LList.list4(containerName, componentType, componentName, initThunk), components$Mnto$Mncreate);
  }

  /**
   * Entries are (variable, value thunk) pairs; thunks are applied only in $define, after
   * components exist.
   */
  public void addToGlobalVars(Object var, Object valueThunk) {
    global$Mnvars$Mnto$Mncreate = lists.cons(LList.list2(var, valueThunk), global$Mnvars$Mnto$Mncreate);
  }

  /**
   * Holds thunks or Promises that $define forces oldest first, once every component has been
   * created.
   */
  public void addToFormDoAfterCreation(Object thunk) {
    form$Mndo$Mnafter$Mncreation = lists.cons(thunk, form$Mndo$Mnafter$Mncreation);
  }

  public void sendError(Object error) {
    // The error is passed on as its string form, or as null when the error itself is null.
    RetValManager.sendError(error == null ? null : error.toString());
  }

  /**
   * The message is fetched by calling getMessage through Kawa's named-part lookup rather than a
   * Java cast, so any object with that method works. A YailRuntimeError keeps its own error type,
   * anything else is shown as "Runtime Error", and the alert's button reads "End Application".
   */
  public void processException(Object ex) {
    Object message;
    try {
      message = Scheme.applyToArgs.apply1(GetNamedPart.getNamedPart.apply2(ex, getMessageSymbol));
    } catch (Throwable $ex) {
      throw rethrow($ex);
    }
    String messageString = message == null ? null : message.toString();
    String errorType = ex instanceof YailRuntimeError ? ((YailRuntimeError) ex).getErrorType() : "Runtime Error";
    RuntimeErrorAlert.alert(this, messageString, errorType, "End Application");
  }

  /**
   * Returns true only when the handler ran without throwing. If the component name is not bound in
   * the form environment, delegation for that event is dropped so the runtime stops sending it. If
   * the name is bound to a different object, the event is ignored but stays registered.
   */
  @Override
  public boolean dispatchEvent(Component component, String componentName, String eventName, Object[] args) {
    boolean ret = true;
    SimpleSymbol registeredObject = misc.string$To$Symbol(componentName);
    if (isBoundInFormEnvironment(registeredObject))
      if (lookupInFormEnvironment(registeredObject) == component) {
        Object handler = lookupHandler(componentName, eventName);
        try {
          // The Java args array becomes a Scheme list from index 0 and is applied as the handler's
          // argument list.
          Scheme.apply.apply2(handler, LList.makeList(args, 0));
        } catch (PermissionException permissionException) {
          permissionException.printStackTrace();
          // Every event but the form's own PermissionNeeded reports PermissionDenied; that one is
          // shown as an exception instead, so it cannot trigger itself again.
          if (this != component || !IsEqual.apply(eventName, "PermissionNeeded"))
            PermissionDenied(component, eventName, permissionException.getPermissionNeeded());
          else
            processException(permissionException);
          // Both failure branches report false so the caller knows the event was not handled.
          ret = false;
        } catch (Throwable throwable) {
          androidLogForm(throwable.getMessage());
          throwable.printStackTrace();
          processException(throwable);
          ret = false;
        }
      } else {
        ret = false;
      }
    else {
      EventDispatcher.unregisterEventForDelegation(this, componentName, eventName);
      ret = false;
    }
    return ret;
  }

  /**
   * Handlers are named "any$" plus the component's class name, "$" and the event, so a Click from
   * a Button looks for any$Button$Click. The handler gets the component, the notAlreadyHandled
   * flag as a Scheme boolean, then the event's own arguments. With no such binding nothing
   * happens, and errors are reported but, unlike dispatchEvent, nothing is returned.
   */
  @Override
  public void dispatchGenericEvent(Component component, String eventName, boolean notAlreadyHandled, Object[] args) {
    SimpleSymbol handlerSymbol = misc.string$To$Symbol(strings.stringAppend("any$", getSimpleName(component), "$", eventName));
    Object handler = lookupInFormEnvironment(handlerSymbol);
    if (handler != Boolean.FALSE) {
      try {
        Object handlerArgs = lists.cons(component, lists.cons((notAlreadyHandled ? Boolean.TRUE : Boolean.FALSE), LList.makeList(args, 0)));
        Scheme.apply.apply2(handler, handlerArgs);
      } catch (PermissionException permissionException) {
        permissionException.printStackTrace();
        if (this != component || !IsEqual.apply(eventName, "PermissionNeeded"))
          PermissionDenied(component, eventName, permissionException.getPermissionNeeded());
        else
          processException(permissionException);
      } catch (Throwable throwable) {
        androidLogForm(throwable.getMessage());
        throwable.printStackTrace();
        processException(throwable);
      }
    }
  }

  static final SimpleSymbol getMessageSymbol;

  /**
   * Null names go to makeFullEventName as null strings; the result is Boolean.FALSE when no
   * handler is bound under the combined name.
   */
  public Object lookupHandler(Object componentName, Object eventName) {
    String fullEventName = EventDispatcher.makeFullEventName((componentName == null) ? null : componentName.toString(), (eventName == null) ? null : eventName.toString());
    return lookupInFormEnvironment(misc.string$To$Symbol(fullEventName));
  }

  /**
   * Scheme defaults are installed before run so the Kawa operations it uses have a language set.
   * An Exception from run is reported, and building continues with whatever had been queued. Any
   * Throwable not handled inside is rethrown unchecked.
   */
  @Override
  public void $define() {
    try {
      Language.setDefaults(Scheme.getInstance());
      try {
        run();
      } catch (Exception ex) {
        androidLogForm(ex.getMessage());
        processException(ex);
      }
      no_int = this;
      // The form binds itself under its own name so that components whose container is
      // formNameSymbol find it in the creation loop.
      addToFormEnvironment(formNameSymbol, this);
      Pair eventPair;
      for (Object lst = events$Mnto$Mnregister; lst != LList.Empty; lst = eventPair.getCdr()) {
        try {
          eventPair = (Pair) lst;
        } catch (ClassCastException classCastException) {
          throw new WrongType(classCastException, "arg0", -2, lst);
        }
        Object eventInfo = eventPair.getCar();
        Object componentName = lists.car.apply1(eventInfo);
        String componentNameString = (componentName == null) ? null : componentName.toString();
        Object eventName = lists.cdr.apply1(eventInfo);
        // Component and event names are passed on as strings, with null staying null.
        EventDispatcher.registerEventForDelegation(this, componentNameString, (eventName == null) ? null : eventName.toString());
      }
      try {
        // Reversing restores the order of the addToComponents calls; the same reversed list drives
        // the creation, property and Initialize loops.
        LList components = lists.reverse(components$Mnto$Mncreate);
        // *the-null-value* joins the global variables, produced by nullThunk, which returns null.
        addToGlobalVars(nullValueSymbol, nullThunk);
        Pair componentPair;
        for (Object lst = components; lst != LList.Empty; lst = componentPair.getCdr()) {
          try {
            componentPair = (Pair) lst;
          } catch (ClassCastException classCastException) {
            throw new WrongType(classCastException, "arg0", -2, lst);
          }
          Object componentInfo = componentPair.getCar();
          Object componentName = lists.caddr.apply1(componentInfo);
          lists.cadddr.apply1(componentInfo);
          Object componentType = lists.cadr.apply1(componentInfo);
          Object containerName = lists.car.apply1(componentInfo);
          Symbol containerSymbol;
          try {
            containerSymbol = (Symbol) containerName;
          } catch (ClassCastException classCastException) {
            throw new WrongType(classCastException, "lookup-in-form-environment", 0, containerName);
          }
          Object container = lookupInFormEnvironment(containerSymbol);
          // The component class is instantiated with its container as the constructor argument,
          // then stored in the public field whose name is the component symbol, such as Button1. A
          // component without a matching field cannot be stored.
          Object componentObject = Invoke.make.apply2(componentType, container);
          SlotSet.set$Mnfield$Ex.apply3(this, componentName, componentObject);
          Symbol componentSymbol;
          try {
            componentSymbol = (Symbol) componentName;
          } catch (ClassCastException classCastException) {
            throw new WrongType(classCastException, "add-to-form-environment", 0, componentName);
          }
          addToFormEnvironment(componentSymbol, componentObject);
        }
        LList varValuePairs = lists.reverse(global$Mnvars$Mnto$Mncreate);
        Pair varPair;
        for (Object lst = varValuePairs; lst != LList.Empty; lst = varPair.getCdr()) {
          try {
            varPair = (Pair) lst;
          } catch (ClassCastException classCastException) {
            throw new WrongType(classCastException, "arg0", -2, lst);
          }
          Object varInfo = varPair.getCar();
          Object var = lists.car.apply1(varInfo);
          Object valueThunk = lists.cadr.apply1(varInfo);
          Symbol varSymbol;
          try {
            varSymbol = (Symbol) var;
          } catch (ClassCastException classCastException) {
            throw new WrongType(classCastException, "add-to-global-var-environment", 0, var);
          }
          // The value thunk is applied now and its result, not the thunk, is what gets bound.
          addToGlobalVarEnvironment(varSymbol, Scheme.applyToArgs.apply1(valueThunk));
        }
        Pair thunkPair;
        // Forced oldest first; outside the REPL this is where the form-properties Promise from run
        // is applied, after every component exists.
        for (Object lst = lists.reverse(form$Mndo$Mnafter$Mncreation); lst != LList.Empty; lst = thunkPair.getCdr()) {
          try {
            thunkPair = (Pair) lst;
          } catch (ClassCastException classCastException) {
            throw new WrongType(classCastException, "arg0", -2, lst);
          }
          misc.force(thunkPair.getCar());
        }
        Pair initPair;
        for (Object lst = components; lst != LList.Empty; lst = initPair.getCdr()) {
          try {
            initPair = (Pair) lst;
          } catch (ClassCastException classCastException) {
            throw new WrongType(classCastException, "arg0", -2, lst);
          }
          Object componentInfo = initPair.getCar();
          lists.caddr.apply1(componentInfo);
          Object initThunk = lists.cadddr.apply1(componentInfo);
          // FALSE marks a component with no property thunk, so Label2, Label3 and
          // Dynamic_Text_Box1 are skipped here.
          if (initThunk != Boolean.FALSE) {
            Scheme.applyToArgs.apply1(initThunk);
          }
        }
        Pair initializePair;
        for (Object lst = components; lst != LList.Empty; lst = initializePair.getCdr()) {
          try {
            initializePair = (Pair) lst;
          } catch (ClassCastException classCastException) {
            throw new WrongType(classCastException, "arg0", -2, lst);
          }
          Object componentInfo = initializePair.getCar();
          Object componentName = lists.caddr.apply1(componentInfo);
          lists.cadddr.apply1(componentInfo);
          // Initialize is called only after every component's properties have been set, reading
          // each component back from its field by name.
          callInitialize(SlotGet.field.apply2(this, componentName));
        }
      } catch (YailRuntimeError yailRuntimeError) {
        // A YailRuntimeError skips the remaining creation steps and is shown through
        // processException; other throwables reach the outer rethrow.
        processException(yailRuntimeError);
      }
    } catch (Throwable $ex) {
      throw rethrow($ex);
    }
  }

  /**
   * Concatenates the names of the given symbols into one new symbol; for example, symbols Button1
   * and Click give Button1Click. An element that is not a Symbol throws WrongType as argument 1 of
   * symbol->string.
   */
  public static SimpleSymbol symbolAppend(Object[] argsArray) throws Throwable {
    LList args = LList.makeList(argsArray, 0);
    LList accum = LList.Empty;
    Object lst = args;
    while (lst != LList.Empty) {
      Pair pair;
      try {
        pair = (Pair) lst;
      } catch (ClassCastException classCastException) {
        throw new WrongType(classCastException, "arg0", -2, lst);
      }
      lst = pair.getCdr();
      Object element = pair.getCar();
      Symbol symbol;
      try {
        symbol = (Symbol) element;
      } catch (ClassCastException classCastException) {
        throw new WrongType(classCastException, "symbol->string", 1, element);
      }
      // Names are prepended and then reversed in place before appending, which keeps them in
      // argument order.
      accum = Pair.make(misc.symbol$To$String(symbol), accum);
    }
    Object appended = Scheme.apply.apply2(strings.string$Mnappend, LList.reverseInPlace(accum));
    CharSequence arg;
    try {
      arg = (CharSequence) appended;
    } catch (ClassCastException classCastException) {
      throw new WrongType(classCastException, "string->symbol", 1, appended);
    }
    return misc.string$To$Symbol(arg);
  }

  /**
   * The body of nullThunk, supplying the null that *the-null-value* is bound to.
   */
  static Object nullValue() {
    return null;
  }

  /**
   * Selectors passed here must match the cases in NoIntFrame. lookup-in-form-environment uses 4
   * for both of its arities, which is why no method uses 5. The static thunk fields are reassigned
   * on every construction and so point at the latest instance's frame.
   */
  public no_int() {
    ModuleInfo.register(this);
    NoIntFrame frame = new NoIntFrame();
    frame.form = this;
    this.get$Mnsimple$Mnname = new ModuleMethod(frame, 1, getSimpleNameSymbol, 4097);
    this.android$Mnlog$Mnform = new ModuleMethod(frame, 2, androidLogFormSymbol, 4097);
    this.add$Mnto$Mnform$Mnenvironment = new ModuleMethod(frame, 3, addToFormEnvironmentSymbol, 8194);
    this.lookup$Mnin$Mnform$Mnenvironment = new ModuleMethod(frame, 4, lookupInFormEnvironmentSymbol, 8193);
    this.is$Mnbound$Mnin$Mnform$Mnenvironment = new ModuleMethod(frame, 6, isBoundInFormEnvironmentSymbol, 4097);
    this.add$Mnto$Mnglobal$Mnvar$Mnenvironment = new ModuleMethod(frame, 7, addToGlobalVarEnvironmentSymbol, 8194);
    this.add$Mnto$Mnevents = new ModuleMethod(frame, 8, addToEventsSymbol, 8194);
    this.add$Mnto$Mncomponents = new ModuleMethod(frame, 9, addToComponentsSymbol, 16388);
    this.add$Mnto$Mnglobal$Mnvars = new ModuleMethod(frame, 10, addToGlobalVarsSymbol, 8194);
    this.add$Mnto$Mnform$Mndo$Mnafter$Mncreation = new ModuleMethod(frame, 11, addToFormDoAfterCreationSymbol, 4097);
    this.send$Mnerror = new ModuleMethod(frame, 12, sendErrorSymbol, 4097);
    this.process$Mnexception = new ModuleMethod(frame, 13, "process-exception", 4097);
    this.dispatchEvent = new ModuleMethod(frame, 14, dispatchEventSymbol, 16388);
    this.dispatchGenericEvent = new ModuleMethod(frame, 15, dispatchGenericEventSymbol, 16388);
    this.lookup$Mnhandler = new ModuleMethod(frame, 16, lookupHandlerSymbol, 8194);
    // The thunks have no name because they are only passed around as values, for example in
    // addComponentWithinRepl and addToComponents.
    nullThunk = new ModuleMethod(frame, 17, null, 0);
    nullThunk.setProperty("source-location", "/tmp/runtime4998515542034183752.scm:615");
    this.$define = new ModuleMethod(frame, 18, "$define", 0);
    formPropertiesThunk = new ModuleMethod(frame, 19, null, 0);
    label1ReplThunk = new ModuleMethod(frame, 20, null, 0);
    label1Thunk = new ModuleMethod(frame, 21, null, 0);
    button1ReplThunk = new ModuleMethod(frame, 22, null, 0);
    button1Thunk = new ModuleMethod(frame, 23, null, 0);
    this.Button1$Click = new ModuleMethod(frame, 24, button1ClickSymbol, 0);
  }

  /**
   * Runnable entry point. Values that run(context) writes, such as REPL property results, go to
   * VoidConsumer and are dropped. The saved consumer and any caught error are then handed to
   * ModuleBody.runCleanup.
   */
  @Override
  public void run() {
    CallContext context = CallContext.getInstance();
    Consumer consumer = context.consumer;
    context.consumer = VoidConsumer.instance;
    Throwable error;
    try {
      run(context);
      error = null;
    } catch (Throwable throwable) {
      error = throwable;
    }
    ModuleBody.runCleanup(context, error, consumer);
  }

  /**
   * The cast to T is erased at runtime, and callers infer T as RuntimeException, so checked
   * throwables pass through unwrapped without a throws clause. The return type lets callers write
   * throw rethrow(ex) so the compiler sees the path end.
   */
  private static <T extends Throwable> RuntimeException rethrow(Throwable ex) throws T {
    throw (T) ex;
  }

  /**
   * The most recently defined instance; it is null while run executes and is set by $define.
   */
  public static no_int no_int;

  static ModuleMethod formPropertiesThunk = null;

  static ModuleMethod label1ReplThunk = null;

  static ModuleMethod label1Thunk = null;

  static ModuleMethod button1ReplThunk = null;

  static ModuleMethod button1Thunk = null;

  static {
    // readResolve swaps each new symbol for the canonical one with that name, so identity tests
    // against symbols made elsewhere, as with misc.string$To$Symbol in dispatchEvent, match.
    try {
      lookupHandlerSymbol = (SimpleSymbol) new SimpleSymbol("lookup-handler").readResolve();
      dispatchGenericEventSymbol = (SimpleSymbol) new SimpleSymbol("dispatchGenericEvent").readResolve();
      dispatchEventSymbol = (SimpleSymbol) new SimpleSymbol("dispatchEvent").readResolve();
      sendErrorSymbol = (SimpleSymbol) new SimpleSymbol("send-error").readResolve();
      addToFormDoAfterCreationSymbol = (SimpleSymbol) new SimpleSymbol("add-to-form-do-after-creation").readResolve();
      addToGlobalVarsSymbol = (SimpleSymbol) new SimpleSymbol("add-to-global-vars").readResolve();
      addToComponentsSymbol = (SimpleSymbol) new SimpleSymbol("add-to-components").readResolve();
      addToEventsSymbol = (SimpleSymbol) new SimpleSymbol("add-to-events").readResolve();
      addToGlobalVarEnvironmentSymbol = (SimpleSymbol) new SimpleSymbol("add-to-global-var-environment").readResolve();
      isBoundInFormEnvironmentSymbol = (SimpleSymbol) new SimpleSymbol("is-bound-in-form-environment").readResolve();
      lookupInFormEnvironmentSymbol = (SimpleSymbol) new SimpleSymbol("lookup-in-form-environment").readResolve();
      addToFormEnvironmentSymbol = (SimpleSymbol) new SimpleSymbol("add-to-form-environment").readResolve();
      androidLogFormSymbol = (SimpleSymbol) new SimpleSymbol("android-log-form").readResolve();
      getSimpleNameSymbol = (SimpleSymbol) new SimpleSymbol("get-simple-name").readResolve();
      dynamicTextBox1ClassName = new FString("com.google.appinventor.components.runtime.MakeroidDynamicTextBox");
      dynamicTextBox1Name = (SimpleSymbol) new SimpleSymbol("Dynamic_Text_Box1").readResolve();
      dynamicTextBox1ReplClassName = new FString("com.google.appinventor.components.runtime.MakeroidDynamicTextBox");
      clickSymbol = (SimpleSymbol) new SimpleSymbol("Click").readResolve();
      button1ClickSymbol = (SimpleSymbol) new SimpleSymbol("Button1$Click").readResolve();
      textType = (SimpleSymbol) new SimpleSymbol("text").readResolve();
      openScreenLocation = PairWithPosition.make(textType, LList.Empty, "/tmp/1651168604792_0.8077089705044895-0/youngandroidproject/../src/io/zaldatec/exampleuser/smartQ/no_int.yail", 282702);
      button1ClassName = new FString("com.google.appinventor.components.runtime.Button");
      widthProp = (SimpleSymbol) new SimpleSymbol("Width").readResolve();
      buttonTextColorValue = IntNum.make(new int[]{-17041417, 0});
      shapeProp = (SimpleSymbol) new SimpleSymbol("Shape").readResolve();
      fontTypefaceValue = IntNum.make(4);
      fontTypefaceProp = (SimpleSymbol) new SimpleSymbol("FontTypeface").readResolve();
      buttonBackgroundColorValue = IntNum.make(133494003);
      backgroundColorProp = (SimpleSymbol) new SimpleSymbol("BackgroundColor").readResolve();
      button1Name = (SimpleSymbol) new SimpleSymbol("Button1").readResolve();
      button1ReplClassName = new FString("com.google.appinventor.components.runtime.Button");
      label3ClassName = new FString("com.google.appinventor.components.runtime.Label");
      label3Name = (SimpleSymbol) new SimpleSymbol("Label3").readResolve();
      label3ReplClassName = new FString("com.google.appinventor.components.runtime.Label");
      label2ClassName = new FString("com.google.appinventor.components.runtime.Label");
      label2Name = (SimpleSymbol) new SimpleSymbol("Label2").readResolve();
      label2ReplClassName = new FString("com.google.appinventor.components.runtime.Label");
      label1ClassName = new FString("com.google.appinventor.components.runtime.Label");
      labelTextColorValue = IntNum.make(new int[]{-17835816, 0});
      textColorProp = (SimpleSymbol) new SimpleSymbol("TextColor").readResolve();
      textAlignmentValue = IntNum.make(1);
      textAlignmentProp = (SimpleSymbol) new SimpleSymbol("TextAlignment").readResolve();
      textProp = (SimpleSymbol) new SimpleSymbol("Text").readResolve();
      fillParentValue = IntNum.make(-2);
      heightProp = (SimpleSymbol) new SimpleSymbol("Height").readResolve();
      fontSizeValue = IntNum.make(21);
      fontSizeProp = (SimpleSymbol) new SimpleSymbol("FontSize").readResolve();
      booleanType = (SimpleSymbol) new SimpleSymbol("boolean").readResolve();
      fontBoldProp = (SimpleSymbol) new SimpleSymbol("FontBold").readResolve();
      label1Name = (SimpleSymbol) new SimpleSymbol("Label1").readResolve();
      label1ReplClassName = new FString("com.google.appinventor.components.runtime.Label");
      titleProp = (SimpleSymbol) new SimpleSymbol("Title").readResolve();
      receiveSharedTextProp = (SimpleSymbol) new SimpleSymbol("ReceiveSharedText").readResolve();
      minSdkValue = IntNum.make(19);
      minSdkProp = (SimpleSymbol) new SimpleSymbol("MinSdk").readResolve();
      backgroundImageProp = (SimpleSymbol) new SimpleSymbol("BackgroundImage").readResolve();
      appNameProp = (SimpleSymbol) new SimpleSymbol("AppName").readResolve();
      appIdProp = (SimpleSymbol) new SimpleSymbol("AppId").readResolve();
      alignVerticalValue = IntNum.make(2);
      alignVerticalProp = (SimpleSymbol) new SimpleSymbol("AlignVertical").readResolve();
      numberType = (SimpleSymbol) new SimpleSymbol("number").readResolve();
      alignHorizontalValue = IntNum.make(3);
      alignHorizontalProp = (SimpleSymbol) new SimpleSymbol("AlignHorizontal").readResolve();
      nullValueSymbol = (SimpleSymbol) new SimpleSymbol("*the-null-value*").readResolve();
      getMessageSymbol = (SimpleSymbol) new SimpleSymbol("getMessage").readResolve();
      formNameSymbol = (SimpleSymbol) new SimpleSymbol("no_int").readResolve();
    } catch (Throwable $ex) {
      throw rethrow($ex);
    }
  }
}
