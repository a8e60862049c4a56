/*
 * A contract for a component that is configured with a BaseCompInterface and then launched.
 * configure returns an AppCrueCompInterface, so calls can be chained.
 */
package net.cyritro.libuniversiacore;

public interface AppCrueCompInterface {
    void launchComponentView();
    AppCrueCompInterface configure(BaseCompInterface baseCompInterface);
}
