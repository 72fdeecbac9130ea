/*
 * Pairs a fare estimate presenter with its View. valuationEstimate yields a FuturePricesBean,
 * queryChargeStandard yields a CarPriceDetialsBean for a city and car type, and queryAutoType
 * yields the list of car types. Each request also has a fail callback that takes an error message.
 */
package com.torvira.sssy.presenter.Contract;

import com.base.BaseView;
import com.torvira.sssy.base.BasePresenter;
import com.torvira.sssy.model.bean.CarPriceDetialsBean;
import com.torvira.sssy.model.bean.CarTypeBean;
import com.torvira.sssy.model.bean.FuturePricesBean;

import java.util.List;

public interface FuturePricesContract {

    interface FuturePricesPresenter extends BasePresenter{
        /**
         * totalMileage is an int, while the city code and car type id are Strings.
         */
        void valuationEstimate(String sessionId, String accessToken,
                               int totalMileage,String cityCode, String carTypeId);
        void queryChargeStandard(String cityCode, String carTypeId);
        void queryAutoType();
    }

    interface View extends BaseView{
        void queryPriceSuccess(FuturePricesBean futurePricesBean);
        void queryPirceFail(String errorMsg);
        void queryChargeStandardSuccess(CarPriceDetialsBean carPriceDetialsBean);
        void queryChargeStandardFail(String errorMsg);
        void queryAutoTypeSuccess(List<CarTypeBean>  carTypeBeans);
        void queryAutoTypeFail(String errorMsg);
    }

}
