/*
 * Creates new DirViewModelModule instances; the proxy class itself cannot be instantiated.
 */
package net.cyritro.dyndirectory;

public final class DirViewModelModule_Proxy {
  private DirViewModelModule_Proxy() {
  }

  public static DirViewModelModule newInstance() {
    return new DirViewModelModule();
  }
}
