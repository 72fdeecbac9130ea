package com.torvira.sssy.presenter.Contract;

import com.base.BaseView;
import com.torvira.sssy.base.BasePresenter;
import com.torvira.sssy.model.bean.AreaListBean;
import com.torvira.sssy.model.bean.PersonInfoBean;

import java.io.File;

/**
 * Contract for editing the user's profile.
 */
public interface PersonalInfoContract {

    interface  Presenter extends BasePresenter{
        void queryCity();
        /**
         * Returns an image id through onUpLoadImgSuccess; pass it as headPhoto to updateMyInfo.
         */
        void upLoadFile(File file, String fileType);
        void myInfo(String token,String userId);
        /**
         * Sends every field at once, so fields that did not change should be passed with their
         * current values.
         */
        void updateMyInfo(String nickName,String phoneNm,String userId,
                          String headPhoto,String token,String email,
                          int age,int sex,String emergencyContactNm,String emergencyContactPhone);

    }

    interface  View extends BaseView{
        /**
         * Returns one bean holding the area data, not a list.
         */
        void getCityListSuccess(AreaListBean areaListBeans);
        void getCityListFail(String errMsg);
        void onUpLoadImgSuccess(String imgId);
        void onUpLoadImgFailed(String errorMsg);
        void myInfoSuccess(PersonInfoBean infoBean);
        void myInfoFail(String errMsg);

        void updateSuccess();
        void updateFail(String errorMsg);
    }

}
