// Stand-in for the app builder's component runtime: a text box, an EditText in its container.
package com.google.appinventor.components.runtime;

import android.widget.EditText;

public class MakeroidDynamicTextBox implements Component {
  public MakeroidDynamicTextBox(Form container) {
    container.layout.addView(new EditText(container));
  }
}
