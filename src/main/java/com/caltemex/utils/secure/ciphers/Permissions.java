/*
 * Names four permission keys; the constants carry no values or behaviour.
 */
package com.caltemex.utils.secure.ciphers;

public enum Permissions{
    READ_EXTERNAL_STORAGE_KEY,
    WRITE_EXTERNAL_STORAGE_KEY,
    CALENDAR_READ_WRITE,
    CAMERA_KEY;
}
