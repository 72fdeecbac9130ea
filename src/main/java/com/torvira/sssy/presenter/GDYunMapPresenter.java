/*
 * Looks up one record by id in a map-service table using Retrofit's asynchronous enqueue rather
 * than the Rx flow the other presenters use. It reports the outcome to a GDYunMapContract. All
 * lookups share the one mCallbackGD, so every result goes to the same contract.
 */
package com.torvira.sssy.presenter;

import com.torvira.sssy.model.bean.GDYunMapBean;
import com.torvira.sssy.net.RetrofitHelper;
import com.torvira.sssy.presenter.Contract.GDYunMapContract;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GDYunMapPresenter {
    private GDYunMapContract mapContract;


    public GDYunMapPresenter(GDYunMapContract mapContract) {
        this.mapContract = mapContract;
    }

    /**
     * Each call enqueues a new request. Results are not tied to the call that started them, so
     * overlapping lookups report in the order their responses arrive.
     */
    public void queryDriverWithGDmap(String key, String table_id, String _id, String sig) {
        Call<GDYunMapBean> call = RetrofitHelper.getInstance().createForGD().searchYunId(key, table_id, _id);
        call.enqueue(mCallbackGD);
    }

    /**
     * Created once per presenter and reused by every lookup; a non-200 code, a non-1 status and a
     * transport failure all send the same fixed failure message.
     */
    private Callback<GDYunMapBean> mCallbackGD = new Callback<GDYunMapBean>() {
        @Override
        public void onResponse(Call<GDYunMapBean> call, Response<GDYunMapBean> response) {
            // A 200 response whose data list is empty triggers neither callback. A status other
            // than 1, a non-200 code and a transport failure report a failure.
            if (response.code() == 200) {
                if (response.body().getStatus() == 1) {
                    if (response.body().getDatas().size() > 0) {
                        mapContract.queryDriverGDMapSuccess(response.body().getDatas());
                    }
                } else {
                    mapContract.queryDriverGDMapFail("高德云图检索失败");
                }
            } else {
                mapContract.queryDriverGDMapFail("高德云图检索失败");
            }
        }

        @Override
        public void onFailure(Call<GDYunMapBean> call, Throwable t) {
            mapContract.queryDriverGDMapFail("高德云图检索失败");
        }
    };

}
