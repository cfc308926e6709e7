// Stand-in for the Kawa 1.x runtime API: a Consumer that takes values and drops them.
package gnu.lists;

public class VoidConsumer implements Consumer {
  public static final VoidConsumer instance = new VoidConsumer();

  @Override
  public void writeObject(Object value) {
  }
}
