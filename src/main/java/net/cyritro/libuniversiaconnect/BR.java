package net.cyritro.libuniversiaconnect;

/**
 * Data binding identifiers for this library.
 */
public class BR {
  /**
   * Zero is the identifier meaning all bindings; the others each name one bindable property.
   */
  public static final int _all = 0;

  public static final int challenges = 3;

  public static final int homeinfo = 1;

  public static final int publicinfo = 4;

  public static final int size = 2;
}
