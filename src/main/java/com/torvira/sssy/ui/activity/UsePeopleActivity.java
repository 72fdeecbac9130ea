/*
 * Collects the name and phone number of the person who will use the van and returns them to the
 * calling activity. A click on right_tv first trims both fields. An empty name only shows a tip,
 * and the phone is judged by CheckUtils.checkMobile. The screen sets its result and closes only
 * when the name is non-empty and that check passes. No presenter or event bus is used.
 */
package com.torvira.sssy.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.cytetec.library.base.BaseAppCompatActivity;
import com.github.cytetec.library.eventbus.EventCenter;
import com.github.cytetec.library.utils.CheckUtils;
import com.torvira.sssy.App;
import com.torvira.sssy.R;
import com.torvira.sssy.base.BaseMvpActivity;
import com.torvira.sssy.base.BasePresenter;

/**
 * 用车人: the name and phone of the person who uses the van, returned with result code 116
 * ("name", "tel").
 */
public class UsePeopleActivity extends BaseMvpActivity {
    @BindView(R.id.et_use_name)
    EditText etName;
    @BindView(R.id.et_use_tel)
    EditText etTel;

    @Override
    protected void initViewsAndEvents() {
        super.initViewsAndEvents();
        initTitle(true, true, false, false, true, R.mipmap.back, getString(R.string.use_people), -1, null,
                getString(R.string.use_people_finish));
        registBack();
    }

    @OnClick({R.id.right_tv})
    public void OnClick(View view) {
        // Hiding the keyboard first means it is closed whether validation passes or fails.
        App.getInstance().hideKeyboard(view);
        String name = etName.getText().toString().trim();
        String tel = etTel.getText().toString().trim();
        // The name has been trimmed, so a name made only of spaces also stops here with a tip, and
        // the phone is never checked.
        if (TextUtils.isEmpty(name)) {
            tip(getString(R.string.use_people_name_empty));
        } else if (CheckUtils.checkMobile(mContext, tel)) {
            // The caller reads result code 116 with the extras "name" and "tel", both trimmed; for
            // example, "  Ann  " arrives as "Ann".
            setResult(116, new Intent().putExtra("name", name).putExtra("tel", tel));
            finish();
        }
    }

    @Override
    protected BasePresenter registePresenter() {
        return null;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_use_people;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected boolean isApplyKitKatTranslucency() {
        return false;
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
    protected BaseAppCompatActivity.TransitionMode getOverridePendingTransitionMode() {
        return null;
    }
}
