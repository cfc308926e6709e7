// Stand-in for the Kawa 1.x runtime API: Scheme's list procedures.
package kawa.lib;

import gnu.lists.LList;
import gnu.lists.Pair;
import gnu.mapping.Procedure;

public class lists {
  public static final Procedure car = new Part(0, true);
  public static final Procedure cdr = new Part(0, false);
  public static final Procedure cadr = new Part(1, true);
  public static final Procedure caddr = new Part(2, true);
  public static final Procedure cadddr = new Part(3, true);

  public static Pair cons(Object car, Object cdr) {
    return new Pair(car, cdr);
  }

  public static LList reverse(Object list) {
    LList result = LList.Empty;
    for (; list != LList.Empty; list = ((Pair) list).getCdr())
      result = new Pair(((Pair) list).getCar(), result);
    return result;
  }

  /** Takes the cdr `skip` times, then the car or the cdr. */
  private static class Part extends Procedure {
    private final int skip;
    private final boolean car;

    Part(int skip, boolean car) {
      this.skip = skip;
      this.car = car;
    }

    @Override
    public Object applyN(Object[] args) {
      // This stub ignores extra arguments and lets a non-pair throw ClassCastException, unlike
      // Kawa, which checks arity and argument type.
      Pair pair = (Pair) args[0];
      for (int i = 0; i < skip; i++)
        pair = (Pair) pair.getCdr();
      return car ? pair.getCar() : pair.getCdr();
    }
  }
}
