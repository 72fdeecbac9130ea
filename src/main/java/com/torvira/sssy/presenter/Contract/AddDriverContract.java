/*
 * Pairs a no-argument addMyDriver request with View callbacks: one for success, which carries no
 * data, and one for failure, which carries a message.
 */
package com.torvira.sssy.presenter.Contract;

import com.base.BaseView;
import com.torvira.sssy.base.BasePresenter;

public interface AddDriverContract {

    interface AddDriverPresenter extends BasePresenter{
        void addMyDriver();
    }

    interface View extends BaseView{
        void addDriverSuccess();
        void addDriverFail(String errorMsg);
    }

}
