/*
 * Exercises the screen's event dispatch under Robolectric. Each test binds recording handlers into
 * the form environment under symbols of the form Component$Event. It then raises events, either
 * directly through the screen's dispatchEvent or through EventDispatcher. It checks the returned
 * flag, the arguments recorded in calls, and the alerts or logs that failures produce. JUnit makes
 * a new instance for each test, so each test gets a freshly started screen and an empty record.
 */
package io.zaldatec.samithuaz.smartQ;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.os.Looper;
import com.google.appinventor.components.runtime.EventDispatcher;
import com.google.appinventor.components.runtime.errors.PermissionException;
import com.google.appinventor.components.runtime.errors.YailRuntimeError;
import gnu.mapping.Procedure;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import kawa.lib.misc;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class NoIntDispatchTest {
  /**
   * Holds one entry per handler call, in call order, with the arguments as a list. Later
   * assertions index into it, so a handler that runs unexpectedly shifts every later index.
   */
  final List<List<Object>> calls = new ArrayList<>();
  final no_int screen = NoIntScreenTest.start();

  /** Binds a handler that records its arguments, or throws the given error when there is one. */
  void bind(String name, RuntimeException error) {
    screen.addToFormEnvironment(misc.string$To$Symbol(name), new Procedure() {
      @Override
      public Object applyN(Object[] args) {
        // The arguments are recorded before throwing, so a failing handler still appears in calls;
        // aMissingPermissionRaisesPermissionDenied counts on this.
        calls.add(Arrays.asList(args));
        if (error != null)
          throw error;
        return null;
      }
    });
  }

  ShadowAlertDialog alert() {
    AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
    // Returns null when no dialog has been shown yet, which lets a test assert that no alert
    // appeared.
    return dialog == null ? null : Shadows.shadowOf(dialog);
  }

  @Test
  public void eventsReachTheHandlerOfTheBoundComponent() {
    bind("Button1$Tap", null);
    assertTrue(screen.dispatchEvent(screen.Button1, "Button1", "Tap", new Object[] {"x", 2}));
    assertEquals(List.of(List.of("x", 2)), calls);

    // The handler is chosen by the component bound under the name, so Label1 arriving under
    // "Button1" is expected to be refused and to record nothing.
    assertFalse(screen.dispatchEvent(screen.Label1, "Button1", "Tap", new Object[0]));
    assertEquals(1, calls.size());

    // "Ghost" is registered for Click but has no binding yet, so dispatching to it is expected to
    // return false.
    EventDispatcher.registerEventForDelegation(screen, "Ghost", "Click");
    assertFalse(screen.dispatchEvent(screen.Button1, "Ghost", "Click", new Object[0]));
    screen.addToFormEnvironment(misc.string$To$Symbol("Ghost"), screen.Button1);
    bind("Ghost$Click", null);
    // Clicking goes through EventDispatcher, which also asks the form under "Ghost". The test
    // expects the Ghost$Click handler still not to run, which leaves the count at 1.
    screen.Button1.Click();
    assertEquals(1, calls.size());
  }

  @Test
  public void aFailingHandlerShowsTheErrorAlert() throws Throwable {
    bind("Button1$Tap", new IllegalStateException("broken"));
    assertFalse(screen.dispatchEvent(screen.Button1, "Button1", "Tap", new Object[0]));
    assertEquals("Runtime Error", alert().getTitle().toString());
    assertEquals("broken", alert().getMessage().toString());

    // For a YailRuntimeError, the alert is expected to take its title from the error type rather
    // than showing "Runtime Error".
    bind("Button1$Fail", new YailRuntimeError("bad value", "Invalid Value"));
    assertFalse(screen.dispatchEvent(screen.Button1, "Button1", "Fail", new Object[0]));
    assertEquals("Invalid Value", alert().getTitle().toString());
    ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
    // The button's listener calls finish(). Idling the main looper lets the posted click work run
    // before isFinishing is checked.
    Shadows.shadowOf(Looper.getMainLooper()).idle();
    assertTrue(screen.isFinishing());

    // RetValManager.sendError logs at error level under its own tag, so the first entry for that
    // tag is this message.
    screen.send$Mnerror.apply1("lost");
    assertEquals("lost", ShadowLog.getLogsForTag("RetValManager").get(0).msg);
  }

  @Test
  public void aMissingPermissionRaisesPermissionDenied() {
    // Registering the screen itself under "no_int" lets the EventDispatcher call in
    // Form.PermissionDenied reach the bound handler.
    EventDispatcher.registerEventForDelegation(screen, "no_int", "PermissionDenied");
    bind("no_int$PermissionDenied", null);
    bind("Button1$Tap", new PermissionException("CAMERA"));
    assertFalse(screen.dispatchEvent(screen.Button1, "Button1", "Tap", new Object[0]));
    // Index 0 is the throwing Tap handler. Index 1 is PermissionDenied, receiving the component,
    // the event name and the permission.
    assertEquals(List.of(screen.Button1, "Tap", "CAMERA"), calls.get(1));
    assertNull(alert());

    // When the screen's own PermissionNeeded event lacks a permission, the test expects an alert
    // naming it, not another PermissionDenied. That makes the three calls Tap, PermissionDenied
    // and PermissionNeeded.
    bind("no_int$PermissionNeeded", new PermissionException("CAMERA"));
    assertFalse(screen.dispatchEvent(screen, "no_int", "PermissionNeeded", new Object[0]));
    assertEquals(3, calls.size());
    assertTrue(alert().getMessage().toString().contains("CAMERA"));
  }

  @Test
  public void genericHandlersGetEveryEventOfTheirClass() throws Throwable {
    bind("any$Button$Click", null);
    screen.Button1.Click();
    assertEquals(List.of(screen.Button1, false), calls.get(0));
    assertNotNull(Shadows.shadowOf(screen).getNextStartedActivity());

    bind("any$Button$Hold", null);
    // No Button1$Hold handler exists, so the generic handler gets true, followed by the extra
    // argument.
    EventDispatcher.dispatchEvent(screen.Button1, "Hold", "unhandled");
    assertEquals(List.of(screen.Button1, true, "unhandled"), calls.get(1));
    // Calling the procedure directly passes the flag through as given.
    screen.dispatchGenericEvent.apply4(screen.Button1, "Hold", Boolean.FALSE, new Object[] {"from yail"});
    assertEquals(List.of(screen.Button1, false, "from yail"), calls.get(2));
  }
}
