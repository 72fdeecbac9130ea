/*
 * Builds a getDictByKey request with a single "key" parameter and hands it to ARequest, which
 * reports the outcome to the callback under flag.
 */
package com.belbeza;

import java.util.HashMap;

public class OkHttpRequest extends BaseRequest {
    public static void getDictByKey(int flag, ARequestCallback loadedListener, Class<?> clazz, String key) {
        ARequestObject arr = createRequest(loadedListener, flag, clazz,"getDictByKey");
        HashMap<String,String> params = createParsma();
        params.put("key", key);
        arr.setParams(params);
        ARequest.request(arr);
    }

}
