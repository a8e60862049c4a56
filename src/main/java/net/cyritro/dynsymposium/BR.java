/*
 * Integer ids of bindable variables, mirrored by the mapper's id-to-name table.
 */
package net.cyritro.dynsymposium;

public class BR {
  public static final int _all = 0;

  public static final int attendee = 8257536;
}
