/*
 * Receives one result, or an exception or error message.
 */
package com.obvara;

public interface BaseSingleLoadedListener<T> {
    void onSuccess(T t);

    void onException(String message);

    void onError(String message);
}
