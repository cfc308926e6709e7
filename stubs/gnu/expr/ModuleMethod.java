// Stand-in for the Kawa 1.x runtime API: a procedure of a ModuleBody, picked by its selector.
// numArgs packs the arity as (max << 12) | min; a negative max takes any number of arguments.
package gnu.expr;

import gnu.mapping.CallContext;
import gnu.mapping.Procedure;
import gnu.mapping.WrongType;
import java.util.HashMap;
import java.util.Map;

public class ModuleMethod extends Procedure {
  /** The code of a match method that rejects argument 1; argument n is this plus n - 1. */
  static final int NO_MATCH_BAD_TYPE = -786431;

  public final int selector;
  final ModuleBody module;
  final Object name;
  private final int numArgs;
  private final Map<String, Object> properties = new HashMap<>();

  public ModuleMethod(ModuleBody module, int selector, Object name, int numArgs) {
    this.module = module;
    this.selector = selector;
    this.name = name;
    this.numArgs = numArgs;
  }

  public void setProperty(String key, Object value) {
    properties.put(key, value);
  }

  @Override
  public Object applyN(Object[] args) throws Throwable {
    int min = numArgs & 0xfff;
    int max = numArgs >> 12;
    if (max < 0)
      return module.applyN(this, args);
    if (args.length < min || args.length > max)
      throw new IllegalArgumentException("call to '" + name + "' has " + args.length + " arguments, wants " + (min == max ? "" + min : min + " to " + max));
    CallContext ctx = CallContext.getInstance();
    int code;
    // Three arguments skip the match step and go straight to applyN, unlike Kawa, which matches
    // them with match3.
    switch (args.length) {
      case 0: code = module.match0(this, ctx); break;
      case 1: code = module.match1(this, args[0], ctx); break;
      case 2: code = module.match2(this, args[0], args[1], ctx); break;
      case 4: code = module.match4(this, args[0], args[1], args[2], args[3], ctx); break;
      default: return module.applyN(this, args);
    }
    if (code != 0) {
      int argument = code - NO_MATCH_BAD_TYPE;
      throw new WrongType(new ClassCastException(), String.valueOf(name), argument + 1, args[argument]);
    }
    switch (args.length) {
      case 0: return module.apply0(this);
      case 1: return module.apply1(this, args[0]);
      case 2: return module.apply2(this, args[0], args[1]);
      default: return module.apply4(this, args[0], args[1], args[2], args[3]);
    }
  }
}
