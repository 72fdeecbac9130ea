package com.torvira.sssy.presenter.Contract;

import com.base.BaseView;
import com.torvira.sssy.base.BasePresenter;
import com.torvira.sssy.model.bean.MyDriverBean;
import com.torvira.sssy.model.bean.SystemDictInfoBean;

import java.util.List;

/**
 * Contract for the my-drivers screen: adding, listing and finding drivers nearby.
 */
public interface MyDriverContract {

    interface MyDriverPresenter extends  BasePresenter{
        /**
         * Drivers are added by phone number.
         */
        void addMyDriver(String userId, String token, String driverPhone);
        void myDrivers(String userId, String token, int pageNum, int pageSize);
        /**
         * Paged search around the given coordinates inside a city.
         */
        void nearDrivers(String userId, String token, String cityId,String longitude,
                         String latitude, int pageNum, int pageSize);
        void querySysDictUrl(String dictType);
    }

    interface View extends BaseView{
        /**
         * Returns the phone number that was added, so the view can match it to its request.
         */
        void addDriverSuccess(String driverPhone);
        void addDriverFail(String errMsg);
        void queryMyDriverSuccess(List<MyDriverBean> myDriverBeans);
        void queryMyDriverFail(String errorMsg);
        /**
         * Nearby and own drivers share MyDriverBean.
         */
        void queryNearDriverSuccess(List<MyDriverBean> myDriverBeans);
        void queryNearDriverFail(String errorMsg);
        void querySysDictUrlSuccess(List<SystemDictInfoBean> systemDictInfoBeans);
        void querySysDictUrlFail(String errorMsg);
    }

}
