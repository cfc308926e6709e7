// Stand-in for the Kawa 1.x runtime API: Scheme's equal?, where strings are equal by their characters.
package gnu.kawa.functions;

import java.util.Objects;

public class IsEqual {
  public static boolean apply(Object x, Object y) {
    // Lists compare by identity here, unlike Scheme's equal?
    if (x instanceof CharSequence && y instanceof CharSequence)
      return x.toString().equals(y.toString());
    return Objects.equals(x, y);
  }
}
