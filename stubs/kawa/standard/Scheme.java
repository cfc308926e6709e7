// Stand-in for the Kawa 1.x runtime API: the Scheme language, and its apply procedures.
package kawa.standard;

import gnu.expr.Language;
import gnu.lists.LList;
import gnu.lists.Pair;
import gnu.mapping.Procedure;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Scheme extends Language {
  private static final Scheme instance = new Scheme();

  /** (f arg ...): applies its first argument to the rest. */
  public static final Procedure applyToArgs = new Procedure() {
    @Override
    public Object applyN(Object[] args) throws Throwable {
      return ((Procedure) args[0]).applyN(Arrays.copyOfRange(args, 1, args.length));
    }
  };

  /** (apply f arg ... list): applies f to the arguments and then the elements of the list. */
  public static final Procedure apply = new Procedure() {
    @Override
    public Object applyN(Object[] args) throws Throwable {
      List<Object> all = new ArrayList<>(Arrays.asList(args).subList(1, args.length - 1));
      for (Object list = args[args.length - 1]; list != LList.Empty; list = ((Pair) list).getCdr())
        all.add(((Pair) list).getCar());
      return ((Procedure) args[0]).applyN(all.toArray());
    }
  };

  public static Scheme getInstance() {
    return instance;
  }
}
