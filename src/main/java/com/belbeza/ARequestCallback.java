/*
 * Receives one request's outcome, success, failure or error, tagged by its flag.
 */
package com.belbeza;

public interface ARequestCallback {
    public void onSuccess(int flag, Object result);

    public void onFail(int flag, String msg);

    public void onError(int flag, String errCode);
}
