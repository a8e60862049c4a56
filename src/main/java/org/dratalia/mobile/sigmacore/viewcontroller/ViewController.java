/*
 * bind and unbind attach and detach a view of type E; release ends the controller, as
 * ControllerManager does when replacing or clearing it.
 */
package org.dratalia.mobile.sigmacore.viewcontroller;

/**
 * Controller that outlives its view: bound while the view is shown, released when it is no longer
 * needed.
 */
public interface ViewController<E> {

    void bind(E view);

    void unbind();

    void release();
}
