/*
 * Hands a finished request's ARequestResult to its callback on this handler's thread. The message
 * code picks the callback method: 0 is success with the parsed result, 1 is failure with a
 * message, and 2 is error with a code.
 */
package com.belbeza;

import android.os.Handler;
import android.os.Message;

public class ARequestHandler extends Handler{
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        ARequestResult result = (ARequestResult)msg.obj;
        // A result with no callback is dropped, as is any code other than 0, 1 or 2.
        if (result.callback != null) {
            switch (msg.what) {
                case 0: {
                    result.callback.onSuccess(result.flag,result.result);
                }
                break;
                case 1: {
                    result.callback.onFail(result.flag,result.errMsg);
                }
                break;
                case 2: {
                    result.callback.onError(result.flag,result.errCode);
                }
                break;
            }
        }
    }
}
