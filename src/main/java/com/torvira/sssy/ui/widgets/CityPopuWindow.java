/*
 * A drop-down popup that lists PickAreaBean items in a ListView. Tapping an item posts an
 * EventCenter on the default EventBus with the tapped item. Depending on the type given at
 * construction, the event also carries the stored area bean, its id or the province string. The
 * popup then dismisses itself and finishes the Activity it was built with. Callers fill the list
 * through addDates and, before any tap, set whichever of area bean or province their type reads.
 */
package com.torvira.sssy.ui.widgets;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.github.cytetec.library.eventbus.EventCenter;
import com.torvira.sssy.R;
import com.torvira.sssy.model.bean.AreaDetialsBean;
import com.torvira.sssy.model.bean.PickAreaBean;
import com.torvira.sssy.ui.adapter.CityAdapter;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * 区县选择弹窗：选中后按打开者的类型发出事件并关闭选择区域页。
 * type: "1" 收费标准 1009，"2" 地址搜索 1008，"3" 快递 1021，"4" 个人资料 2025。
 */
public class CityPopuWindow extends PopupWindow implements AdapterView.OnItemClickListener {
    private Context mContext;
    private String type;
    private AreaDetialsBean mAreaBean;
    private String provience;
    private CityAdapter mAdapter;

    /**
     * The context must be an Activity, because onItemClick casts it in order to finish it.
     */
    public CityPopuWindow(Context context, String type) {
        super(context);
        mContext = context;
        this.type = type;
        mAdapter = new CityAdapter(context);
        ListView listView = new ListView(context);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(this);
        setContentView(listView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(context, R.color.white)));
        // Focusable plus outside-touchable lets a tap outside the popup dismiss it and gives the
        // list key focus.
        setFocusable(true);
        setOutsideTouchable(true);
    }

    /** 设置所选城市 */
    public void setAreaBean(AreaDetialsBean areaBean) {
        mAreaBean = areaBean;
    }

    public void setProvience(String provience) {
        this.provience = provience;
    }

    public void addDates(List<PickAreaBean> list) {
        mAdapter.setData(list);
    }

    public void show(View anchor) {
        showAsDropDown(anchor);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean", (PickAreaBean) mAdapter.getItem(position));
        // An unrecognised type leaves code at 0 and posts only the tapped item under "bean".
        int code = 0;
        if ("1".equals(type)) {
            code = 1009;
            bundle.putSerializable("CHARGING_STANDARD_KEY", mAreaBean);
        } else if ("2".equals(type)) {
            code = 1008;
            // Type 2 calls mAreaBean.getId(), so setAreaBean must have been called first or this
            // throws a NullPointerException.
            bundle.putString("search", mAreaBean.getId());
        } else if ("3".equals(type)) {
            code = 1021;
            // Type 3 sends the province set through setProvience; if none was set, the value is
            // null.
            bundle.putString("EXPRESS_BUNDLE_KEY", provience);
        } else if ("4".equals(type)) {
            code = 2025;
            bundle.putSerializable("PersonalInfoFragment_BUNDLE_KEY", mAreaBean);
        }
        EventBus.getDefault().post(new EventCenter<>(code, bundle));
        // The popup is dismissed before the Activity finishes; the cast on the next line throws if
        // the context is not an Activity.
        dismiss();
        ((Activity) mContext).finish();
    }
}
