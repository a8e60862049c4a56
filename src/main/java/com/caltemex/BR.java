/*
 * Integer ids for the bindable variables, with _all (0) meaning every variable at once.
 */
package com.caltemex;

public class BR {
  public static final int _all = 0;

  public static final int challenges = 3;

  public static final int homeinfo = 1;

  public static final int publicinfo = 4;

  public static final int size = 2;
}
