package com.torvira.sssy.presenter.Contract;

import com.base.BaseView;
import com.torvira.sssy.base.BasePresenter;
import com.torvira.sssy.model.bean.CarPriceDetialsBean;
import com.torvira.sssy.model.bean.CarTypeBean;
import com.torvira.sssy.model.bean.HomeTipsBean;

import java.util.List;

/**
 * Contract for the car details screen: prices, car types, city check, home tips and click events.
 */
public interface CarDetialsContract {

    interface  CarDetialsPresenter extends BasePresenter{
        /**
         * Answered by queryChargeStandardSuccess or queryChargeStandardFail.
         */
        void queryChargeStandard(String cityCode, String autoType);
        void queryAutoType();
        /**
         * cityCode is the city's code, not its name; the result arrives on checkOpenCitySuccess or
         * checkOpenCityFail.
         */
        void checkOpenCity(String cityCode);
        void homeTips(String userId,String token);
        /**
         * eventId is the int id of the tapped home tip.
         */
        void eventClick(String userId,String token,int eventId);
    }

    interface View extends BaseView{
        void queryChargeStandardSuccess(CarPriceDetialsBean carPriceDetialsBean);
        void queryChargeStandardFail(String errorMsg);
        void queryAutoTypeSuccess(List<CarTypeBean> carTypeBeans);
        void queryAutoTypeFail(String errorMsg);
        /**
         * Success also carries a String, so the server message is passed on both paths.
         */
        void checkOpenCitySuccess(String message);
        void checkOpenCityFail(String errorMsg);
        /**
         * The list may be empty, so implementations should handle having no tips to show.
         */
        void homeTipsSuccess(List<HomeTipsBean> homeTipsBeans);
        void homeTipsFail(String errorMsg);
        void eventClickSuccess();
        void eventClickFail(String errorMsg);
    }

}
