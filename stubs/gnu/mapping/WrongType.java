// Stand-in for the Kawa 1.x runtime API: an argument of the wrong type passed to a procedure.
package gnu.mapping;

public class WrongType extends RuntimeException {
  public WrongType(ClassCastException cause, String procname, int number, Object argValue) {
    super("Argument " + number + " (" + argValue + ") to '" + procname + "' has the wrong type", cause);
  }
}
