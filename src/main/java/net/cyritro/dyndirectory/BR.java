/*
 * Integer ids of data-binding properties; DataBinderMapperImpl maps them back to names.
 */
package net.cyritro.dyndirectory;

public class BR {
  public static final int _all = 0;

  public static final int darkMode = 8192000;
}
