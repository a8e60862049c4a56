package net.cyritro.dynsymposium;

/**
 * Thrown when validation fails, prefixing the list of missing values with a fixed label.
 */
public class SymposiumInitException extends Exception {

    public SymposiumInitException(String message) {
        super("Symposium component inicialization exception: " + message);
    }

    @Override
    public String getMessage() {
        return super.getMessage();
    }
}
