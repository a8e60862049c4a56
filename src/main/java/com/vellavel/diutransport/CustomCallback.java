/*
 * E constrains nothing at the call site: onFailure takes any DiuError whatever E is, so an
 * implementation that needs the specific kind must check and cast it.
 */
package com.vellavel.diutransport;

import com.vellavel.diutransport.util.DiuError;

/**
 * Result of an asynchronous operation. E names the kind of error the operation delivers (a REST call hands a
 * DiuErrorResponse that carries the server's answer); it arrives as a DiuError.
 *
 * @param <T> result type
 * @param <E> error type delivered to onFailure
 */
public interface CustomCallback<T, E extends DiuError> {

    void onSuccess(T result);

    void onFailure(DiuError error);
}
