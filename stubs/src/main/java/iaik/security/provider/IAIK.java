/*
 * Stand-in for the IAIK security provider: the JDK's own providers do the DESede work, so adding it
 * registers nothing.
 */
package iaik.security.provider;

public class IAIK {
  /**
   * This stub's method has an empty body and registers nothing, unlike the IAIK library, whose
   * method adds the IAIK provider to the Java security providers.
   */
  public static void addAsJDK14Provider() {
  }
}
