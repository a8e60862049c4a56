/*
 * Turns a null into a checked AppCrueNullException with the message "null value"; any other value
 * is returned unchanged, so calls can be chained.
 */
package net.cyritro.libuniversiacore;

/**
 * Null check that fails loudly: returns the value, or throws {@link AppCrueNullException}.
 */
public class CheckNull {

    private CheckNull() {
    }

    public static <T> T of(T value) throws AppCrueNullException {
        if (value == null) {
            throw new AppCrueNullException("null value");
        }
        return value;
    }
}
