/*
 * Empty class with no members or behaviour.
 */
package net.cyritro.dyndirectory;

public class DataBindingInfo {
}
