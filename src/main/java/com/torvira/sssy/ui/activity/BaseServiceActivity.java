/*
 * Shows service entries from the system dictionary in a three-column grid, lets the user select
 * several, and returns the chosen values and labels as a result. The "base" extra picks the mode.
 * Base mode queries "baseServer" and shows the bottom bar; any other mode queries "skillType". The
 * presenter created in registePresenter does the query and calls back querySysDictSuccess, which
 * refills the list behind the adapter. onItemClick toggles each tile and keeps two parallel
 * selection lists. For labels with a certain prefix it also opens a dialog that records a
 * returned-money amount. Tapping the right title text packs everything into the result and
 * finishes.
 */
package com.torvira.sssy.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.ViewHolder;
import com.obvara.OnItemClickListeners;
import com.github.cytetec.library.base.BaseAppCompatActivity;
import com.github.cytetec.library.eventbus.EventCenter;
import com.github.cytetec.library.netstatus.NetUtils;
import com.github.cytetec.library.utils.ToastUtils;
import com.github.cytetec.library.widgets.CustomDialogReturnedMoneyForBZW;
import com.torvira.sssy.R;
import com.torvira.sssy.base.BaseMvpActivity;
import com.torvira.sssy.base.BasePresenter;
import com.torvira.sssy.model.bean.SystemDictInfoBean;
import com.torvira.sssy.presenter.Contract.SystemDictInfoContract;
import com.torvira.sssy.presenter.SystemDictInfoPresenter;
import com.torvira.sssy.ui.adapter.BaseServiceAdapter;

import java.util.ArrayList;
import java.util.List;

public class BaseServiceActivity extends BaseMvpActivity implements OnItemClickListeners, SystemDictInfoContract
        .View {

    @BindView(R.id.recyclerview_base_service) RecyclerView mRecyclerView;
    @BindView(R.id.ll_bottom) LinearLayout llBottom;
    @BindView(R.id.tv_tip) TextView tvTip;
    private GridLayoutManager gridLayoutManager;
    /**
     * Filled in place by querySysDictSuccess and indexed by position in onItemClick.
     */
    private List<SystemDictInfoBean>mList = new ArrayList<>();
    private BaseServiceAdapter mAdapter;
    private SystemDictInfoBean mBean;
    private SystemDictInfoPresenter mPresenter;
    /**
     * Defaults to true and is changed only by getBundleExtras; it sets the title, the query key
     * and the adapter mode.
     */
    private boolean isBaseService = true ;
    /**
     * Parallel to serviceNames: entry i here is the value whose label is entry i there, so both
     * are added and removed together.
     */
    private List<String> serviceValues = new ArrayList<>();
    private List<String> serviceNames = new ArrayList<>();
    private CustomDialogReturnedMoneyForBZW customDialogWithEditText;
    /**
     * Set by the dialog's confirm button and cleared to null by its cancel button; stays null if
     * the dialog never opened, and goes into the result bundle as is.
     */
    private String returnedMoney;

    @Override
    protected void initViewsAndEvents() {
        super.initViewsAndEvents();
        if (isBaseService)
        {
            initTitle(true, true, false, false, true, R.mipmap.back, "基础服务", -1, null, "完成");
            llBottom.setVisibility(View.VISIBLE);
            tvTip.setText("选择您需要的基本服务");
            // mPresenter must already exist, so registePresenter has to have run; the reply
            // arrives in querySysDictSuccess or querySysDictFail.
            mPresenter.querySysDict("baseServer");
        }else {
            initTitle(true, true, false, false, true, R.mipmap.back, "升级服务", -1, null, "完成");
            llBottom.setVisibility(View.GONE);
            tvTip.setText("选择您需要的升级服务");
            mPresenter.querySysDict("skillType");
        }
        registBack();
        initRecyclerView();
    }

    private void initRecyclerView() {
        gridLayoutManager = new GridLayoutManager(mContext, 3);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // isBaseService is passed on so the adapter knows which mode it is showing.
        mAdapter = new BaseServiceAdapter(mContext,this,mList,isBaseService);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected boolean isApplyKitKatTranslucency() {
        return false;
    }

    @Override
    protected boolean isApplyStatusBarTranslucency() {
        return false;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Null extras keep the default base mode; otherwise only a "base" value equal to "base"
        // keeps it, and a missing key or any other value switches to the upgrade mode.
        if (extras!=null)
        {
            if (extras.get("base")!=null && extras.get("base").equals("base"))
            {
                isBaseService = true;
            }else {
                isBaseService = false;
            }
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_base_service;
    }

    @Override
    protected BasePresenter registePresenter() {
        // The presenter is kept only in mPresenter; the base class gets null.
        mPresenter = new SystemDictInfoPresenter(mContext,this);
        return null;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected boolean toggleOverridePendingTransition() {
        return false;
    }

    @Override
    protected BaseAppCompatActivity.TransitionMode getOverridePendingTransitionMode() {
        return null;
    }

    @Override
    public void onItemClick(ViewHolder viewHolder, Object data, int position) {
        // This check runs before the toggle, so a matching label opens the dialog on both
        // selecting and deselecting taps.
        if (mList.get(position).getLabel()!=null && mList.get(position).getLabel().startsWith("需带回款"))
        {
            showDialog();
        }
        // The tile layout's selected flag is the only record of whether this entry is currently
        // chosen.
        LinearLayout ll = viewHolder.getView(R.id.ll_item);
        if (ll.isSelected()){
            ll.setSelected(false);
            // On deselect, the value is matched against serviceValues, and the entry at that same
            // index is dropped from both lists.
            for (int i = 0; i < serviceValues.size(); i++) {
                if (mList.get(position).getValue().equals(serviceValues.get(i)))
                {
                    serviceValues.remove(i);
                    serviceNames.remove(i);
                }
            }
        }else {
            // On select, the value and label are appended as a pair, which keeps the two lists
            // aligned.
            ll.setSelected(true);
            serviceValues.add(mList.get(position).getValue());
            serviceNames.add(mList.get(position).getLabel());
        }
    }

    /**
     * A new dialog is built on each call and held in customDialogWithEditText so that its button
     * handlers can reach it.
     */
    private void showDialog() {
        customDialogWithEditText = new CustomDialogReturnedMoneyForBZW(
                mContext, null, "1", "确定",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        customDialogWithEditText.dismiss();
                        // The entered text is trimmed and saved as returnedMoney; an empty entry
                        // gives an empty string, not null.
                        String money = customDialogWithEditText.getTextViewContent().getText()
                                .toString().trim();
                        returnedMoney = money;
                    }

                }, "取消", new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                returnedMoney=null;
                customDialogWithEditText.dismiss();
            }
        });
        customDialogWithEditText.show();
    }
    @OnClick({R.id.right_tv,R.id.tv_add})
    public void OnClick(View view){
        switch (view.getId())
        {
            case R.id.right_tv:
                // The lists are joined with a trailing comma; for example, values "a" and "b" give
                // "a,b," and no selection gives "".
                String service = "",serviceValue = "";
                for (int i = 0; i <serviceValues.size() ; i++) {
                    Log.e("TAG","----------BaseService-----------"+serviceValues.get(i));
                    serviceValue = serviceValue+ serviceValues.get(i)+",";
                    service = service+ serviceNames.get(i)+",";
                }
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("service",service);
                bundle.putString("serviceValue",serviceValue);
                bundle.putBoolean("type",isBaseService);
                bundle.putString("returnedMoney",returnedMoney);
                intent.putExtras(bundle);
                // Returns result code 117 with the service, serviceValue, type and returnedMoney
                // extras before closing.
                setResult(117,intent);
                finish();
                break;
        }
    }
    @Override
    public void querySysDictSuccess(List<SystemDictInfoBean> systemDictInfoBeanList) {

        // Old entries are cleared first, but the adapter is notified only when the new list has
        // items.
        if (mList!=null && mList.size()>0)
        {
            mList.clear();
        }
        if (systemDictInfoBeanList.size()>0)
        {
            mList.addAll(systemDictInfoBeanList);
            mAdapter.notifyDataSetChanged();
        }
        for (int i = 0; i < systemDictInfoBeanList.size(); i++) {
            Log.e("TAG","----------服务--------------"+systemDictInfoBeanList.get(i).toString());
        }
    }

    @Override
    public void querySysDictFail(String message) {
        // On failure only the message is shown, and the grid keeps whatever it held before.
        ToastUtils.toast(mContext,message);
    }

    @Override
    public void querySysDictUrlSuccess(List<SystemDictInfoBean> systemDictInfoBeanList) {

    }

    @Override
    public void querySysDictUrlFail(String message) {

    }

    @Override
    public void expressAuthorizeSuccess() {

    }

    @Override
    public void expressAuthorizeFail(String message) {

    }

}
