/*
 * Edits a saved route made of a start point, an end point and up to three stops. It either creates
 * a new route or changes one passed in the starting intent as MODIFY_BEAN. Tapping a point opens
 * SearchChooseAddressActivity with a CONFIRM_KEY naming the slot being chosen. The picked address
 * comes back as an EventCenter whose code, 1002 to 1006, selects the slot, and its title, address,
 * latitude and longitude are written into addBean or modifyBean depending on isModify. Stop rows
 * live in mContainerLayout, where row index i stands for stop slot i+1; sortDates and
 * initContainerLayout keep that true after removals, and saving hands every field of the active
 * bean to the presenter.
 */
package com.torvira.sssy.ui.fragment;

import android.animation.LayoutTransition;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.cytetec.library.eventbus.EventCenter;
import com.github.cytetec.library.utils.ToastUtils;
import com.torvira.sssy.R;
import com.torvira.sssy.api.MyOnClickListener;
import com.torvira.sssy.base.BaseMvpFragment;
import com.torvira.sssy.base.BasePresenter;
import com.torvira.sssy.model.bean.AddCommonAddressBean;
import com.torvira.sssy.model.bean.AddressListBean;
import com.torvira.sssy.presenter.AddCommonAddressPresenter;
import com.torvira.sssy.presenter.Contract.AddCommonAddressContract;
import com.torvira.sssy.ui.activity.SearchChooseAddressActivity;
import com.torvira.sssy.util.UserController;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as its own MyOnClickListener for the stop rows and as the contract view that receives the
 * presenter's add and modify results.
 */
public class CommonAddressFragment extends BaseMvpFragment implements MyOnClickListener, AddCommonAddressContract.View {
    @BindView(R.id.tv_start_point)
    TextView etStartPoint;
    @BindView(R.id.tv_end_point)
    TextView etEndPoint;
    @BindView(R.id.ll_middle_address_container)
    LinearLayout mContainerLayout;
    @BindView(R.id.iv_common_address_add)
    ImageView ivCommonAddressAdd;


    /**
     * Most recently inflated stop row; rows are otherwise reached through mContainerLayout by
     * index.
     */
    private LinearLayout ll;
    /**
     * Values stored under CONFIRM_KEY in the bundle sent to SearchChooseAddressActivity, naming
     * the point being chosen: START and END here, and MIDDLE_ONE to MIDDLE_THREE for stop rows 0
     * to 2 in MyOnClick.
     */
    public static  final String START = "start";//起点
    public static  final String END= "end";    //终点
    public static  final String MIDDLE_ONE ="middle_one";
    public static  final String MIDDLE_TWO = "middle_two";
    public static  final String MIDDLE_THREE = "middle_three";
    public static  final String CONFIRM_KEY = "confirm_key";
    /**
     * Last address received in onEventComming; its fields are copied into the active bean.
     */
    private  AddressListBean mBean;
    /**
     * Collects the new route while isModify is false; submit passes its fields to
     * addCommonAddress.
     */
    private  AddCommonAddressBean addBean=new AddCommonAddressBean();
    /**
     * Route being edited, replaced in getBundle by the MODIFY_BEAN extra; when extras exist
     * without that key it becomes null, and it is read only while isModify is true.
     */
    private  AddCommonAddressBean modifyBean=new AddCommonAddressBean();
    private  AddCommonAddressPresenter mPresenter=null;
    /**
     * Id of the route being edited; submit skips the update request when it is null or empty.
     */
    private  String routeId=null;
    /**
     * Set only by getBundle; it picks the title, whether initModifyLayout runs, and which bean
     * every later step reads and writes.
     */
    private boolean isModify = false;               // 修改常用地址标志


    /**
     * Filled by initModifyLayout with the non-empty stop titles in slot order, one entry per row
     * it creates.
     */
    private List<String> middleTitleList =new ArrayList<>();
      //中间站点集合

    @Override
    protected void initViewsAndEvents() {
        super.initViewsAndEvents();
        // Must run before the title is chosen, since it decides isModify and loads modifyBean.
        getBundle();
        if(!isModify)
        {
            initTitle(true, true, false, false, false,
                    R.mipmap.back, getString(R.string.common_address_setting), -1, null, null);
        }else {
            initTitle(true, true, false, false, false,
                    R.mipmap.back, getString(R.string.common_address_modify), -1, null, null);
            // Builds the start, end and stop rows from the bean being edited.
            initModifyLayout();
        }
        registerBack();

        // Animates stop rows as they are added to or removed from the container.
        LayoutTransition transition=new LayoutTransition();
        mContainerLayout.setLayoutTransition(transition);

        // Row click handlers read the listener field when clicked, not when attached, so rows
        // built earlier by initModifyLayout still reach MyOnClick once this has run.
        setListener(this);

    }

    /**
     * Reads MODIFY_BEAN from the host activity's intent; a non-null bean switches the screen into
     * modify mode and supplies routeId. Without extras the defaults stay and a new route is added.
     */
    private void getBundle() {
        if (getActivity().getIntent().getExtras() != null) {
            modifyBean = (AddCommonAddressBean) getActivity().getIntent().getExtras().getSerializable("MODIFY_BEAN");
            if(modifyBean !=null)
            {
                isModify =true;
                routeId = modifyBean.getRouteId();
            }
            }
    }

    /**
     *  初始化修改的布局
     */
    private void initModifyLayout() {
        if(middleTitleList!=null && middleTitleList.size()>0)
         middleTitleList.clear();
        if(modifyBean !=null)
        {
           etStartPoint.setText(modifyBean.getStartTitle());
           etEndPoint.setText(modifyBean.getEndTitle());
           // Compacts the stops first so the non-empty titles fill slots from the first onward,
           // making list entry i belong to slot i+1 and row i. Example: titles "", "A", "B" become
           // "A", "B", null, giving two rows labelled A and B.
           sortDates();
           if(modifyBean.getThroughTitle1()!=null && !modifyBean.getThroughTitle1().equals(""))
           {
                middleTitleList.add(modifyBean.getThroughTitle1());
           }
           if(modifyBean.getThroughTitle2()!=null && !modifyBean.getThroughTitle2().equals(""))
           {
                middleTitleList.add(modifyBean.getThroughTitle2());
           }
            if(modifyBean.getThroughTitle3()!=null && !modifyBean.getThroughTitle3().equals(""))
            {
                middleTitleList.add(modifyBean.getThroughTitle3());
            }

            // Each pass adds one row, so child i is the row just created and gets title i; at most
            // three titles exist, matching the three-row cap in addAndRemoveLayout.
            for(int i=0;i<middleTitleList.size();i++)
            {
                addAndRemoveLayout();
                TextView middleAddress= (TextView) mContainerLayout.getChildAt(i).findViewById(R.id.tv_middle_address1);
                middleAddress.setText(middleTitleList.get(i));
            }
        }

    }

    @Override
    protected BasePresenter registrPresenter() {
          // Kept in mPresenter so submit can call it directly.
          mPresenter=new AddCommonAddressPresenter(mContext,this);
        return mPresenter;
    }

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_common_address;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
        // Events without data are ignored; the data is cast to AddressListBean.
        if(eventCenter.getData()!=null)
        {
            mBean= (AddressListBean) eventCenter.getData();
            // The code names the slot: 1002 start, 1003 end, 1004 to 1006 stops one to three. Each
            // case shows the title and copies title, address, latitude and longitude into the
            // active bean.
            switch (eventCenter.getEventCode()) {
                case 1002:
                    etStartPoint.setText(mBean.getTitle());
                    if(isModify)
                    {
                        modifyBean.setStartTitle(mBean.getTitle());
                        modifyBean.setStartAddr(mBean.getAddress());
                        modifyBean.setStartLat(mBean.getLat());
                        modifyBean.setStartLon(mBean.getLon());
                    }
                    else {
                        addBean.setStartTitle(mBean.getTitle());
                        addBean.setStartAddr(mBean.getAddress());
                        addBean.setStartLat(mBean.getLat());
                        addBean.setStartLon(mBean.getLon());
                    }

                    break;
                case 1003:
                    etEndPoint.setText(mBean.getTitle());
                    if(isModify)
                    {
                        modifyBean.setEndTitle(mBean.getTitle());
                        modifyBean.setEndAddr(mBean.getAddress());
                        modifyBean.setEndLat(mBean.getLat());
                        modifyBean.setEndLon(mBean.getLon());
                    }
                    else {
                        addBean.setEndTitle(mBean.getTitle());
                        addBean.setEndAddr(mBean.getAddress());
                        addBean.setEndLat(mBean.getLat());
                        addBean.setEndLon(mBean.getLon());
                    }
                    break;
                case 1004:
                    // Stop cases read container rows 0, 1 and 2, so the row for that slot has to
                    // exist when the event arrives.
                    TextView middleAddressOne= (TextView) mContainerLayout.getChildAt(0).findViewById(R.id.tv_middle_address1);
                    middleAddressOne.setText(mBean.getTitle());
                    if(isModify)
                    {
                        modifyBean.setThroughTitle1(mBean.getTitle());
                        modifyBean.setThroughAddr1(mBean.getAddress());
                        modifyBean.setThroughLat1(mBean.getLat());
                        modifyBean.setThroughLon1(mBean.getLon());
                    }
                    else {
                        addBean.setThroughTitle1(mBean.getTitle());
                        addBean.setThroughAddr1(mBean.getAddress());
                        addBean.setThroughLat1(mBean.getLat());
                        addBean.setThroughLon1(mBean.getLon());
                    }
                    break;
                case 1005:
                    TextView middleAddressTwo= (TextView) mContainerLayout.getChildAt(1).findViewById(R.id.tv_middle_address1);
                    middleAddressTwo.setText(mBean.getTitle());
                    if(isModify)
                    {
                        modifyBean.setThroughTitle2(mBean.getTitle());
                        modifyBean.setThroughAddr2(mBean.getAddress());
                        modifyBean.setThroughLat2(mBean.getLat());
                        modifyBean.setThroughLon2(mBean.getLon());
                    }
                    else {
                        addBean.setThroughTitle2(mBean.getTitle());
                        addBean.setThroughAddr2(mBean.getAddress());
                        addBean.setThroughLat2(mBean.getLat());
                        addBean.setThroughLon2(mBean.getLon());
                    }
                    break;
                case 1006:
                    TextView middleAddressThree= (TextView) mContainerLayout.getChildAt(2).findViewById(R.id.tv_middle_address1);
                    middleAddressThree.setText(mBean.getTitle());
                    if(isModify)
                    {
                        modifyBean.setThroughTitle3(mBean.getTitle());
                        modifyBean.setThroughAddr3(mBean.getAddress());
                        modifyBean.setThroughLat3(mBean.getLat());
                        modifyBean.setThroughLon3(mBean.getLon());
                    }
                    else {
                        addBean.setThroughTitle3(mBean.getTitle());
                        addBean.setThroughAddr3(mBean.getAddress());
                        addBean.setThroughLat3(mBean.getLat());
                        addBean.setThroughLon3(mBean.getLon());
                    }
                    break;

            }
        }

    }

    @Override
    protected boolean isBindEventBusHere() {
        // Returns true, asking the base fragment to bind this screen to the event bus; chosen
        // addresses arrive through onEventComming.
        return true;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @OnClick({R.id.iv_common_address_add, R.id.btn_save, R.id.tv_start_point, R.id.tv_end_point})
    public void OnClick(View view)
    {
        // Only the start and end cases put a CONFIRM_KEY in this bundle.
        Bundle bundle=new Bundle();
        switch (view.getId())
        {
            case R.id.btn_save:
                    submit();
                break;
            case R.id.tv_start_point:
                bundle.putString(CONFIRM_KEY, START);
                break;
            case R.id.tv_end_point:
                bundle.putString(CONFIRM_KEY, END);
                break;
            case R.id.iv_common_address_add:
                addAndRemoveLayout();
                break;
        }
        // Save and add stay on this screen; of the four bound views, only start and end open the
        // address search.
        if(view.getId() != R.id.iv_common_address_add && view.getId() !=R.id.btn_save)
        {
            readyGo(SearchChooseAddressActivity.class,bundle);
        }

    }

    /**
     *  修改或添加
     */
    private void submit() {
        // Credentials are read from the current user each time the route is saved.
        String userId= UserController.getCurrentUserInfo().getUserId();
        String token= UserController.getCurrentUserInfo().getToken();
        if(!isModify)
        {
            // Passes all 22 route fields in the presenter's order, with longitude before latitude
            // for every point.
            mPresenter.addCommonAddress(userId,token,addBean.getStartTitle(),addBean.getStartAddr(),
                    addBean.getStartLon(),addBean.getStartLat(),
                    addBean.getEndTitle(),addBean.getEndAddr(),addBean.getEndLon(),addBean.getEndLat(),
                    addBean.getThroughTitle1(),addBean.getThroughAddr1(),addBean.getThroughLon1(),addBean.getThroughLat1(),
                    addBean.getThroughTitle2(),addBean.getThroughAddr2(),addBean.getThroughLon2(),addBean.getThroughLat2(),
                    addBean.getThroughTitle3(),addBean.getThroughAddr3(),addBean.getThroughLon3(),addBean.getThroughLat3()

            );
        }else
        {
            // With no route id the update is skipped without any message.
            if(routeId !=null && !routeId.equals(""))
            {
                mPresenter.uptCommonRoute(routeId,userId,token,modifyBean.getStartTitle(),modifyBean.getStartAddr(),
                        modifyBean.getStartLon(),modifyBean.getStartLat(),
                        modifyBean.getEndTitle(),modifyBean.getEndAddr(),modifyBean.getEndLon(),modifyBean.getEndLat(),
                        modifyBean.getThroughTitle1(),modifyBean.getThroughAddr1(),modifyBean.getThroughLon1(),modifyBean.getThroughLat1(),
                        modifyBean.getThroughTitle2(),modifyBean.getThroughAddr2(),modifyBean.getThroughLon2(),modifyBean.getThroughLat2(),
                        modifyBean.getThroughTitle3(),modifyBean.getThroughAddr3(),modifyBean.getThroughLon3(),modifyBean.getThroughLat3()

                );
            }
        }
    }

    private void addAndRemoveLayout() {

        // Caps the list at three rows, one per stop slot; past that only a toast appears.
        if(mContainerLayout.getChildCount()==3)
        {
            ToastUtils.toast(getActivity(),"最多添加三个停靠地");
        }else {
            // Inflated with no parent; addView then makes the container its parent.
            ll = (LinearLayout) LayoutInflater.from(mContext)
                    .inflate(R.layout.include_middle_address_choose, null);
            mContainerLayout.addView(ll);

            // Rebinds every row so each click handler carries its current index.
            initContainerLayout();
        }

    }

    /**
     * Attaches click handlers to the text and delete icon of each stop row, each capturing the
     * row's index at that moment and forwarding to listener.MyOnClick. It must run again after any
     * add or removal: with rows 0, 1 and 2, removing row 1 moves the old row 2 to index 1, but its
     * handlers report 2 until rebound.
     */
    private void initContainerLayout() {
        if(mContainerLayout.getChildCount()>0)
        {
            for(int i=0;i<mContainerLayout.getChildCount();i++)
            {
                ImageView ivMiddleAddress=(ImageView)mContainerLayout.getChildAt(i).findViewById(R.id.iv_middle_address1);
                TextView tvMiddleAddress=(TextView)mContainerLayout.getChildAt(i).findViewById(R.id.tv_middle_address1);

                final int finalI = i;
                tvMiddleAddress.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.MyOnClick(finalI,v,"0");
                    }
                });
                ivMiddleAddress.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.MyOnClick(finalI,v,"0");
                    }
                });
            }

        }
    }

    /**
     * 清除对应位置的停靠地址数据
     * @param position  点击的位置
     */
    private void clearDates(int position) {
       // Empties the four fields of slot position+1 in the active bean; positions outside 0 to 2
       // change nothing here.
       switch (position)
       {
           case 0:
               if(isModify)
               {
                   modifyBean.setThroughTitle1(null);
                   modifyBean.setThroughAddr1(null);
                   modifyBean.setThroughLon1(null);
                   modifyBean.setThroughLat1(null);
               }
               else
               {
                   addBean.setThroughTitle1(null);
                   addBean.setThroughAddr1(null);
                   addBean.setThroughLon1(null);
                   addBean.setThroughLat1(null);
               }
               break;
           case 1:
               if(isModify)
               {
                   modifyBean.setThroughTitle2(null);
                   modifyBean.setThroughAddr2(null);
                   modifyBean.setThroughLon2(null);
                   modifyBean.setThroughLat2(null);
               }
               else
               {
                   addBean.setThroughTitle2(null);
                   addBean.setThroughAddr2(null);
                   addBean.setThroughLon2(null);
                   addBean.setThroughLat2(null);
              }
               break;
           case 2:
               if(isModify)
               {
                   modifyBean.setThroughTitle3(null);
                   modifyBean.setThroughAddr3(null);
                   modifyBean.setThroughLon3(null);
                   modifyBean.setThroughLat3(null);
               }
               else
               {
                   addBean.setThroughTitle3(null);
                   addBean.setThroughAddr3(null);
                   addBean.setThroughLon3(null);
                   addBean.setThroughLat3(null);
                 }
               break;
       }

       //排序
        sortDates();
        // sortDates also moves stops up past rows still left empty, so every row is relabelled
        // from the slot it now stands for.
        AddCommonAddressBean bean = isModify ? modifyBean : addBean;
        // Example after removing the first of stops A, B, C: slot 1 is cleared, sortDates shifts
        // the bean to B, C, null, and the two remaining rows read B and C. A null title shows as
        // empty text.
        String[] titles = {bean.getThroughTitle1(), bean.getThroughTitle2(), bean.getThroughTitle3()};
        // The loop runs over the current row count, at most three, so the three-entry array covers
        // it.
        for (int i = 0; i < mContainerLayout.getChildCount(); i++) {
            ((TextView) mContainerLayout.getChildAt(i).findViewById(R.id.tv_middle_address1)).setText(titles[i]);
        }

    }

    /**
     * 排序算法
     * 遍历添加，修改对象的的三个停靠地址
     * 如果某个对象为空或者为空的字符串
     * 则后面的非空对象对前面的对象赋值
     */
    private void sortDates() {
        // A stop counts as empty when its title is null or an empty string; for the empty-string
        // case only the title is set to null. The three moves then run in order and leave the
        // filled stops as a prefix, keeping their order. The first move covers the case where only
        // slot 3 is filled, since the later steps alone would move it only to slot 2.
        if(!isModify)
        {
            if(addBean !=null)
            {
                if(addBean.getThroughTitle1()!=null && addBean.getThroughTitle1().equals("")){
                    addBean.setThroughTitle1(null);

                }
                if(addBean.getThroughTitle2()!=null && addBean.getThroughTitle2().equals("")){
                    addBean.setThroughTitle2(null);
                }
                if(addBean.getThroughTitle3()!=null && addBean.getThroughTitle3().equals(""))
                {
                    addBean.setThroughTitle3(null);
                }
                // Example: null, null, X becomes X, null, null.
                if(addBean.getThroughTitle1()==null && addBean.getThroughTitle2() ==null && addBean.getThroughTitle3()!=null)
                {
                    addBean.setThroughTitle1(addBean.getThroughTitle3());
                    addBean.setThroughAddr1(addBean.getThroughAddr3());
                    addBean.setThroughLon1(addBean.getThroughLon3());
                    addBean.setThroughLat1(addBean.getThroughLat3());
                    addBean.setThroughTitle3(null);
                    addBean.setThroughAddr3(null);
                    addBean.setThroughLon3(null);
                    addBean.setThroughLat3(null);
                }
                //判断一
                if(addBean.getThroughTitle1()==null && addBean.getThroughTitle2()!=null)
                {
                    addBean.setThroughTitle1(addBean.getThroughTitle2());
                    addBean.setThroughAddr1(addBean.getThroughAddr2());
                    addBean.setThroughLon1(addBean.getThroughLon2());
                    addBean.setThroughLat1(addBean.getThroughLat2());
                    addBean.setThroughTitle2(null);
                    addBean.setThroughAddr2(null);
                    addBean.setThroughLon2(null);
                    addBean.setThroughLat2(null);
                }
                //判断二
                if(addBean.getThroughTitle2()==null && addBean.getThroughTitle3()!=null)
                {
                    addBean.setThroughTitle2(addBean.getThroughTitle3());
                    addBean.setThroughAddr2(addBean.getThroughAddr3());
                    addBean.setThroughLon2(addBean.getThroughLon3());
                    addBean.setThroughLat2(addBean.getThroughLat3());
                    addBean.setThroughTitle3(null);
                    addBean.setThroughAddr3(null);
                    addBean.setThroughLon3(null);
                    addBean.setThroughLat3(null);
                }
            }
        }else {
            // Same steps as above, applied to the bean being edited.
            if(modifyBean !=null)
            {
                if(modifyBean.getThroughTitle1()!=null && modifyBean.getThroughTitle1().equals("")){
                    modifyBean.setThroughTitle1(null);

                }
                if(modifyBean.getThroughTitle2()!=null && modifyBean.getThroughTitle2().equals("")){
                    modifyBean.setThroughTitle2(null);
                }
                if(modifyBean.getThroughTitle3()!=null && modifyBean.getThroughTitle3().equals(""))
                {
                    modifyBean.setThroughTitle3(null);
                }
                if(modifyBean.getThroughTitle1()==null && modifyBean.getThroughTitle2() ==null && modifyBean.getThroughTitle3()!=null)
                {
                    modifyBean.setThroughTitle1(modifyBean.getThroughTitle3());
                    modifyBean.setThroughAddr1(modifyBean.getThroughAddr3());
                    modifyBean.setThroughLon1(modifyBean.getThroughLon3());
                    modifyBean.setThroughLat1(modifyBean.getThroughLat3());
                    modifyBean.setThroughTitle3(null);
                    modifyBean.setThroughAddr3(null);
                    modifyBean.setThroughLon3(null);
                    modifyBean.setThroughLat3(null);
                }
                //判断一
                if(modifyBean.getThroughTitle1()==null && modifyBean.getThroughTitle2()!=null)
                {
                    modifyBean.setThroughTitle1(modifyBean.getThroughTitle2());
                    modifyBean.setThroughAddr1(modifyBean.getThroughAddr2());
                    modifyBean.setThroughLon1(modifyBean.getThroughLon2());
                    modifyBean.setThroughLat1(modifyBean.getThroughLat2());
                    modifyBean.setThroughTitle2(null);
                    modifyBean.setThroughAddr2(null);
                    modifyBean.setThroughLon2(null);
                    modifyBean.setThroughLat2(null);
                }
                //判断二
                if(modifyBean.getThroughTitle2()==null && modifyBean.getThroughTitle3()!=null)
                {
                    modifyBean.setThroughTitle2(modifyBean.getThroughTitle3());
                    modifyBean.setThroughAddr2(modifyBean.getThroughAddr3());
                    modifyBean.setThroughLon2(modifyBean.getThroughLon3());
                    modifyBean.setThroughLat2(modifyBean.getThroughLat3());
                    modifyBean.setThroughTitle3(null);
                    modifyBean.setThroughAddr3(null);
                    modifyBean.setThroughLon3(null);
                    modifyBean.setThroughLat3(null);
                }
            }

        }

    }

    /**
     * Set to this fragment in initViewsAndEvents; the row handlers forward clicks through it.
     */
    private MyOnClickListener listener;

    private void setListener(MyOnClickListener onListener) {
       listener =onListener;
    }

    @Override
    public void MyOnClick(int position, View view, String tel) {

        // position is the row index captured in initContainerLayout; the view id tells whether the
        // stop text or its delete icon was tapped.
        switch (view.getId())
        {
            case R.id.tv_middle_address1:
                Bundle bundle=new Bundle();
                // Row i asks the search screen for stop i+1.
                switch (position){
                    case 0:
                        bundle.putString(CONFIRM_KEY, MIDDLE_ONE);
                        break;
                    case 1:
                        bundle.putString(CONFIRM_KEY, MIDDLE_TWO);
                        break;
                    case 2:
                        bundle.putString(CONFIRM_KEY, MIDDLE_THREE);
                        break;
                }
                readyGo(SearchChooseAddressActivity.class,bundle);
                break;
            // Order matters: the row is removed first so the rebind gives later rows their new
            // indices, and clearDates runs last so its relabelling loop sees the reduced row
            // count.
            case R.id.iv_middle_address1:
                // 在这里我们就可以知道点击的是哪一条item
                mContainerLayout.removeView(mContainerLayout.getChildAt(position));
                //重新绑定各停靠地的位置
                initContainerLayout();
                //清空Java数据
                clearDates(position);
                break;
        }

    }

    /**
     * Contract callback for a successful add; posts code 1007 on the default event bus and closes
     * the host activity.
     */
    @Override
    public void addSuccess() {
        ToastUtils.toast(mContext,"添加常用地址成功");
        //发送信息，更新地址
        EventCenter event = new EventCenter<>(1007);
        EventBus.getDefault().post(event);
        getActivity().finish();
    }

    @Override
    public void addFail(String message) {
        // Shows the failure message as given and leaves the screen open with its entries intact.
        ToastUtils.toast(mContext,message);
    }

    /**
     * Same flow as addSuccess, for an update made through uptCommonRoute.
     */
    @Override
    public void modifySuccess() {
        ToastUtils.toast(mContext,"修改常用地址成功");
        //发送信息，更新地址
        EventCenter event = new EventCenter<>(1007);
        EventBus.getDefault().post(event);
        getActivity().finish();
    }

    @Override
    public void modifyFail(String message) {
        ToastUtils.toast(mContext,message);
    }
}
