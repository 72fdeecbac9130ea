/*
 * Shows an invite page whose link comes from the system dictionary. On init the presenter is asked
 * for the "shareUrl" entry; its success callback stores the first entry's label, description and
 * value, and draws a QR code for that value once the image view has been laid out. Each share
 * entry sets a display name that getWhichShare maps to a share platform, and the app's install is
 * checked before a web page is shared. SMS sends the link directly, and the copy entry puts it on
 * the clipboard. Long-pressing the drawn QR code opens a popup that can save its bitmap as a JPEG.
 */
package com.torvira.sssy.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.ClipboardManager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.cytetec.library.eventbus.EventCenter;
import com.github.cytetec.library.utils.ActivityUtils;
import com.github.lanvetix.qrcode.qrcode.QRCodeEncoder;
import com.torvira.sssy.R;
import com.torvira.sssy.base.BaseMvpFragment;
import com.torvira.sssy.base.BasePresenter;
import com.torvira.sssy.model.bean.SystemDictInfoBean;
import com.torvira.sssy.presenter.Contract.SystemDictInfoContract;
import com.torvira.sssy.presenter.SystemDictInfoPresenter;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Map;

/**
 * 邀请好友
 */
public class InvitedFriendFragment extends BaseMvpFragment implements View.OnLongClickListener, View.OnClickListener, SystemDictInfoContract.View {

    @BindView(R.id.q_code)
    ImageView q_code;
    /**
     * Obtained in initViewsAndEvents, used for the install checks in getWhichShare, and released
     * in onDestroy.
     */
    private UMShareAPI mShareAPI = null;
    /**
     * Target of the current share. getWhichShare sets it; a share result or error clears it, and
     * so does each resume. A cancel leaves it set until the next resume.
     */
    private SHARE_MEDIA platform = null;
    /**
     * Display name of the last clicked share entry. The copy entry sets it to null, so OnClick
     * skips getWhichShare.
     */
    private String shareName = null;
    /**
     * The QR bitmap read from the view's tag in saveToSDCard; out is the stream it is written to.
     */
    private Bitmap btImage;
    private FileOutputStream out;
    private PopupWindow popupWindow;
    private View popView;
    private TextView tvShare;
    private TextView cancle;
    /**
     * Filled from the first dictionary entry in querySysDictSuccess. All three stay null until
     * that succeeds, and while shareUrl is null, url() falls back.
     */
    private String shareUrl,description,label;
    /**
     * Created in registrPresenter. initViewsAndEvents calls it, so that override has to have run
     * before init.
     */
    private SystemDictInfoPresenter mPresenter;

    @Override
    protected void initViewsAndEvents() {
        super.initViewsAndEvents();
        initTitle(true, true, false, false, false, R.mipmap.back, "好友邀请", -1, null, null);
        registerBack();
        mShareAPI = UMShareAPI.get(mContext);
        q_code.setOnLongClickListener(this);
        // The answer comes back through querySysDictSuccess or querySysDictFail; only success
        // draws the QR code.
        mPresenter.querySysDict("shareUrl");
    }

    private void CreateQcode(final String url) {
        // Posting to the view puts the drawing on the UI thread's queue, after pending layout, so
        // the width and height read in setZXingCode come from the laid-out view.
        q_code.post(new Runnable() {
            @Override
            public void run() {
                setZXingCode( url);

            }
        });
    }

    @Override
    protected BasePresenter registrPresenter() {
        mPresenter = new SystemDictInfoPresenter(mContext,this);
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
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Gives the saved state to the share SDK so that an authorization result pending across
        // recreation can be delivered. All four callbacks are empty, so the result is not acted
        // on.
        UMShareAPI.get(getActivity()).fetchAuthResultWithBundle(getActivity(), savedInstanceState, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {

            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {

            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {

            }
        });

    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_invited_friend;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    /**
     * These ids are expected to match the share entries handled in the switch below; an id
     * missing here never reaches OnClick.
     */
    @OnClick({R.id.ll_share_url, R.id.ll_share_weixin, R.id.ll_share_qq, R.id.ll_share_pengyou, R.id.ll_share_weibo, R.id.ll_share_kongjian, R.id.ll_share_sms})
    public void OnClick(View view) {
        // The names set here are the exact labels getWhichShare switches on, so renaming one means
        // renaming its case there too.
        switch (view.getId()) {
            case R.id.ll_share_weixin:
                shareName = "微信";
                break;
            case R.id.ll_share_qq:
                shareName = "QQ";
                break;
            case R.id.ll_share_pengyou:
                shareName = "朋友圈";
                break;
            case R.id.ll_share_weibo:
                shareName = "微博";
                break;
            case R.id.ll_share_kongjian:
                shareName = "空间";
                break;
            case R.id.ll_share_sms:
                shareName = "短信";
                break;
            case R.id.ll_share_url:
                shareName = null;
                tip("已复制到剪切板");
                // Copies shareUrl itself, so url()'s fallback address does not apply here.
                ClipboardManager copy = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                copy.setText(shareUrl);
                break;
        }
        if (shareName != null) {
            getWhichShare(shareName);
        }
    }

    /***
     * 分享
     *
     * @param share_media
     */
    private void share(SHARE_MEDIA share_media) {
        //分享图片
        UMImage image = new UMImage(mContext, R.mipmap.icon);//资源文件
        UMImage thumb = new UMImage(mContext, R.mipmap.icon);
        image.setThumb(thumb);
        thumb.compressFormat = Bitmap.CompressFormat.PNG;//压缩格式设置

        //分享网页
        //网页缩略图
        UMWeb web = new UMWeb(url());
        web.setTitle(label);//网页标题
        web.setThumb(thumb);  //设置网页缩略图
        web.setDescription(description);//网页描述

        // Only the thumbnail and the web page are attached, and the outcome is reported to
        // mUMShareListener.
        new ShareAction(getActivity())
                .setPlatform(share_media)
                .withMedia(thumb).withMedia(web).setCallback(mUMShareListener)
                .share();
    }

    /** The invite link; falls back to a fixed address when the dictionary query has not set shareUrl. */
    private String url() {
        return shareUrl != null ? shareUrl : "http:"
                + "//www.baidu" + ".com";
    }

    /**
     * 分享回调的监听
     */
    private UMShareListener mUMShareListener = new UMShareListener() {
        /**
         * @desc 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {
            // The loading shown here is hidden by each of the other three callbacks, and again in
            // onResume.
            showL();
        }

        /**
         * @desc 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            hideL();
            // The message starts with the platform's string form, followed by the success text.
            tip(platform + getString(R.string.share_success));
            Log.e("TAG", "000000");
            InvitedFriendFragment.this.platform = null;
        }

        /**
         * @desc 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            hideL();
            tip(platform + getString(R.string.share_failed));
            Log.e("TAG", "111111" + t.getMessage());
            InvitedFriendFragment.this.platform = null;
        }

        /**
         * @desc 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            // Unlike the other two outcomes, cancel leaves platform set; onResume clears it.
            hideL();
            tip(platform + getString(R.string.share_cancel));
            Log.e("TAG", "22222");
        }
    };

    /**
     * Maps a display name to a platform, then announces and starts the share. For "微博", platform
     * becomes SINA; if that app is not installed, the no_install_sina message is shown and the
     * method returns without sharing. "空间" is shared without an install check, and "短信" returns
     * before the share.
     */
    private void getWhichShare(String share_name) {
        switch (share_name) {
            case "QQ":
                platform = SHARE_MEDIA.QQ;
                // isInstall is given mContext cast to Activity, so the fragment's context has to
                // be an Activity here; the same holds for the cases below.
                if (!mShareAPI.isInstall((Activity) mContext, platform)) {
                    showMessage(R.string.no_install_qq);
                    return;
                }
                break;
            case "微信":
                platform = SHARE_MEDIA.WEIXIN;
                if (!mShareAPI.isInstall((Activity) mContext, platform)) {
                    tip(R.string.no_install_wx);
                    return;
                }
                break;
            case "朋友圈":
                platform = SHARE_MEDIA.WEIXIN_CIRCLE;
                if (!mShareAPI.isInstall((Activity) mContext, platform)) {
                    showMessage(R.string.no_install_wx);
                    return;
                }
                break;
            case "微博":
                platform = SHARE_MEDIA.SINA;
                if (!mShareAPI.isInstall((Activity) mContext, platform)) {
                    showMessage(R.string.no_install_sina);
                    return;
                }
                break;
            case "短信":
                // The link goes by SMS, so no share follows.
                platform = null;
                ActivityUtils.sendSMS(mContext, url());
                return;
            case "空间":
                platform = SHARE_MEDIA.QZONE;
                break;
        }
        // The prompt is the name plus "分享", for example "QQ分享".
        tip(share_name + "分享");
        share(platform);

    }


    /**
     * Encodes url into a QR bitmap one and a half times the view's pixel size, with the app icon
     * in the centre and no padding or margin. For example, a 400 by 400 view gives a 600 by 600
     * bitmap.
     */
    private void setZXingCode(String url) {
        //中心Bitmap：二维码中央的缩略图
        Bitmap centerBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon);
        Bitmap qrBitmap = new QRCodeEncoder.Builder()
                .width((int) (q_code.getWidth() * 1.5))//二维码宽度
                .height((int) (q_code.getHeight() * 1.5))//二维码高度
                .paddingPx(0)//内边距
                .marginPt(0)//外边距
                .centerImage(centerBitmap)//中心Bitmap
                .build()

                .encode(url);
        q_code.setImageBitmap(qrBitmap);
        // The tag holds the bitmap for later: onLongClick checks it before offering the popup, and
        // saveToSDCard writes it out.
        q_code.setTag(qrBitmap);
        q_code.setOnLongClickListener(this);
    }

    @Override
    public boolean onLongClick(View v) {
        switch (v.getId()) {
            case R.id.q_code:
                // The listener is set at init, before the QR code is drawn into the tag; nothing is
                // offered to save until then.
                if (q_code.getTag() != null) showPop();
                break;
        }
        // Returning true consumes the long press, so no click follows it.
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Frees the share API obtained in initViewsAndEvents.
        mShareAPI.release();
    }

    /**
     * 长按二维码显示
     */
    private void showPop() {
        // A new popup and content view are built on every long press. The fields then point at the
        // latest one, which onClick and saveToSDCard dismiss.
        popupWindow = new PopupWindow(getActivity());
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);//设置布局大小
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        //获取挂载popwindow的view
        popView = LayoutInflater.from(getActivity()).inflate(R.layout.item_pop_share, null);
        popupWindow.setContentView(popView);
        initPop();//初始化视图
        initPopEvent();//初始化监听
        popupWindow.setOutsideTouchable(true);
        // A fresh copy of the page layout serves as the parent passed to showAtLocation; the popup
        // is centred with no offset.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_invited_friend, null);
        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);//设置位置
        // A touch that reaches the popup's root view dismisses it. Returning false leaves the
        // event unconsumed.
        popView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (popupWindow.isShowing()) {//如果正在显示
                    popupWindow.dismiss();//消失
                }
                return false;
            }
        });

    }

    /**
     * Looks up the save and cancel buttons in the inflated popup; initPopEvent routes both to
     * onClick.
     */
    private void initPop() {
        tvShare = (TextView) popView.findViewById(R.id.tv_save_image);
        cancle = (TextView) popView.findViewById(R.id.tv_unsave_image);
    }

    private void initPopEvent() {
        tvShare.setOnClickListener(this);
        cancle.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Handles only the two popup buttons: save writes the QR image out, and cancel closes the
        // popup.
        switch (v.getId()) {
            case R.id.tv_save_image:
                saveToSDCard();
                break;
            case R.id.tv_unsave_image:
                popupWindow.dismiss();
                break;
        }
    }

    /**
     * 存到本地SD卡
     */
    public void saveToSDCard() {
        // Does nothing, and leaves the popup open, when external storage is not mounted.
        File appDir;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // Images go to a CoolImage folder on external storage. Each is named by the current
            // time in milliseconds plus .jpg, so separate saves get separate files.
            String storage = Environment.getExternalStorageDirectory() + "/CoolImage/";
            appDir = new File(storage);
            if (!appDir.exists()) {
                // The result of mkdirs is not checked. If the folder cannot be made, opening the
                // stream below fails and the failure toast is shown.
                appDir.mkdirs();
            }
            String fileName = System.currentTimeMillis() + ".jpg";
            File file = new File(appDir, fileName);
            try {
                out = new FileOutputStream(file);
                // The popup is only offered once the QR code is in the tag, so it is not null here.
                btImage = (Bitmap) q_code.getTag();//获取二维码的BitMap
                // Writes a JPEG at quality 90 out of 100.
                btImage.compress(Bitmap.CompressFormat.JPEG, 90, out);//压缩保存图片
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                Toast.makeText(getActivity(), "保存失败", Toast.LENGTH_SHORT).show();
                // When the file cannot be opened, the popup stays open and nothing is scanned.
                return;
            }
            // The stream is flushed and closed separately. An error here is only printed, and the
            // saved toast still follows.
            try {
                if (out != null) {
                    out.flush();
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            Toast.makeText(getActivity(), "已保存", Toast.LENGTH_SHORT).show();

            // Asks the media scanner to index the new file so that it shows up in the gallery.
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri uri = Uri.fromFile(file);
            intent.setData(uri);
            getContext().sendBroadcast(intent);//刷新相册
            popupWindow.dismiss();
        }
    }

    @Override
    public void onResume() {
        // Hides any loading left by a share that took the user to another app, and clears the
        // platform, including after a cancel.
        hideL();
        platform = null;
        super.onResume();
    }


    @Override
    public void querySysDictSuccess(List<SystemDictInfoBean> systemDictInfoBeanList) {
        // Only the first entry is used, and an empty list changes nothing. A null value is still
        // stored, but no QR code is drawn.
        if (systemDictInfoBeanList.size()>0){
            String description = systemDictInfoBeanList.get(0).getDescription();
            String value = systemDictInfoBeanList.get(0).getValue();
            String label = systemDictInfoBeanList.get(0).getLabel();
            this.description = description;
            this.label = label;
            this.shareUrl = value;
            Log.e("TAG","======s"+systemDictInfoBeanList.get(0).toString());
            if (value != null){
                CreateQcode(value);
            }
        }
    }

    /**
     * Failure is ignored: shareUrl stays null, so url() falls back. No QR code is drawn, which
     * keeps the long press from opening the popup.
     */
    @Override
    public void querySysDictFail(String message) {

    }

    /**
     * This and the remaining contract callbacks are empty; this page only issues the querySysDict
     * request.
     */
    @Override
    public void querySysDictUrlSuccess(List<SystemDictInfoBean> systemDictInfoBeanList) {

    }

    @Override
    public void querySysDictUrlFail(String message) {

    }

    @Override
    public void expressAuthorizeSuccess() {

    }

    @Override
    public void expressAuthorizeFail(String message) {

    }
}
