package com.vellavel.diutransport;

import com.vellavel.diutransport.util.DiuError;

/**
 * Result of an SDK operation: onSuccess with the result, or onFailure with a DiuError.
 *
 * @param <T> result type
 */
public interface Callback<T> extends CustomCallback<T, DiuError> {
}
