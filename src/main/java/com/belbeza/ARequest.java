package com.belbeza;

import android.os.Handler;
import android.util.Log;

import com.torvira.sssy.net.RetrofitHelper;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Sends the old stack's requests to the server setting with okhttp.
 */
public class ARequest {
    /** Logs each url and reply. */
    public static boolean ISDUBUG = false;

    /**
     * One client serves every call, so its connection pool and threads are shared.
     */
    private static final OkHttpClient client = new OkHttpClient();

    /**
     * Posts the params to BASE_URL/app/method, parses the reply with the object's ParseData and hands
     * the result to an ARequestHandler made on the calling (main) thread.
     */
    public static void request(final ARequestObject object) {
        final ARequestHandler handler = new ARequestHandler();
        final ARequestResult arr = new ARequestResult();
        arr.callback = object.callback;
        arr.flag = object.flag;
        FormBody.Builder form = new FormBody.Builder();
        if (object.params != null) {
            for (Map.Entry<String, String> e : object.params.entrySet()) {
                // Params with a null value are left out; a null or empty map sends an empty form.
                if (e.getValue() != null) form.add(e.getKey(), e.getValue());
            }
        }
        // No slash is added between BASE_URL and "app/".
        final String url = RetrofitHelper.BASE_URL + "app/" + object.method;
        client.newCall(new Request.Builder().url(url).post(form.build()).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                arr.status = 2;
                arr.errCode = e.getMessage();
                handler.obtainMessage(arr.status, arr).sendToTarget();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() reads and closes the body, so it can be read only once.
                String json = response.body().string();
                if (ISDUBUG) Log.i("ARequest", url + "\n" + json);
                object.parseData.ParseData(arr, json, object.clazz);
                // what is whatever status ParseData left in arr.
                handler.obtainMessage(arr.status, arr).sendToTarget();
            }
        });
    }

    /**
     * Posts textMap and the files of fileMap (paths) as a multipart form to url, or to the server's
     * upload path when url is null, and waits for the reply: the handler gets what=0 with the stored
     * path, what=1 with the server's message, or what=2 with a tip when the upload fails.
     */
    public static void formUpload(String url, Map<String, String> textMap, Map<String, String> fileMap, String contentType, Handler handler) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // textMap and fileMap must not be null; both are iterated directly.
        for (Map.Entry<String, String> e : textMap.entrySet()) {
            body.addFormDataPart(e.getKey(), e.getValue());
        }
        for (Map.Entry<String, String> e : fileMap.entrySet()) {
            File file = new File(e.getValue());
            // Every file is sent with the same contentType.
            body.addFormDataPart(e.getKey(), file.getName(), RequestBody.create(MediaType.parse(contentType), file));
        }
        int what = 2;
        Object obj = "图片上传失败，请重试";
        try {
            // execute() blocks until the reply, so call this off the main thread.
            Response response = client.newCall(new Request.Builder()
                    .url(url == null ? RetrofitHelper.BASE_URL + "example/common/uploadImg" : url)
                    .post(body.build()).build()).execute();
            JSONObject reply = new JSONObject(response.body().string());
            // Only returnCode "00" counts as success. Any other code gives what=1 with the
            // server's message, or the default tip when there is none.
            what = "00".equals(reply.optString("returnCode")) ? 0 : 1;
            obj = what == 0 ? reply.getString("res") : reply.optString("message", (String) obj);
        } catch (Exception e) {
            // A failure in the call or in reading the JSON leaves what=2 and the default tip.
            Log.w("ARequest", e);
        }
        handler.obtainMessage(what, obj).sendToTarget();
    }
}
