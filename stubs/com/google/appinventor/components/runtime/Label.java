// Stand-in for the app builder's component runtime: a label, a TextView in its container.
package com.google.appinventor.components.runtime;

import android.view.Gravity;
import android.widget.TextView;

public class Label extends TextViewComponent<TextView> {
  // TextAlignment codes: 0 left, 1 centre, 2 right.
  private static final int[] ALIGNMENT = {Gravity.LEFT, Gravity.CENTER_HORIZONTAL, Gravity.RIGHT};

  public Label(Form container) {
    super(container, new TextView(container));
  }

  public void Height(int height) {
    view.getLayoutParams().height = length(height);
    view.requestLayout();
  }

  public void TextAlignment(int alignment) {
    view.setGravity(ALIGNMENT[alignment]);
  }
}
