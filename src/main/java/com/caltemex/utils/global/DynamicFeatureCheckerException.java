/*
 * A checked exception whose getMessage puts a fixed error text in front of the message given at
 * construction.
 */
package com.caltemex.utils.global;

public class DynamicFeatureCheckerException extends Exception {

    public DynamicFeatureCheckerException(String info){
        super(info);
    }

    @Override
    public String getMessage() {
        return "Error getting the initialization parameters!! " + super.getMessage();
    }
}
