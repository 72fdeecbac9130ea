/*
 * Pairs a presenter that loads the common question list with a View that receives either a list of
 * CommonQuestionListBean items or an error message.
 */
package com.torvira.sssy.presenter.Contract;

import com.base.BaseView;
import com.torvira.sssy.base.BasePresenter;
import com.torvira.sssy.model.bean.CommonQuestionListBean;

import java.util.List;

public interface CommonQuestionContract {

    interface  CommonQuestionPresenter extends BasePresenter{
        void queryQuestionList();
    }

    interface View extends BaseView{
        void queryQuestionListSuccess(List<CommonQuestionListBean> commonQuestionListBeans);
        void queryQuestionListFail(String errorMsg);
    }

}
