/*
 * Courier certification screen: the user picks an express company from a spinner filled from the
 * system dictionary, enters a name and phone number, picks a service area and then a detailed
 * address in other activities, and submits. On start it loads the company dictionary. Only after
 * that load succeeds does it ask for the user's existing courier record, so the stored company id
 * can be matched to a spinner position. Area and address picks come back as event-bus events; they
 * fill the text views, the search keys, the coordinates and the city code that submit() sends. A
 * reverse-geocode task supplies the city code from the stored coordinates of an existing record.
 */
package com.torvira.sssy.ui.fragment;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.cytetec.library.base.BaseWebActivity;
import com.github.cytetec.library.eventbus.EventCenter;
import com.github.cytetec.library.utils.ActivityUtils;
import com.github.cytetec.library.utils.CheckUtils;
import com.github.cytetec.library.utils.ToastUtils;
import com.torvira.sssy.R;
import com.torvira.sssy.base.BaseMvpFragment;
import com.torvira.sssy.base.BasePresenter;
import com.torvira.sssy.map.lib.OnLocationGetListener;
import com.torvira.sssy.map.lib.PositionEntity;
import com.torvira.sssy.map.lib.RegeocodeTask;
import com.torvira.sssy.model.bean.AddressListBean;
import com.torvira.sssy.model.bean.PickAreaBean;
import com.torvira.sssy.model.bean.QueryExpressBean;
import com.torvira.sssy.model.bean.SystemDictInfoBean;
import com.torvira.sssy.presenter.Contract.ExpressContract;
import com.torvira.sssy.presenter.Contract.SystemDictInfoContract;
import com.torvira.sssy.presenter.ExpressPresenter;
import com.torvira.sssy.ui.activity.ChooseAreaActivity;
import com.torvira.sssy.ui.activity.SearchChooseAddressActivity;
import com.torvira.sssy.util.UserController;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.List;

/*
  快递认证
 */
public class ExpressConfirmFragment extends BaseMvpFragment implements SystemDictInfoContract.View,
        AdapterView.OnItemClickListener, AdapterView.OnItemSelectedListener, ExpressContract.View,OnLocationGetListener{

    /**
     * Used as a marker when opening the area and address pickers, and as the key of the province
     * string in the area result event.
     */
    public static final String BUNDLE_KEY = "EXPRESS_BUNDLE_KEY";
    @BindView(R.id.tv_express_service)
    TextView tvExpressService;
    @BindView(R.id.sp_express_name)
    Spinner spExpressName;
    @BindView(R.id.express_confirm_btn)
    Button btExpressConfirm;
    @BindView(R.id.et_express_name)
    EditText etExpressName;
    @BindView(R.id.et_express_tel)
    EditText etExpressTel;
    @BindView(R.id.tv_service_area)
    TextView tvServiceArea;
    @BindView(R.id.tv_area_details)
    TextView tvAreaDetails;
    @BindView(R.id.ll_express)
    AutoLinearLayout llExpress;

    /**
     * Company labels shown in the spinner, kept in the same order as mList so one spinner position
     * indexes both lists.
     */
    private List<String> namesList=new ArrayList<>();
    private ArrayAdapter<String> expressNameAdapter;
    /**
     * Dictionary entries behind the spinner: an entry's label is the company name and its value is
     * the company id sent on submit.
     */
    private List<SystemDictInfoBean> mList=new ArrayList<>();
    private String serviceUrl;
    private String companyName;
    private String companyId;
    /**
     * Coordinates sent on submit; they are first taken from the existing courier record and are
     * replaced by the picked detailed address when there is one.
     */
    private String lon=null;
    private String lat=null;
    private ExpressPresenter mPresenter;
    private boolean canChooseAddressDetails=false;
    private String province=null;
    /**
     * Search text and keyword passed to the address search screen; after an area pick, keySearch
     * is the province and keyWords is the area name.
     */
    private String keySearch=null;
    private  String keyWords;
    private AddressListBean bean;
    /**
     * City code that submit() requires; it is set by a picked detailed address or by reverse
     * geocoding, whichever arrives last.
     */
    private String expressCityCode;
    private RegeocodeTask mRegocodeTask;
    @Override
    protected void initViewsAndEvents() {
        super.initViewsAndEvents();

        initTitle
                (true, true, false, false, false, R.mipmap.back, "快递业务认证", -1, null, null);
        registerBack();
        tvExpressService.setText(Html.fromHtml("<u>" + "快递服务声明" + "</u>"));
        // Starts the load chain: querySysDictSuccess fills the spinner and then requests the
        // existing courier record.
        mPresenter.querySysDict("expressName");


        // The adapter wraps namesList itself, so later clear and add calls on that list, followed
        // by notifyDataSetChanged, refresh the spinner.
        expressNameAdapter=new ArrayAdapter<String>(mContext,R.layout.express_spinner,namesList);
        //设置下拉列表的风格
        expressNameAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        //将adapter添加到spinner中
        spExpressName.setAdapter(expressNameAdapter);
        //添加事件Spinner事件监听
        spExpressName.setOnItemSelectedListener(this);

        // Reverse-geocode results come back through onRegecodeGet.
        mRegocodeTask=new RegeocodeTask(mContext);
        mRegocodeTask.setOnLocationGetListener(this);

    }

    @Override
    protected BasePresenter registrPresenter() {
        // Kept in mPresenter as well as returned, so the fragment can call the express-specific
        // requests.
        mPresenter=new ExpressPresenter(mContext,this);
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
        return R.layout.fragment_express_confirm;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
        //获取选择的服务区域
        if (eventCenter.getEventCode() == 1021) {
            if(eventCenter.getData()!=null){
                // The area result is a Bundle that holds the PickAreaBean under "bean" and the
                // province under BUNDLE_KEY.
                Bundle bundle= (Bundle) eventCenter.getData();

                PickAreaBean areaBean = (PickAreaBean) bundle.getSerializable("bean");
                province=bundle.getString(BUNDLE_KEY);
                if(areaBean!=null){
                    // Example: province "P" and area name "A" show as "P A", the same
                    // space-separated form that queryExpressSuccess later splits.
                    tvServiceArea.setText(province+" "+areaBean.getName());

                    keyWords=areaBean.getName();
                    keySearch=province;
                    //点击选择区域后，清空详细地址的内容。
                    tvAreaDetails.setText("");
                }
                canChooseAddressDetails=true;
            }
        }
        //获取选择的详细地址
        if(eventCenter.getEventCode()==1024){
            if(eventCenter.getData()!=null){

                // Its title is shown now; its city code is kept, and its coordinates are read at
                // submit time.
                bean= (AddressListBean) eventCenter.getData();
                if(bean!=null){
                    tvAreaDetails.setText(bean.getTitle());
                    expressCityCode=bean.getCityCode();
                    Log.e("TAG","expressconfirmFragment========cityCode :"+expressCityCode);
                }
            }
        }

    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    public void querySysDictSuccess(List<SystemDictInfoBean> systemDictInfoBeanList) {

        if(namesList!=null){
            namesList.clear();
        }
        if(mList!=null){
            mList.clear();
        }
        // The first entry becomes the default company, matching the spinner's initial position 0.
        mList.addAll(systemDictInfoBeanList);
        companyName=mList.get(0).getLabel();
        companyId=mList.get(0).getValue();

        for(int i=0;i<systemDictInfoBeanList.size();i++){
            Log.e("TAG",systemDictInfoBeanList.get(i).getLabel());
            namesList.add(systemDictInfoBeanList.get(i).getLabel());
        }
        expressNameAdapter.notifyDataSetChanged();
        // Requested only here, after mList is filled, so the stored express id can be matched to a
        // spinner entry.
        mPresenter.queryExpress(UserController.getCurrentUserInfo().getUserId(),UserController.getCurrentUserInfo().getToken());
    }

    @Override
    public void querySysDictFail(String message) {
        ToastUtils.toast(mContext, message);
    }

    @Override
    public void querySysDictUrlSuccess(List<SystemDictInfoBean> systemDictInfoBeanList) {
        // Only the first dictionary entry is used: its value is the statement URL and its label is
        // the page title.
        serviceUrl=systemDictInfoBeanList.get(0).getValue();
        String name=systemDictInfoBeanList.get(0).getLabel();
        if(serviceUrl!=null){
            goToWebViewAc(name);

        }
    }
    //查看快递服务声明
    private void goToWebViewAc(String name) {
        // Opens the library web activity with a title, a URL and a flag that shows its bottom bar.
        Bundle bundleExpress=new Bundle();
        bundleExpress.putString("BUNDLE_KEY_TITLE",name);
        bundleExpress.putString("BUNDLE_KEY_URL",serviceUrl);
        bundleExpress.putBoolean("BUNDLE_KEY_SHOW_BOTTOM_BAR",true);
        ActivityUtils.startActivityForBundleData(mContext,BaseWebActivity.class,bundleExpress);
    }

    @Override
    public void querySysDictUrlFail(String message) {
        ToastUtils.toast(mContext, message);
    }

    @Override
    public void expressAuthorizeSuccess() {
        ToastUtils.toast(mContext,"认证成功");
        finishFragment();
    }

    @Override
    public void expressAuthorizeFail(String message) {
        ToastUtils.toast(mContext, message);
    }

    @Override
    public void queryExpressSuccess(QueryExpressBean queryExpressBean) {
        Log.e("TAG",String.valueOf(queryExpressBean));
        if(queryExpressBean!=null){
            String area="";
            String addressDetails="";
            String address=queryExpressBean.getAddress();
            // The stored address has the form "area,details". Example: "P C D,Road 1" gives area
            // "P C D", keyWords "D" (the text after the last space), keySearch "P C" and details
            // "Road 1". Without a comma, area and details stay empty and the search keys keep
            // their earlier values.
            if(address.lastIndexOf(",")!=-1){
                area=address.substring(0,address.lastIndexOf(","));
                keyWords=area.substring(area.lastIndexOf(" ")+1,area.length()).toString().trim();
                keySearch=area.replace(keyWords," ").toString().trim();
                Log.e("TAG","============"+keySearch);
                addressDetails=address.substring(address.lastIndexOf(",")+1,address.length());
            }
            etExpressName.setText(queryExpressBean.getCourierName());
            etExpressTel.setText(queryExpressBean.getTelephone());
            tvServiceArea.setText(area);
            tvAreaDetails.setText(addressDetails);
            companyName=queryExpressBean.getExpressName();
            companyId=queryExpressBean.getExpressId();
            lat=queryExpressBean.getLat();
            lon=queryExpressBean.getLon();
            // Reverse-geocodes the stored coordinates so that onRegecodeGet can supply the city
            // code submit() needs.
            mRegocodeTask.search(Double.parseDouble(queryExpressBean.getLat()), Double.parseDouble(queryExpressBean.getLon()));
            // Selecting the matching position also fires onItemSelected, which sets companyName
            // and companyId from that same mList entry.
            for(int i=0;i<mList.size();i++){
                Log.e("TAG","========="+mList.get(i).toString());
                if(queryExpressBean.getExpressId().equals(mList.get(i).getValue())){
                    spExpressName.setSelection(i);
                }
            }
        }
    }

    @Override
    public void queryExpressFail(String message) {
        // A failed lookup is only logged, so the form stays as entered.
        Log.e("TAG","查询快递失败 :"+message);
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch(view.getId()){
            case R.id.sp_express_name:
                Log.e("TAG","888888888888888");
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Relies on mList and namesList having the same order and size.
        companyName=mList.get(position).getLabel();
        companyId=mList.get(position).getValue();

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @OnClick({R.id.all_service_area, R.id.tv_area_details,R.id.ll_express,R.id.express_confirm_btn})
    public void OnClick(View view){
        switch(view.getId()){
            //快递服务声明
            case R.id.ll_express:
                // The statement URL comes from the dictionary, and querySysDictUrlSuccess opens
                // it.
                mPresenter.querySysDictUrl("expressUrl");
                break;
            //选择服务区域
            case R.id.all_service_area:
                Bundle bundle = new Bundle();
                bundle.putString(BUNDLE_KEY, BUNDLE_KEY);
                readyGo(ChooseAreaActivity.class,bundle);
                break;
            //选择地址详细地址
            case R.id.tv_area_details:
                // A chosen area is required first, because keySearch and keyWords come from it.
                if(tvServiceArea.getText().toString().trim()==null||tvServiceArea.getText().toString().trim().equals("")){
                    ToastUtils.toast(mContext, "请先选择服务区域");
                }else{
                    Bundle bundleDetails = new Bundle();
                    bundleDetails.putString(BUNDLE_KEY,BUNDLE_KEY);
                    bundleDetails.putString("searchWord", keySearch);
                    bundleDetails.putString("keyword",keyWords);
                    readyGo(SearchChooseAddressActivity.class,bundleDetails);
                }
                break;
            case R.id.express_confirm_btn:
                submit();
                break;
        }

    }
    /**
     * Checks, in order, the name, the phone, the service area and the detailed address, and shows
     * one message for the first failure; the phone check is left to CheckUtils.checkMobile.
     */
    private void submit() {
        /**
         * 如果有一项为空则认证不可进行
         */
        String name=etExpressName.getText().toString().trim();
        String tel=etExpressTel.getText().toString().trim();
        // Joined with a comma so that queryExpressSuccess can split it back at the last comma.
        String detialsAddress=tvServiceArea.getText().toString().trim()+","+tvAreaDetails.getText().toString().trim();

        if(TextUtils.isEmpty(name)){
            ToastUtils.toast(mContext,"请输入姓名");
        }else if(CheckUtils.checkMobile(mContext,tel)){
            if(TextUtils.isEmpty(tvServiceArea.getText().toString().trim())){
                ToastUtils.toast(mContext,"请选择服务区域");
            }else if(TextUtils.isEmpty(tvAreaDetails.getText().toString().trim())){
                ToastUtils.toast(mContext,"请填写详细地址");
            }else{
                // A freshly picked address overrides the coordinates loaded from the existing
                // record.
                if(bean!=null){
                     lon=bean.getLon();
                     lat=bean.getLat();
                }
                // If there is no city code yet, from a picked address or from reverse geocoding,
                // no request is sent and no message is shown.
                if(expressCityCode!=null){
                    mPresenter.expressAuthorize(UserController.getCurrentUserInfo().getUserId(),
                            UserController.getCurrentUserInfo().getToken
                                    ()
                            ,companyName,companyId,name,tel,detialsAddress,lon,lat,expressCityCode);
                }

            }
        }

    }
    @Override
    public void onLocationGet(PositionEntity entity) {

    }

    @Override
    public void onRegecodeGet(PositionEntity entity) {
        // Only the area code of the result is used; it overwrites any city code that came from a
        // picked address.
        if(entity!=null){
            Log.e("TAG","ExpressConfirm   逆地理编码成功 :"+entity.adCode);
            expressCityCode=entity.adCode;
        }
    }
}
