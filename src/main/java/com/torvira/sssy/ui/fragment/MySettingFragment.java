/*
 * Runs the settings screen: when views are set up it fills the title bar, back handling and the
 * app version label, and one click handler routes every settings row. The agreement, disclaimer
 * and about rows ask LogoutPresenter for a dictionary entry by key, and its success callback opens
 * the first entry returned in a web page. The cache row clears the image-loader caches and the app
 * cache folder right here, and the version row reuses the splash screen's update check. The logout
 * button waits for the presenter's success or failure callback, and every presenter call goes
 * through mPresenter, which registrPresenter creates.
 */
package com.torvira.sssy.ui.fragment;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.cytetec.library.base.BaseWebActivity;
import com.github.cytetec.library.eventbus.EventCenter;
import com.github.cytetec.library.utils.ActivityUtils;
import com.github.cytetec.library.utils.ToastUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.torvira.sssy.App;
import com.torvira.sssy.R;
import com.torvira.sssy.base.BaseMvpFragment;
import com.torvira.sssy.base.BasePresenter;
import com.torvira.sssy.model.bean.SystemDictInfoBean;
import com.torvira.sssy.presenter.Contract.LogoutContract;
import com.torvira.sssy.presenter.LogoutPresenter;
import com.torvira.sssy.ui.activity.SplashActivity;
import com.torvira.sssy.util.UserController;
import com.torvira.sssy.versionupdate.OnClickListener;
import com.torvira.sssy.versionupdate.VersionBean;
import com.torvira.sssy.versionupdate.VersionUtils;

import java.io.File;
import java.util.List;

/**
 * 我的设置界面
 */

public class MySettingFragment extends BaseMvpFragment implements LogoutContract.View {

    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.btn_exit_login)
    Button btnExitLogin;

    private LogoutPresenter mPresenter;

    /**
     * Stays null if the package lookup fails, and the label then reads "Vnull".
     */
    private String versionName = null;

    /** The version the last 版本信息 check read; its value stays null when the check failed. */
    private VersionBean mVersion;


    /**
     * Sets the title bar, back handling and version label; the version shown is versionName, not
     * the numeric version code.
     */
    @Override
    protected void initViewsAndEvents() {
        super.initViewsAndEvents();

        initTitle(true, true, false, false, false, R.mipmap.back, "设置", -1, null, null);

        registerBack();

        PackageManager pm = mContext.getPackageManager();

        try {

            // Flag 0 asks for no extra package data, since only versionName is read.
            PackageInfo packageInfo = pm.getPackageInfo(mContext.getPackageName(), 0);

            versionName = packageInfo.versionName;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        tvVersion.setText("V" + versionName);
    }

    @Override
    protected BasePresenter registrPresenter() {
        // Every presenter call in this class goes through this field, so the base class has to
        // call this method before any row can be clicked.
        mPresenter = new LogoutPresenter(mContext, this);
        return mPresenter;
    }

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_my_setting;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    /**
     * All settings rows share one handler.
     */
    @OnClick({R.id.ll_user_agreement, R.id.ll_disclaimer, R.id.ll_about_us, R.id.ll_clear_rom,
            R.id.ll_version, R.id.btn_exit_login})
    public void OnClick(View view) {

        switch (view.getId()) {

            case R.id.ll_user_agreement:
                // The key picks the dictionary entry, and the answer comes back in
                // querySysDictUrlSuccess or querySysDictUrlFail.
                mPresenter.querySysDictUrl("userUrl");
                break;

            case R.id.ll_disclaimer:
                mPresenter.querySysDictUrl("disclaimerUrl");
                break;

            case R.id.ll_about_us:
                mPresenter.querySysDictUrl("aboutUserUrl");
                break;

            case R.id.ll_clear_rom:
                // Clears the memory cache, then the disk cache, then everything under the app's
                // cache folder; the folder itself is kept. The tip shows without waiting on any
                // result.
                ImageLoader.getInstance().clearMemoryCache();
                ImageLoader.getInstance().clearDiskCache();
                deleteContents(mContext.getCacheDir());
                tip("缓存已清除");
                break;

            case R.id.ll_version:
                // The same check as the splash: a newer version shows its prompt, none says so.
                mVersion = SplashActivity.versionCheck(getActivity(), new OnClickListener() {
                    @Override
                    public void onClick() {
                        // The listener reads mVersion, so it relies on versionCheck having
                        // returned and stored its result before onClick runs. The tip shows only
                        // when the server value, read as an int, is no greater than the installed
                        // version code. For example, a value of "12" with installed code 12 shows
                        // it, and "13" does not.
                        if (mVersion.getValue() != null
                                && Integer.parseInt(mVersion.getValue()) <= VersionUtils.getCurrentVersionCode(mContext)) {
                            tip("已是最新版本");
                        }
                    }
                });
                break;

            case R.id.btn_exit_login:

                // Disabling the button blocks repeat taps while the request is pending; logoutFail
                // enables it again, and logoutSuccess leaves the app.
                btnExitLogin.setEnabled(false);
                mPresenter.logout(UserController.getCurrentUserInfo().getUserId());
                break;
        }
    }

    /** Deletes every file and folder inside dir, keeping dir itself. */
    private static void deleteContents(File dir) {
        // listFiles returns null for a plain file, which ends the recursion. Each child is emptied
        // before it is deleted, because File.delete fails on a folder that still has entries.
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                deleteContents(file);
                file.delete();
            }
        }
    }

    /**
     * Packs the page title, the URL and a show-bottom-bar flag into a bundle under string keys and
     * starts BaseWebActivity with it.
     */
    private void goToWebViewAc(String url, String name) {

        Bundle bundleExpress = new Bundle();
        bundleExpress.putString("BUNDLE_KEY_TITLE", name);
        bundleExpress.putString("BUNDLE_KEY_URL", url);
        bundleExpress.putBoolean("BUNDLE_KEY_SHOW_BOTTOM_BAR", true);
        ActivityUtils.startActivityForBundleData(mContext, BaseWebActivity.class, bundleExpress);
    }

    @Override
    public void logoutSuccess() {
        App.getInstance().exitApp(mContext);
    }

    @Override
    public void logoutFail(String message) {
        ToastUtils.toast(mContext, message);
        // The button is enabled again only on failure, so the user can try once more after the
        // toast.
        btnExitLogin.setEnabled(true);
    }

    @Override
    public void querySysDictUrlSuccess(List<SystemDictInfoBean> systemDictInfoBeanList) {

        // Only the first entry is used: its value becomes the URL and its label becomes the page
        // title.
        String url = systemDictInfoBeanList.get(0).getValue();

        String name = systemDictInfoBeanList.get(0).getLabel();

        goToWebViewAc(url, name);

    }

    @Override
    public void querySysDictUrlFail(String message) {
        ToastUtils.toast(mContext, message);
    }


}
