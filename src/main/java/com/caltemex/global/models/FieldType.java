/*
 * Fixes the four field types with the lowercase text each stands for; getValue returns that text,
 * for example "email" for EMAIL.
 */
package com.caltemex.global.models;

/**
 * Types of a custom form field; the value is the type name the backend sends.
 */
public enum FieldType {
    AREA("area"),
    EMAIL("email"),
    PHONE("phone"),
    TEXT("text");

    private final String value;

    FieldType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
