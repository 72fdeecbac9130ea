// Stand-in for Umeng U-Share's WeChat callback screen (com.umeng.weixin.callback): with no
// WeChat client there is no result to handle, so it just finishes.
package com.umeng.weixin.callback;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
