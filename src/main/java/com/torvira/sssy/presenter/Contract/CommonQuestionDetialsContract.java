/*
 * Pairs a presenter that fetches one question's details by its int id with a View that receives
 * either a QuestionDetialsBean or an error message.
 */
package com.torvira.sssy.presenter.Contract;

import com.base.BaseView;
import com.torvira.sssy.base.BasePresenter;
import com.torvira.sssy.model.bean.QuestionDetialsBean;

public interface CommonQuestionDetialsContract {

    interface  CommonQuestionDetialsPresenter extends BasePresenter{
        void queryQuestionDetials(int questionId);
    }

    interface View extends BaseView{
        void queryQuestionDetailSuccess(QuestionDetialsBean questionDetialsBean);
        void queryQuestionDetailFail(String errorMsg);
    }

}
