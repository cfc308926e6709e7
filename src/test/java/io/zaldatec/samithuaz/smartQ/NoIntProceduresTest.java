/*
 * Calls the screen's Scheme-visible procedures through their ModuleMethod objects rather than Java
 * methods. It checks results, Kawa WrongType messages for mistyped arguments, and the refusals for
 * a wrong argument count or an unknown selector.
 */
package io.zaldatec.samithuaz.smartQ;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import gnu.expr.ModuleMethod;
import gnu.mapping.SimpleSymbol;
import gnu.mapping.WrongType;
import kawa.lib.misc;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class NoIntProceduresTest {
  @Test
  public void formProceduresApplyThroughTheirModuleMethods() throws Throwable {
    no_int screen = NoIntScreenTest.start();
    SimpleSymbol key = misc.string$To$Symbol("key");
    screen.add$Mnto$Mnform$Mnenvironment.apply2(key, "value");
    assertEquals("value", screen.lookup$Mnin$Mnform$Mnenvironment.apply1(key));
    assertEquals(Boolean.TRUE, screen.is$Mnbound$Mnin$Mnform$Mnenvironment.apply1(key));
    assertEquals("none", screen.lookup$Mnin$Mnform$Mnenvironment.apply2(misc.string$To$Symbol("unbound"), "none"));
    // A String where a symbol is expected is rejected with a message naming the argument position,
    // the parameter and the procedure.
    WrongType wrongType = assertThrows(WrongType.class, () -> screen.lookup$Mnin$Mnform$Mnenvironment.apply1("key"));
    assertEquals("Argument 1 (key) to 'lookup-in-form-environment' has the wrong type", wrongType.getMessage());
    assertTrue(assertThrows(WrongType.class, () -> screen.dispatchEvent.apply4(screen.Button1, "Button1", "Click", "no array"))
        .getMessage().startsWith("Argument 4 "));
    assertThrows(IllegalArgumentException.class, () -> screen.get$Mnsimple$Mnname.apply2("one", "two"));
    // With selector 99, the call falls to ModuleBody's default apply0, whose noCase throws
    // IllegalStateException.
    assertThrows(IllegalStateException.class, () -> new ModuleMethod(new NoIntFrame(), 99, "none", 0).apply0());

    // The null value is bound with null as its value, so isBound is what separates it from an
    // unbound name.
    assertTrue(screen.global$Mnvar$Mnenvironment.isBound(misc.string$To$Symbol("*the-null-value*")));
    assertNull(screen.global$Mnvar$Mnenvironment.get(misc.string$To$Symbol("*the-null-value*")));

    assertEquals(Boolean.TRUE, screen.dispatchEvent.apply4(screen.Button1, "Button1", "Click", new Object[0]));
    // openAnotherScreen builds the class name from the package name plus the screen name.
    assertEquals("io.zaldatec.samithuaz.smartQ.Screen3",
        Shadows.shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

    screen.process$Mnexception.apply1(new IllegalStateException("went wrong"));
    ShadowAlertDialog alert = Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog());
    assertEquals("Runtime Error", alert.getTitle().toString());
    assertEquals("went wrong", alert.getMessage().toString());
  }

  @Test
  public void symbolAppendInternsTheJoinedName() throws Throwable {
    Object[] names = {misc.string$To$Symbol("a"), misc.string$To$Symbol("b"), misc.string$To$Symbol("c")};
    // The joined name is interned, so it is the same object that string->symbol returns for "abc".
    assertSame(misc.string$To$Symbol("abc"), no_int.symbolAppend(names));
    // Every element must be a symbol; a plain String raises WrongType.
    assertThrows(WrongType.class, () -> no_int.symbolAppend(new Object[] {"a"}));
  }
}
