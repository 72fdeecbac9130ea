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
         * Location is given as longitude and latitude Strings, together with paging.
         */
        void expressService(String userId, String token, String cityId,
                            String longitude, String latitude, int pageNum,int pageSize);
    }

    interface  View extends BaseView{
        void queryExpressServiceSuccess(List<ExpressServiceBean> expressServiceBeans);
        void queryExpressServiceFail(String errorMsg);
    }

}
