/*
 * Starts the no_int activity and checks the built views against the screen's design. It does this
 * both in a normal run and with the companion REPL flag set, where components are added live. The
 * helpers are static so the other test classes can reuse start().
 */
package io.zaldatec.samithuaz.smartQ;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Typeface;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import com.google.youngandroid.runtime;
import kawa.lib.misc;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.ConscryptMode;

@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class NoIntScreenTest {
  static ViewGroup layout(no_int screen) {
    // Form.onCreate sets a vertical LinearLayout as the content view, so it is the first child of
    // android.R.id.content. Components add their views in creation order, so children 0 to 4 are
    // Label1, Label2, Label3, Button1 and the text box.
    return (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
  }

  static void assertOpensScreen3(no_int screen) {
    layout(screen).getChildAt(3).performClick();
    assertEquals("io.zaldatec.samithuaz.smartQ.Screen3",
        Shadows.shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
  }

  static void assertShowsScreen(no_int screen) {
    assertEquals("no_int", screen.getTitle().toString());
    ViewGroup layout = layout(screen);
    assertEquals(5, layout.getChildCount());
    // Alignment codes 3 horizontal and 2 vertical map through Form's tables to these two
    // gravities, ORed together.
    assertEquals(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, ((android.widget.LinearLayout) layout).getGravity());
    TextView label1 = (TextView) layout.getChildAt(0);
    assertEquals("No internet connection..", label1.getText().toString());
    assertEquals(21f, label1.getTextSize(), 0.01f);
    assertEquals(Typeface.BOLD, label1.getTypeface().getStyle());
    // A Height of -2 becomes MATCH_PARENT through TextViewComponent.length.
    assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, label1.getLayoutParams().height);
    // Masked because the gravity may also carry vertical bits; only the horizontal part comes from
    // TextAlignment.
    assertEquals(Gravity.CENTER_HORIZONTAL, label1.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
    assertEquals(0xFEEFD8D8, label1.getCurrentTextColor());
    assertEquals("", ((TextView) layout.getChildAt(1)).getText().toString());
    assertEquals("", ((TextView) layout.getChildAt(2)).getText().toString());
    TextView button = (TextView) layout.getChildAt(3);
    assertEquals("Click to Reload!", button.getText().toString());
    assertEquals(19f, button.getTextSize(), 0.01f);
    assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, button.getLayoutParams().width);
    assertEquals(0xFEFBF7F7, button.getCurrentTextColor());
    assertTrue(layout.getChildAt(4) instanceof EditText);
    // BackgroundImage leaves no background when the asset fails to open, so a non-null background
    // means the image loaded.
    assertNotNull(layout.getBackground());
    assertNotNull(screen.Label1);
    assertNotNull(screen.Label2);
    assertNotNull(screen.Label3);
    assertNotNull(screen.Dynamic_Text_Box1);
    assertSame(screen.Button1, screen.lookupInFormEnvironment(misc.string$To$Symbol("Button1")));
  }

  static no_int start() {
    // setup() runs create, start and resume, so onCreate's $define has built the screen before the
    // activity is returned.
    return Robolectric.buildActivity(no_int.class).setup().get();
  }

  @Test
  public void showsTheScreen() {
    assertShowsScreen(start());
  }

  @Test
  public void clickToReloadOpensScreen3() {
    assertOpensScreen3(start());
  }

  @Test
  public void companionBuildsTheSameScreenLive() {
    // The flag is a static shared across tests. The finally block resets it so later tests run as
    // an installed app.
    runtime.$Stthis$Mnis$Mnthe$Mnrepl$St = Boolean.TRUE;
    try {
      no_int screen = start();
      assertShowsScreen(screen);
      assertOpensScreen3(screen);
    } finally {
      runtime.$Stthis$Mnis$Mnthe$Mnrepl$St = Boolean.FALSE;
    }
  }
}
