/*
 * WeChat callback activity whose behaviour comes entirely from the Umeng base class.
 */
package com.torvira.sssy.wxapi;

import com.umeng.weixin.callback.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
