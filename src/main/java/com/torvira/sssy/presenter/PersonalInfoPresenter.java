/*
 * Backs a personal info screen. It loads the city list and the user's profile and saves profile
 * changes through RxManager subscriptions, and it uploads an image file with OkHttpUtils as a
 * multipart POST. Each call shows the view's loading indicator first, then hides it in whichever
 * callback fires before reporting to the matching success or fail method. Rx subscriptions are
 * registered with the RxPresenter base through addSubscribe; the upload is not, since its result
 * comes back through the OkHttpUtils callback.
 */
package com.torvira.sssy.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.torvira.sssy.model.bean.AreaListBean;
import com.torvira.sssy.model.bean.PersonInfoBean;
import com.torvira.sssy.model.bean.upLoadBean;
import com.torvira.sssy.net.RetrofitHelper;
import com.torvira.sssy.presenter.Contract.PersonalInfoContract;
import com.torvira.sssy.rx.RxManager;
import com.torvira.sssy.rx.RxPresenter;
import com.torvira.sssy.rx.RxSubscriber;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;

import okhttp3.Call;

import rx.Subscription;

public class PersonalInfoPresenter extends RxPresenter implements PersonalInfoContract.Presenter {
    private Context mContext;
    private PersonalInfoContract.View mView;


    public PersonalInfoPresenter(Context mContext, PersonalInfoContract.View mView) {
        this.mContext = mContext;
        this.mView = mView;
    }

    @Override
    public void queryCity() {
        mView.showL();
        Subscription subscription = RxManager.getInstance().doSubscribe1(
                RetrofitHelper.getInstance().create().queryCity(),
                new RxSubscriber<AreaListBean>(mContext) {
                    @Override
                    protected void _onNext(AreaListBean bean) {
                        mView.hideL();
                        mView.getCityListSuccess(bean);
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.hideL();
                        mView.getCityListFail(message);
                    }
                });
        addSubscribe(subscription);

    }

    @Override
    public void upLoadFile(File file, String imgBelong) {
        mView.showL();
        OkHttpUtils.post()
                .addFile("file", file.getPath(), file)
                .url(RetrofitHelper.BASE_URL + "example/common/uploadImg")
                .addParams("imgBelong", imgBelong)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // e.getMessage() can be null, in which case the view receives null as the
                        // message.
                        mView.hideL();
                        mView.onUpLoadImgFailed(e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The indicator is hidden before parsing so it goes away even when the
                        // reply cannot be read.
                        mView.hideL();
                        Gson gson = new Gson();
                        upLoadBean bean;
                        // fromJson returns null for an empty reply, and malformed JSON throws
                        // JsonSyntaxException, which is caught here and turned into null. Both
                        // cases then land in the failure branch instead of crashing the callback.
                        try {
                            bean = gson.fromJson(response, upLoadBean.class);
                        } catch (JsonSyntaxException e) {
                            bean = null;
                        }
                        // "00" is the server's success code; any other code, or an empty or
                        // unreadable reply, is a failed upload
                        if (bean != null && "00".equals(bean.getReturnCode())) {
                            // Only getRes() is passed on; the rest of the bean is dropped.
                            mView.onUpLoadImgSuccess(bean.getRes());
                        } else {
                            mView.onUpLoadImgFailed("图片上传失败，请重试");
                        }
                    }
                });
    }

    @Override
    public void myInfo(String userId, String token) {
        mView.showL();
        Subscription subscription = RxManager.getInstance().doSubscribe1(
                RetrofitHelper.getInstance().create().myInfo(userId, token),
                new RxSubscriber<PersonInfoBean>(mContext) {
                    @Override
                    protected void _onNext(PersonInfoBean personInfoBean) {
                        mView.hideL();
                        mView.myInfoSuccess(personInfoBean);
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.hideL();
                        mView.myInfoFail(message);

                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void updateMyInfo(String userId, String token, String photo, String mobile, String checkCode,
                             String trueName, int areaId, int cityId, String areaName, String cityName) {
        mView.showL();
        Subscription subscription = RxManager.getInstance().doSubscribe1(
                RetrofitHelper.getInstance().create().updateMyInfo(userId, token, photo,
                        mobile, checkCode, trueName, areaId, areaName, cityId, cityName),
                new RxSubscriber<String>(mContext) {
                    @Override
                    protected void _onNext(String s) {
                        mView.hideL();
                        // The reply string is ignored, so a successful update carries no data back
                        // to the view.
                        mView.updateSuccess();
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.hideL();
                        mView.updateFail(message);
                    }
                });
        addSubscribe(subscription);
    }
}
