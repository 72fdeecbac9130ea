/*
 * Pairs a city list query and a region query by city id with View callbacks. Results arrive either
 * as one AreaListBean or as a list of PickAreaBean items, and each success callback has a fail
 * counterpart.
 */
package com.torvira.sssy.presenter.Contract;

import com.base.BaseView;
import com.torvira.sssy.base.BasePresenter;
import com.torvira.sssy.model.bean.AreaListBean;
import com.torvira.sssy.model.bean.PickAreaBean;

import java.util.List;

public interface QueryCityContract {

    interface QueryCityPresenter extends BasePresenter{
        void queryCity();
        void queryRegion(String cityId);
    }

    interface View extends BaseView{
        void getCityIdSuccess(List<PickAreaBean> pickAreaBeans);
        void getCityIdFail(String errorMsg);
        void getCityListSuccess(AreaListBean areaListBeans);
        void getCityListFail(String errroMsg);
    }

}
