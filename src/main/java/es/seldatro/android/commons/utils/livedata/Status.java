/*
 * The three states that Resource and ResourceDID carry.
 */
package es.seldatro.android.commons.utils.livedata;

/**
 * State of a {@link Resource}.
 */
public enum Status {
    LOADING,
    SUCCESS,
    ERROR
}
