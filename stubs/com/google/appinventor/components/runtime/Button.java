// Stand-in for the app builder's component runtime: a button in its container; a click on its view
// raises its Click event.
package com.google.appinventor.components.runtime;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;

public class Button extends TextViewComponent<android.widget.Button> {
  // FontTypeface codes: 0 default, 1 sans serif, 2 serif, 3 monospace.
  private static final Typeface[] TYPEFACES = {Typeface.DEFAULT, Typeface.SANS_SERIF, Typeface.SERIF, Typeface.MONOSPACE};

  private int backgroundColor = Color.LTGRAY;
  private int shape;

  public Button(Form container) {
    super(container, new android.widget.Button(container));
    view.setOnClickListener(v -> Click());
  }

  public void Click() {
    EventDispatcher.dispatchEvent(this, "Click");
  }

  public void BackgroundColor(int argb) {
    backgroundColor = argb;
    applyBackground();
  }

  /** Shape codes: 0 default, 1 rounded, 2 rectangular, 3 oval. */
  public void Shape(int shape) {
    this.shape = shape;
    applyBackground();
  }

  private void applyBackground() {
    GradientDrawable background = new GradientDrawable();
    background.setColor(backgroundColor);
    if (shape == 1)
      background.setCornerRadius(10 * view.getResources().getDisplayMetrics().density);
    else if (shape == 3)
      background.setShape(GradientDrawable.OVAL);
    view.setBackground(background);
  }

  /** A code past the four faces names a font that this runtime does not have: the default is kept. */
  public void FontTypeface(int face) {
    typeface = face < TYPEFACES.length ? TYPEFACES[face] : Typeface.DEFAULT;
    applyFont();
  }

  public void Width(int width) {
    view.getLayoutParams().width = length(width);
    view.requestLayout();
  }
}
