/*
 * Callback with a single method that receives a result as a plain Object, which the implementer
 * must cast.
 */
package net.cyritro.libuniversiacore;

public interface OnPostExecuteEvent {
    void onPostExecute(Object result);
}
