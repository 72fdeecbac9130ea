/*
 * Callback pair for queryDriverGDMap results, not based on BaseView: a list of
 * GDYunMapBean.DatasBean items or an error message.
 */
package com.torvira.sssy.presenter.Contract;

import com.torvira.sssy.model.bean.GDYunMapBean;

import java.util.List;

public interface GDYunMapContract {

    void queryDriverGDMapSuccess(List<GDYunMapBean.DatasBean> datasBeanList);
    void queryDriverGDMapFail(String errorMsg);
}
