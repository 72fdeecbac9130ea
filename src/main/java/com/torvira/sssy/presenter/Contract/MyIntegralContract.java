/*
 * Pairs a paged points query with a View that gets a single IntegralListBean for the page, not a
 * list, or an error message.
 */
package com.torvira.sssy.presenter.Contract;

import com.base.BaseView;
import com.torvira.sssy.base.BasePresenter;
import com.torvira.sssy.model.bean.IntegralListBean;

public interface MyIntegralContract {

    interface MyIntegralPresenter extends BasePresenter{
        void myPoint(String userId, String token, int pageSize, int pageNum);
    }

    interface View extends BaseView{
        void queryPointSuccess(IntegralListBean integralListBean);
        void queryPointFail(String errorMsg);
    }

}
