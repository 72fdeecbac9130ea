package com.torvira.sssy.presenter.Contract;

import com.base.BaseView;
import com.torvira.sssy.base.BasePresenter;
import com.torvira.sssy.model.bean.ExpressServiceBean;

import java.util.List;

/**
 * Contract for the nearby express service list.
 */
public interface ExpressServiceContract {

    interface  ExpressServicePresenter extends BasePresenter{
        /**
         * Location is given as longitude and latitude Strings, with a company name filter and
         * paging.
         */
        void expressService(String use_mobile, String accessToken, String lon,
                            String lat, String expressFirmName, int start,int limit);
    }

    interface  View extends BaseView{
        void queryExpressServiceSuccess(List<ExpressServiceBean> expressServiceBeans);
        void queryExpressServiceFail(String errorMsg);
    }

}
