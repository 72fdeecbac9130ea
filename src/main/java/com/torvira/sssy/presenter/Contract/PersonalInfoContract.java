/*
 * Pairs the profile screen's presenter with its View. Loading the city list, uploading a file,
 * fetching the profile and updating the profile each have a success and a fail callback. A
 * successful upload reports a single String, and a successful update carries no data.
 */
package com.torvira.sssy.presenter.Contract;

import com.base.BaseView;
import com.torvira.sssy.base.BasePresenter;
import com.torvira.sssy.model.bean.AreaListBean;
import com.torvira.sssy.model.bean.PersonInfoBean;

import java.io.File;

public interface PersonalInfoContract {

    interface  Presenter extends BasePresenter{
        void queryCity();
        /**
         * Returns the image's path through onUpLoadImgSuccess; pass it as photo to updateMyInfo.
         */
        void upLoadFile(File file, String imgBelong);
        void myInfo(String userId,String token);
        /**
         * The update sends areaId and cityId as ints and areaName and cityName as Strings,
         * together with the photo, mobile, checkCode and trueName.
         */
        void updateMyInfo(String userId,String token,String photo,
                          String mobile,String checkCode,String trueName,
                          int areaId,int cityId,String areaName,String cityName);

    }

    interface  View extends BaseView{
        void getCityListSuccess(AreaListBean areaListBeans);
        void getCityListFail(String errMsg);
        void onUpLoadImgSuccess(String imgUrl);
        void onUpLoadImgFailed(String errorMsg);
        void myInfoSuccess(PersonInfoBean infoBean);
        void myInfoFail(String errMsg);

        void updateSuccess();
        void updateFail(String errorMsg);
    }

}
