// Stand-in for the Kawa 1.x runtime API: the body of a compiled module. Its ModuleMethods call the
// match and apply methods below by selector; a subclass handles its own selectors, and the
// defaults here, reached for any other selector, refuse the call.
package gnu.expr;

import gnu.lists.Consumer;
import gnu.mapping.CallContext;

public abstract class ModuleBody {
  public int match0(ModuleMethod method, CallContext ctx) {
    return noCase(method);
  }

  public int match1(ModuleMethod method, Object arg1, CallContext ctx) {
    return noCase(method);
  }

  public int match2(ModuleMethod method, Object arg1, Object arg2, CallContext ctx) {
    return noCase(method);
  }

  public int match4(ModuleMethod method, Object arg1, Object arg2, Object arg3, Object arg4, CallContext ctx) {
    return noCase(method);
  }

  public Object apply0(ModuleMethod method) throws Throwable {
    return noCase(method);
  }

  public Object apply1(ModuleMethod method, Object arg1) throws Throwable {
    return noCase(method);
  }

  public Object apply2(ModuleMethod method, Object arg1, Object arg2) throws Throwable {
    return noCase(method);
  }

  public Object apply4(ModuleMethod method, Object arg1, Object arg2, Object arg3, Object arg4) throws Throwable {
    return noCase(method);
  }

  /** For a ModuleMethod that takes any number of arguments. */
  public Object applyN(ModuleMethod method, Object[] args) throws Throwable {
    return noCase(method);
  }

  private int noCase(ModuleMethod method) {
    throw new IllegalStateException(getClass().getName() + " has no case for selector " + method.selector + " (" + method.name + ")");
  }

  /** Ends a module run: puts the saved consumer back, and rethrows the run's error, if any. */
  public static void runCleanup(CallContext ctx, Throwable th, Consumer consumer) {
    ctx.consumer = consumer;
    if (th instanceof RuntimeException)
      throw (RuntimeException) th;
    if (th instanceof Error)
      throw (Error) th;
    if (th != null)
      throw new RuntimeException(th);
  }
}
