/*
 * Runs a search around a point on a cloud map table through a Retrofit call and reports the result
 * to the contract passed in. gdYunMapSearch builds the request from its eight string arguments and
 * enqueues it with the shared mCallback. The callback uses the HTTP code and the body's status to
 * choose between a success call carrying the data list and a failure call carrying a fixed
 * message.
 */
package com.torvira.sssy.presenter;

import com.torvira.sssy.model.bean.GDYunMapBean;
import com.torvira.sssy.net.RetrofitHelper;
import com.torvira.sssy.presenter.Contract.GDYunMapSearchContract;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GDYunMapSearchPresenter {

    /**
     * Receives the search outcomes. It is set once by the constructor and shared by every enqueued
     * call.
     */
    private GDYunMapSearchContract gdYunMapSearchContract;

    public GDYunMapSearchPresenter(GDYunMapSearchContract gdYunMapSearchContract) {
        this.gdYunMapSearchContract = gdYunMapSearchContract;
    }

    public void gdYunMapSearch(String key, String tableid, String keywords, String center,
                               String radius, String filter, String limit, String page) {
        Call<GDYunMapBean> result = RetrofitHelper.getInstance().createForGD()
                .around(key, tableid, keywords, center, radius, filter, limit, page);
        result.enqueue(mCallback);
    }

    private Callback<GDYunMapBean> mCallback = new Callback<GDYunMapBean>() {
        @Override
        public void onResponse(Call<GDYunMapBean> call, Response<GDYunMapBean> response) {
            // Any code other than 200 goes straight to the failure branch without reading the
            // body.
            if (response.code() == 200) {
                // An empty result is not reported to the view
                if (response.body().getStatus() == 1 && response.body().getDatas().size() > 0) {
                    gdYunMapSearchContract.yunMapSearchSuccess(response.body().getDatas());
                } else if (response.body().getStatus() != 1) {
                    gdYunMapSearchContract.yunMapSearchFail("高德云图检索失败");
                }
            } else {
                gdYunMapSearchContract.yunMapSearchFail("高德云图检索失败");
            }
        }

        @Override
        public void onFailure(Call<GDYunMapBean> call, Throwable t) {
            gdYunMapSearchContract.yunMapSearchFail("高德云图检索失败");

        }
    };
}
