// Stand-in for the Kawa 1.x runtime API: where a procedure writes its result values.
package gnu.lists;

public interface Consumer {
  void writeObject(Object value);
}
