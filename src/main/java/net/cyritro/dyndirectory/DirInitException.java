/*
 * Checked exception for directory component setup errors; it puts a fixed prefix before the given
 * detail.
 */
package net.cyritro.dyndirectory;

public class DirInitException extends Exception{
    public DirInitException(String errorMessage) {
        super("Directory component inicialization exception: " + errorMessage);
    }

    @Override
    public String getMessage() {
        return super.getMessage();
    }
}
