// Stand-in for the app builder's component runtime: a screen of the app. It is an Android activity
// whose content is a vertical layout that its components put their views into; on creation it
// becomes the current form and calls $define, which builds the screen.
package com.google.appinventor.components.runtime;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.widget.LinearLayout;
import com.google.youngandroid.runtime;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;

public abstract class Form extends Activity implements Component, HandlesEventDispatching {
  // Alignment codes: horizontal 1 left, 2 right, 3 centre; vertical 1 top, 2 centre, 3 bottom.
  private static final int[] HORIZONTAL = {0, Gravity.LEFT, Gravity.RIGHT, Gravity.CENTER_HORIZONTAL};
  private static final int[] VERTICAL = {0, Gravity.TOP, Gravity.CENTER_VERTICAL, Gravity.BOTTOM};

  private static Form activeForm;

  LinearLayout layout;
  private int horizontalGravity = Gravity.LEFT;
  private int verticalGravity = Gravity.TOP;
  String appId;
  String appName;
  int minSdk;
  String receiveSharedText;

  /** The form in front: the one last created or resumed. */
  public static Form getActiveForm() {
    return activeForm;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    activeForm = this;
    runtime.setThisForm();
    layout = new LinearLayout(this);
    layout.setOrientation(LinearLayout.VERTICAL);
    setContentView(layout);
    $define();
  }

  @Override
  protected void onResume() {
    super.onResume();
    activeForm = this;
    runtime.setThisForm();
  }

  public abstract void $define();

  /** Runs the component's Initialize method, where it has one. */
  public void callInitialize(Object component) throws Throwable {
    for (Method method : component.getClass().getMethods())
      if (method.getName().equals("Initialize") && method.getParameterCount() == 0)
        method.invoke(component);
  }

  /** Raises the form's PermissionDenied event for a component's event that lacked a permission. */
  public void PermissionDenied(Component component, String functionName, String permissionName) {
    EventDispatcher.dispatchEvent(this, "PermissionDenied", component, functionName, permissionName);
  }

  /** Starts the screen of that name, the activity of that class in the app's package. */
  public void openAnotherScreen(String screenName) {
    Intent intent = new Intent();
    intent.setClassName(this, getPackageName() + "." + screenName);
    startActivity(intent);
  }

  public void AlignHorizontal(int alignment) {
    horizontalGravity = HORIZONTAL[alignment];
    layout.setGravity(horizontalGravity | verticalGravity);
  }

  public void AlignVertical(int alignment) {
    verticalGravity = VERTICAL[alignment];
    layout.setGravity(horizontalGravity | verticalGravity);
  }

  public void AppId(String appId) {
    this.appId = appId;
  }

  public void AppName(String appName) {
    this.appName = appName;
  }

  /** The image is an asset of the app. */
  public void BackgroundImage(String path) {
    try (InputStream in = getAssets().open(path)) {
      layout.setBackground(Drawable.createFromStream(in, path));
    } catch (IOException e) {
      Log.w("Form", "no background image " + path, e);
    }
  }

  public void MinSdk(int minSdk) {
    this.minSdk = minSdk;
  }

  public void ReceiveSharedText(String receiveSharedText) {
    this.receiveSharedText = receiveSharedText;
  }

  public void Title(String title) {
    setTitle(title);
  }
}
