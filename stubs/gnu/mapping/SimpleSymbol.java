// Stand-in for the Kawa 1.x runtime API: a symbol interned by name, so that equal names are one object.
package gnu.mapping;

import java.util.concurrent.ConcurrentHashMap;

public class SimpleSymbol extends Symbol {
  private static final ConcurrentHashMap<String, SimpleSymbol> interned = new ConcurrentHashMap<>();

  public SimpleSymbol(String name) {
    super(name);
  }

  /** The one interned symbol of this name. */
  public Object readResolve() {
    SimpleSymbol symbol = interned.putIfAbsent(name, this);
    return symbol == null ? this : symbol;
  }
}
