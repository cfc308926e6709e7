// Stand-in for the Kawa 1.x runtime API: a language, and the one in force for this thread.
package gnu.expr;

public abstract class Language {
  private static final ThreadLocal<Language> current = new ThreadLocal<>();

  public static void setDefaults(Language language) {
    current.set(language);
  }
}
