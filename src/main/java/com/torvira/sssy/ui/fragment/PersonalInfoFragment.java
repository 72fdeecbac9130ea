/*
 * Shows and edits the signed-in user's profile: on setup it asks the presenter for the current
 * info, and myInfoSuccess fills the phone, name, avatar and area views and the city and area
 * fields. Tapping the header opens a camera/album menu. The image PhotoUtils returns reaches
 * onPhotoResult, is uploaded by the presenter, and the returned relative path lands in headImgUrl.
 * An event with code 2025 carrying a city and an area overwrites the area fields. Save sends the
 * name, headImgUrl and area fields to the presenter; on success the profile is written to shared
 * preferences and the fragment finishes.
 */
package com.torvira.sssy.ui.fragment;

import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.cytetec.library.eventbus.EventCenter;
import com.github.cytetec.library.utils.ImageLoader;
import com.github.cytetec.library.utils.ImageUtils;
import com.github.cytetec.library.utils.ToastUtils;
import com.github.cytetec.library.widgets.dialog.BottomMenuDialog;
import com.torvira.sssy.R;
import com.torvira.sssy.base.BaseMvpFragment;
import com.torvira.sssy.base.BasePresenter;
import com.torvira.sssy.model.bean.AreaDetialsBean;
import com.torvira.sssy.model.bean.AreaListBean;
import com.torvira.sssy.model.bean.PersonInfoBean;
import com.torvira.sssy.model.bean.PickAreaBean;
import com.torvira.sssy.model.bean.UserInfoBean;
import com.torvira.sssy.net.RetrofitHelper;
import com.torvira.sssy.presenter.Contract.PersonalInfoContract;
import com.torvira.sssy.presenter.PersonalInfoPresenter;
import com.torvira.sssy.ui.activity.ChooseAreaActivity;
import com.torvira.sssy.util.PhotoUtils;
import com.torvira.sssy.util.ShareProferenceUtil;
import com.torvira.sssy.util.UserController;
import com.zhy.autolayout.AutoLinearLayout;

import java.io.File;

/**
 * 个人信息
 */

public class PersonalInfoFragment extends BaseMvpFragment implements PhotoUtils.OnPhotoResultListener, PersonalInfoContract.View {

    @BindView(R.id.iv_personal_header)
    ImageView ivPersonalHeader;
    @BindView(R.id.ll_header)
    AutoLinearLayout llHeader;
    @BindView(R.id.right_tv)
    TextView tvTitleRight;
    @BindView(R.id.tv_personal_tel)
    TextView tvPersonalTel;
    @BindView(R.id.et_personal_name)
    EditText etPersonalName;
    @BindView(R.id.all_personal_choose_city)
    AutoLinearLayout allPersonalChooseCity;
    @BindView(R.id.tv_personal_area)
    TextView tvPersonalArea;

    /**
     * Built in initViewsAndEvents with this fragment as its listener, so picked or captured images
     * come back through onPhotoResult or onPhotoCancel.
     */
    public PhotoUtils photoUtils = null;
    /**
     * Set only in registrPresenter; it must already be set when initViewsAndEvents runs, or the
     * myInfo call there throws a NullPointerException.
     */
    private PersonalInfoPresenter mPresenter = null;
    private BottomMenuDialog mBottomMenuDialog = null;
    /**
     * Relative path returned by the upload, null until a photo is uploaded; it is sent as-is to
     * updateMyInfo and prefixed with RetrofitHelper.IMG_URL for display and for the cached user.
     */
    private String headImgUrl;
    /**
     * Key under which "4" is passed to ChooseAreaActivity and under which an event's Bundle
     * carries the city bean.
     */
    public static final String BUNDLE_KEY = "PersonalInfoFragment_BUNDLE_KEY";
    /**
     * These four stay 0 or null until myInfoSuccess or an area event sets them, and
     * updateInformation sends whatever they hold.
     */
    private int cityId = 0;
    private int areaId = 0;
    private String cityName = null;
    private String areaName = null;

    @Override
    protected void initViewsAndEvents() {
        super.initViewsAndEvents();
        initTitle(true, true, false, false, true, R.mipmap.back, "个人信息", -1, null, "保存");
        registerBack();
        photoUtils = new PhotoUtils(this);
        tvTitleRight.setTextColor(Color.argb(255, 254, 98, 70));
        // Reply arrives in myInfoSuccess or myInfoFail.
        mPresenter.myInfo(UserController.getCurrentUserInfo().getUserId(), UserController.getCurrentUserInfo().getToken());
    }

    @Override
    protected BasePresenter registrPresenter() {
        // The presenter gets this fragment as its view, so its results come back through the
        // callbacks below.
        mPresenter = new PersonalInfoPresenter(mContext, this);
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
        return R.layout.fragment_personal_info;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
        // Only code 2025 is handled; every other event is ignored.
        switch (eventCenter.getEventCode()) {
            case 2025:
                // The Bundle holds the city under BUNDLE_KEY and the area under "bean".
                Bundle data = (Bundle) eventCenter.getData();
                AreaDetialsBean areaBean = (AreaDetialsBean) data.getSerializable(PersonalInfoFragment.BUNDLE_KEY);
                PickAreaBean bean = (PickAreaBean) data.getSerializable("bean");
                String name = null;
                String area_name = null;
                if (areaBean != null) {
                    name = areaBean.getName();
                }
                if (bean != null) {
                    area_name = bean.getName();
                }
                // Ids arrive as strings and are parsed here, so a non-numeric id throws
                // NumberFormatException.
                areaId = Integer.parseInt(bean.getId());
                cityId = Integer.parseInt(areaBean.getId());
                areaName = bean.getName();
                cityName = areaBean.getName();
                // City and area names are joined with no separator, so city "X" and area "Y" show
                // "XY"; a null part prints as "null".
                tvPersonalArea.setText(name + area_name);
                break;
            default:
                break;
        }
    }

    @Override
    protected boolean isBindEventBusHere() {
        // Returning true makes the base class deliver bus events to onEventComming.
        return true;
    }


    @OnClick({R.id.ll_header, R.id.all_personal_choose_city, R.id.right_tv})
    public void OnClick(View view) {
        // The header, the area row and the title's right text all route here, told apart by view
        // id.
        switch (view.getId()) {
            case R.id.ll_header:
                showPhotoDialog();
                break;
            case R.id.all_personal_choose_city:
                Bundle bundle = new Bundle();
                // Sends the string "4" under BUNDLE_KEY to the area chooser.
                bundle.putString(BUNDLE_KEY, "4");
                readyGo(ChooseAreaActivity.class, bundle);
                break;
            case R.id.right_tv:
                updateInformation();
                break;
        }
    }

    /**
     * 更新用户信息
     */
    private void updateInformation() {
        // The trimmed name must be non-empty; a name of only spaces shows a toast and nothing is
        // sent.
        if (etPersonalName.getText().toString().trim()==null || etPersonalName.getText().toString().trim().equals("")){
            ToastUtils.toast(mContext, "请填写姓名");
            return;
        }
        // headImgUrl is null when no new photo was uploaded; null and "1" are fixed arguments, and
        // the area values are those last set by myInfoSuccess or an area event.
        mPresenter.updateMyInfo(UserController.getCurrentUserInfo().getUserId(), UserController.getCurrentUserInfo().getToken(),
                headImgUrl, null, "1", etPersonalName.getText().toString().trim(), areaId, cityId, areaName, cityName);
    }

    /**
     * 选择头像dialog
     */
    private void showPhotoDialog() {
        // The first label's button gets the confirm listener (camera) and the middle one the album
        // listener; no listener is set for the last.
        mBottomMenuDialog = new BottomMenuDialog(mContext, "拍照", "相册", "取消");
        mBottomMenuDialog.setConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBottomMenuDialog != null && mBottomMenuDialog.isShowing()) {
                    mBottomMenuDialog.dismiss();
                }
                boolean permission = false;
                PackageManager pm = mContext.getPackageManager();
                // Only checks the CAMERA permission for this package; when it is missing a tip is
                // shown and nothing is requested.
                permission = (PackageManager.PERMISSION_GRANTED == pm.checkPermission("android.permission.CAMERA", mContext.getPackageName().toString()));
                if (!permission) {
                    tip("没有授予相机权限,请授予权限");
                    mBottomMenuDialog.dismiss();
                } else {
                    photoUtils.takePicture(getActivity());
                }
            }
        });
        mBottomMenuDialog.setMiddleListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBottomMenuDialog != null && mBottomMenuDialog.isShowing()) {
                    mBottomMenuDialog.dismiss();
                }
                // The album path runs without any permission check.
                photoUtils.selectPicture(getActivity());
            }
        });
        mBottomMenuDialog.show();
    }

    @Override
    public void onPhotoResult(Uri uri) {
        // Only a URI with a non-empty path is uploaded, and that path is used directly as a file
        // path.
        if (uri != null && !TextUtils.isEmpty(uri.getPath())) {
            File file = new File(uri.getPath());
            mPresenter.upLoadFile(file, "uHeadImg");
        }
    }

    @Override
    public void onPhotoCancel() {
        tip("已取消拍摄");
    }

    @Override
    public void onUpLoadImgFailed(String message) {
        ToastUtils.toast(mContext, message);
    }

    @Override
    public void onUpLoadImgSuccess(String baseImgUrl) {
        Log.e("TAG", "===============>" + RetrofitHelper.IMG_URL + baseImgUrl);
        // The full URL is used for display, while headImgUrl keeps only the relative path for the
        // update call.
        ImageUtils.displayByRadius(ivPersonalHeader, RetrofitHelper.IMG_URL + baseImgUrl, true);
        headImgUrl = baseImgUrl;
    }

    @Override
    public void myInfoSuccess(PersonInfoBean personInfoBean) {
        Log.e("TAG", "--------personInfoBean---------" + personInfoBean);
        // Each field is applied only when non-null, so a missing value leaves the view as it was.
        if (personInfoBean != null) {
            if (personInfoBean.getMobile() != null) {
                tvPersonalTel.setText(personInfoBean.getMobile());
            }
            if (personInfoBean.getTrueName() != null) {
                etPersonalName.setText(personInfoBean.getTrueName());
            }
            if (personInfoBean.getPhoto() != null) {
                ImageLoader.loadCircle(mContext, personInfoBean.getPhoto(), ivPersonalHeader);
            }
            // Three cases: cityId 0 copies the fields but leaves the area label unchanged; a city
            // with areaId 0 shows only the city and resets the area to 0 and ""; otherwise the
            // label shows city plus area. For example, cityId 5 and areaId 0 take the second
            // branch.
            if (personInfoBean.getCityId() == 0) {
                cityId = personInfoBean.getCityId();
                cityName = personInfoBean.getCityName();
                areaId = personInfoBean.getAreaId();
                areaName = personInfoBean.getAreaName();
            } else if (personInfoBean.getAreaId() == 0) {
                if (personInfoBean.getCityName() != null) {
                    tvPersonalArea.setText(personInfoBean.getCityName());
                }
                cityId = personInfoBean.getCityId();
                cityName = personInfoBean.getCityName();
                areaId = 0;
                areaName = "";
            } else {
                if (personInfoBean.getCityName() != null && personInfoBean.getAreaName() != null) {
                    tvPersonalArea.setText(personInfoBean.getCityName() + personInfoBean.getAreaName());
                }
                cityId = personInfoBean.getCityId();
                cityName = personInfoBean.getCityName();
                areaId = personInfoBean.getAreaId();
                areaName = personInfoBean.getAreaName();
            }
        }
    }

    @Override
    public void myInfoFail(String msg) {
        ToastUtils.toast(mContext, msg);
    }

    /**
     * City-list results are not used on this screen.
     */
    @Override
    public void getCityListSuccess(AreaListBean areaListBean) {
    }

    @Override
    public void getCityListFail(String msg) {
    }

    @Override
    public void updateSuccess() {
        // Builds a fresh cached user from the current session; the photo is kept unless a new one
        // was uploaded.
        UserInfoBean userInfoBean = new UserInfoBean();
        userInfoBean.setMobile(UserController.getCurrentUserInfo().getMobile());
        userInfoBean.setToken(UserController.getCurrentUserInfo().getToken());
        userInfoBean.setUserId(UserController.getCurrentUserInfo().getUserId());
        userInfoBean.setUserName(UserController.getCurrentUserInfo().getUserName());
        userInfoBean.setPhoto(UserController.getCurrentUserInfo().getPhoto());
        ToastUtils.toast(mContext, "更新成功");
        // The name is set only when non-empty; otherwise the stored bean has no true name.
        if (etPersonalName.getText().toString().trim() != null&&!etPersonalName.getText().toString().trim().equals("")) {
            userInfoBean.setTrueName(etPersonalName.getText().toString().trim());
        }
        if (headImgUrl != null) {
            userInfoBean.setPhoto(RetrofitHelper.IMG_URL + headImgUrl);
        }
        // The saved bean replaces the cached login user and carries only mobile, token, user id,
        // user name, photo and true name, with no area fields.
        ShareProferenceUtil.seveBeanByFastJson(mContext, ShareProferenceUtil.LOGIN_USERINFO_LABEL, userInfoBean);
        // Result code 1998 is set on the host activity before the fragment finishes.
        getActivity().setResult(1998);
        finishFragment();
    }

    @Override
    public void updateFail(String msg) {
        ToastUtils.toast(mContext, msg);
    }
}
