package io.zaldatec.samithuaz.smartQ;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.ConscryptMode;

/**
 * Not a test: the launcher. It starts no_int under Robolectric, prints what the screen shows, then
 * taps Button1 and prints the activity that the tap starts.
 * Run it with: mvn -q test -Dtest=ShowScreen -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ShowScreen {
  @Test
  public void show() {
    no_int screen = Robolectric.buildActivity(no_int.class).setup().get();
    System.out.println("Title: " + screen.getTitle());
    // This is the same layout path as NoIntScreenTest.layout.
    ViewGroup layout = (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
    for (int i = 0; i < layout.getChildCount(); i++) {
      View view = layout.getChildAt(i);
      // Views that are not TextViews print their class name alone.
      String text = view instanceof TextView ? ": \"" + ((TextView) view).getText() + "\"" : "";
      System.out.println(view.getClass().getSimpleName() + text);
    }
    // Child 3 is Button1, whose click starts Screen3.
    layout.getChildAt(3).performClick();
    // getNextStartedActivity is null if the tap started nothing, and then this line throws.
    System.out.println("Tapped Button1, started: " + Shadows.shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
  }
}
