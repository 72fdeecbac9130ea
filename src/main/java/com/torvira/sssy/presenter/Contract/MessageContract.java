/*
 * Pairs two paged queries, messageInfo and eventInfo, with their own View callbacks. Both return
 * MessageBean lists, so the View can tell which list arrived only by which callback is called.
 */
package com.torvira.sssy.presenter.Contract;

import com.base.BaseView;
import com.torvira.sssy.base.BasePresenter;
import com.torvira.sssy.model.bean.MessageBean;

import java.util.List;

public interface MessageContract {

    interface MessagePresenter extends BasePresenter{
        void messageInfo(String userId, String token, int pageSize, int pageNum);
        void eventInfo(String userId, String token, int pageSize, int pageNum);
    }

    interface View extends BaseView{
        void messageInfoSuccess(List<MessageBean> messageBeans);
        void messageInfoFail(String errorMsg);
        void eventInfoSuccess(List<MessageBean> messageBeans);
        void eventInfoFail(String errorMsg);
    }

}
