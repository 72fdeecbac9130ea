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
        void myDrivers(String userId, String token, int pageSize, int pageNum);
        /**
         * Paged search for drivers of a car type around the given coordinates.
         */
        void nearDrivers(String userId, String token, String autoType,String gaoLng,
                         String gaoLat, int pageSize, int pageNum);
        void querySysDictUrl(String dictType);
    }

    interface View extends BaseView{
        /**
         * Gets the server's reply: "0" when the driver is not registered and was invited instead.
         */
        void addDriverSuccess(String result);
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
