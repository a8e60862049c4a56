/*
 * Empty class with no fields and only a no-argument constructor.
 */
package net.cyritro.dynsymposium;

@SuppressWarnings({"unchecked","deprecation"})
public class DataBindingInfo {

    public DataBindingInfo() {

    }
}
