/*
 * Turns a response envelope into an ARequestResult. When "ok" is false, it records status 1 and
 * the server's message. Otherwise it records status 0 with the mapped object. Any exception gives
 * status 2, with the exception's message as errCode.
 */
package com.belbeza;

import com.belbeza.bean.BaseBean;
import com.belbeza.bean.BaseListBean;

import org.json.JSONObject;

public class MyParseDate extends ParseData{

    @Override
    public void ParseData(ARequestResult arr, String json, Class<?> clazz) {
        try {
            JSONObject object = new JSONObject(json);
            if (! object.getBoolean("ok")) {
                arr.status = 1;
                arr.errMsg = object.getString("message");
            }else {
                // Bean classes are mapped from the whole response, and all others from the text
                // under "res".
                if ((clazz.newInstance() instanceof BaseBean) || (clazz.newInstance() instanceof BaseListBean)) {
                    arr.result = JsonParser.parseJsonObject(clazz, json);
                }else {
                    arr.result = JsonParser.parseJsonObject(clazz, object.getString("res"));
                }
                arr.status = 0;
            }
        } catch (Exception e) {
            arr.status = 2;
            arr.errCode = e.getMessage();
        }
    }
}
