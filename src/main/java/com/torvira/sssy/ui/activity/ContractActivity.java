/*
 * Collects a contact name and phone number for either the sending or receiving side and hands them
 * back to the screen that opened it. getBundleExtras sets isSend from the send_key extra,
 * initViewsAndEvents uses that flag to pick the title, label and hints, and the title bar's right
 * button runs backResult. backResult checks the input, puts name, tel and type into an Intent and
 * finishes with result code 115. No presenter is used.
 */
package com.torvira.sssy.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.cytetec.library.eventbus.EventCenter;
import com.github.cytetec.library.netstatus.NetUtils;
import com.github.cytetec.library.utils.CheckUtils;
import com.github.cytetec.library.utils.ToastUtils;
import com.torvira.sssy.App;
import com.torvira.sssy.R;
import com.torvira.sssy.base.BaseMvpActivity;
import com.torvira.sssy.base.BasePresenter;

public class ContractActivity extends BaseMvpActivity {
    @BindView(R.id.tv_send_title)
    TextView tvSendTitle;
    @BindView(R.id.tv_send_tel)
    TextView tvSendTel;
    @BindView(R.id.et_send_name)
    EditText etSendName;
    @BindView(R.id.et_send_tel)
    EditText etSendTel;

    /**
     * Only the extra value "send" makes this true; any other non-null value makes it false, and a
     * missing extra keeps the default true.
     */
    private boolean isSend = true; //默认点击的是发货人 true为发货人 fasle为收货人

    @Override
    protected void initViewsAndEvents() {
        super.initViewsAndEvents();
        // isSend is read here, so the receiver labels only appear if getBundleExtras has already
        // run.
        if (isSend) {
            //发货人
            initTitle(true, true, false, false, true, R.mipmap.back, "发货人", -1, null, "完成");
            tvSendTitle.setText("发货人");
        } else {
            initTitle(true, true, false, false, true, R.mipmap.back, "收货人", -1, null, "完成");
            tvSendTitle.setText("收货人");
            etSendName.setHint("请输入收货人姓名");
            etSendTel.setHint("请输入收货人电话");
        }
        registBack();

    }

    @Override
    protected BasePresenter registePresenter() {
        // The screen works without a presenter, so null is returned.
        return null;
    }

    @Override
    protected boolean isApplyKitKatTranslucency() {
        return false;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        if (extras != null) {
            // The value is cast to String, so the caller must store send_key as a string.
            String who = (String) extras.get("send_key");
            if (who != null) {
                // The comparison is case-sensitive: "receiver" and "Send" both give false.
                if (who.equals("send")) {
                    isSend = true;
                } else {
                    isSend = false;
                }

            }
        }
    }

    @OnClick({R.id.right_tv})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.right_tv:
                //完成
                App.getInstance().hideKeyboard(view);
                backResult();
                break;
            default:
                break;
        }
    }

    private void backResult() {
        // Both inputs are trimmed, so a name of only spaces becomes "" and fails the empty check.
        String name = etSendName.getText().toString().trim();
        String tel = etSendTel.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtils.toast(mContext, "请输入姓名");
        } else if (CheckUtils.checkMobile(mContext, tel)) {
            Intent intent = new Intent();
            // Both branches put the same name and tel; only type differs, "send" or "receiver",
            // which is how the caller knows which side was filled.
            if (isSend) {
                //发货人
                intent.putExtra("name", name);
                intent.putExtra("tel", tel);
                intent.putExtra("type", "send");
            } else {
                intent.putExtra("name", name);
                intent.putExtra("tel", tel);
                intent.putExtra("type", "receiver");
            }
            // The caller has to match result code 115 and read the name, tel and type extras.
            setResult(115, intent);
            finish();
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_contract;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }
    @Override
    protected boolean isApplyStatusBarTranslucency() {
        return false;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected boolean toggleOverridePendingTransition() {
        return false;
    }

    @Override
    protected TransitionMode getOverridePendingTransitionMode() {
        return null;
    }

}
