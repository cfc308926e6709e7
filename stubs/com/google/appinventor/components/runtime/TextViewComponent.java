// Stand-in for the app builder's component runtime: what its components with text share, an
// Android TextView that is put into its container form's layout.
package com.google.appinventor.components.runtime;

import android.graphics.Typeface;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

abstract class TextViewComponent<T extends TextView> implements Component {
  final T view;
  private boolean bold;
  Typeface typeface = Typeface.DEFAULT;

  TextViewComponent(Form container, T view) {
    this.view = view;
    container.layout.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
  }

  /** A Width or Height: -1 is automatic, -2 fills the parent, any other value is pixels. */
  static int length(int length) {
    return length == -2 ? ViewGroup.LayoutParams.MATCH_PARENT : length == -1 ? ViewGroup.LayoutParams.WRAP_CONTENT : length;
  }

  void applyFont() {
    view.setTypeface(Typeface.create(typeface, bold ? Typeface.BOLD : Typeface.NORMAL));
  }

  public void FontBold(boolean bold) {
    this.bold = bold;
    applyFont();
  }

  public void FontSize(float size) {
    view.setTextSize(size);
  }

  public void Text(String text) {
    view.setText(text);
  }

  public void TextColor(int argb) {
    view.setTextColor(argb);
  }
}
