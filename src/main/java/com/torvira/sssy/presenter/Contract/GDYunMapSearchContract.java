/*
 * Callback pair for a map search, not based on BaseView: a list of GDYunMapBean.DatasBean items or
 * an error message.
 */
package com.torvira.sssy.presenter.Contract;

import com.torvira.sssy.model.bean.GDYunMapBean;

import java.util.List;

public interface GDYunMapSearchContract {

    void yunMapSearchSuccess(List<GDYunMapBean.DatasBean> datasBeanList);
    void yunMapSearchFail(String errorMsg);

}
