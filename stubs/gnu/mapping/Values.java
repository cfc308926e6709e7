// Stand-in for the Kawa 1.x runtime API: multiple values, and the writing of a result to a Consumer.
package gnu.mapping;

import gnu.lists.Consumer;

public class Values {
  public static final Values empty = new Values(new Object[0]);

  private final Object[] values;

  public Values(Object[] values) {
    this.values = values;
  }

  public static void writeValues(Object value, Consumer out) {
    if (value instanceof Values) {
      for (Object v : ((Values) value).values)
        out.writeObject(v);
    } else {
      out.writeObject(value);
    }
  }
}
