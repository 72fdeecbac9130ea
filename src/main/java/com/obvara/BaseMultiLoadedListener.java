/*
 * Receives keyed results, or an exception or error message.
 */
package com.obvara;

public interface BaseMultiLoadedListener<T> {
    void onSuccess(int key, T t);

    void onException(String message);

    void onError(String message);
}
