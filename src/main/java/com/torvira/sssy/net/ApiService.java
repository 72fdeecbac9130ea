/*
 * Declares the app's server calls as a Retrofit interface. Each method is an HTTP POST to a path
 * relative to the base URL, sends its arguments as form fields keyed by their @Field names, and
 * parses the reply into HttpResult wrapping the type shown. Every call returns an RxJava 1
 * Observable, so nothing is sent until something subscribes. Retrofit leaves a null @Field out of
 * the form, while int fields are always sent. The calls identify the user in different ways: some
 * take userId and token, some use_mobile and accessToken, some sessionId and accessToken, and some
 * take no credentials.
 */
package com.torvira.sssy.net;

import com.torvira.sssy.model.bean.AddCommonAddressBean;
import com.torvira.sssy.model.bean.AreaListBean;
import com.torvira.sssy.model.bean.CarPriceDetialsBean;
import com.torvira.sssy.model.bean.CarTypeBean;
import com.torvira.sssy.model.bean.CommonQuestionListBean;
import com.torvira.sssy.model.bean.CouponListBean;
import com.torvira.sssy.model.bean.EndOrderBean;
import com.torvira.sssy.model.bean.ExpressServiceBean;
import com.torvira.sssy.model.bean.FuturePricesBean;
import com.torvira.sssy.model.bean.HomeTipsBean;
import com.torvira.sssy.model.bean.HttpResult;
import com.torvira.sssy.model.bean.IntegralListBean;
import com.torvira.sssy.model.bean.MessageBean;
import com.torvira.sssy.model.bean.MyDriverBean;
import com.torvira.sssy.model.bean.OrderDetialsBean;
import com.torvira.sssy.model.bean.OrderListBean;
import com.torvira.sssy.model.bean.OrderSuccessBean;
import com.torvira.sssy.model.bean.PayResBean;
import com.torvira.sssy.model.bean.PersonInfoBean;
import com.torvira.sssy.model.bean.PickAreaBean;
import com.torvira.sssy.model.bean.QueryExpressBean;
import com.torvira.sssy.model.bean.QuestionDetialsBean;
import com.torvira.sssy.model.bean.SystemDictInfoBean;
import com.torvira.sssy.model.bean.UserInfoBean;
import com.torvira.sssy.model.bean.UserTokenBean;
import com.torvira.sssy.wxpay.WXPay;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import rx.Observable;

/**
 * The app's server API; every reply is the envelope {"ok","message","res"}.
 */
public interface ApiService {

    /**
     * Returns a page of drivers for one autoType near gaoLng and gaoLat. The coordinates go as
     * text with longitude first, and pageSize and pageNum are ints, so both are always sent.
     */
    @FormUrlEncoded
    @POST("user/accessoryDrivers")
    Observable<HttpResult<List<MyDriverBean>>> accessoryDrivers(@Field("userId") String userId, @Field("token") String token, @Field("autoType") String autoType, @Field("gaoLng") String gaoLng, @Field("gaoLat") String gaoLat, @Field("pageSize") int pageSize, @Field("pageNum") int pageNum);

    /**
     * Saves a route with start, end and three via slots, each given as name, address, lng and lat.
     * Retrofit drops null arguments, so unused via slots can be passed as null and their keys are
     * left out of the form.
     */
    @FormUrlEncoded
    @POST("user/addCommonRoute")
    Observable<HttpResult<String>> addCommonRoute(@Field("userId") String userId, @Field("token") String token, @Field("startPositionName") String startPositionName, @Field("startAddress") String startAddress, @Field("startLng") String startLng, @Field("startLat") String startLat, @Field("endPositionName") String endPositionName, @Field("endAddress") String endAddress, @Field("endLng") String endLng, @Field("endLat") String endLat, @Field("viaPositionName1") String viaPositionName1, @Field("viaAddress1") String viaAddress1, @Field("viaLng1") String viaLng1, @Field("viaLat1") String viaLat1, @Field("viaPositionName2") String viaPositionName2, @Field("viaAddress2") String viaAddress2, @Field("viaLng2") String viaLng2, @Field("viaLat2") String viaLat2, @Field("viaPositionName3") String viaPositionName3, @Field("viaAddress3") String viaAddress3, @Field("viaLng3") String viaLng3, @Field("viaLat3") String viaLat3);

    /**
     * Links a driver to the user by the driver's phone number. The reply's res is typed as plain
     * text.
     */
    @FormUrlEncoded
    @POST("user/addMyDriver")
    Observable<HttpResult<String>> addMyDriver(@Field("userId") String userId, @Field("token") String token, @Field("driverTel") String driverTel);

    /**
     * Rates an order by orderNo rather than orderId, with starRate and rateDesc as text. This call
     * identifies the user with use_mobile and accessToken.
     */
    @FormUrlEncoded
    @POST("order/assessOrder")
    Observable<HttpResult<String>> assessOrder(@Field("use_mobile") String use_mobile, @Field("accessToken") String accessToken, @Field("orderNo") String orderNo, @Field("starRate") String starRate, @Field("rateDesc") String rateDesc);

    /**
     * Cancels by orderId. isWaitFor and otherDesc go as text, and a null otherDesc is left out of
     * the form.
     */
    @FormUrlEncoded
    @POST("order/cancelOrder")
    Observable<HttpResult<String>> cancelOrder(@Field("userId") String userId, @Field("token") String token, @Field("orderId") String orderId, @Field("isWaitFor") String isWaitFor, @Field("otherDesc") String otherDesc);

    /**
     * Sends no user credentials, only amount, orderId and type, all as text.
     */
    @FormUrlEncoded
    @POST("order/cashPaylmp")
    Observable<HttpResult<String>> cashPaylmp(@Field("amount") String amount, @Field("orderId") String orderId, @Field("type") String type);

    /**
     * Takes one cityCode and needs no credentials; res is typed as text.
     */
    @FormUrlEncoded
    @POST("common/checkOpenCity")
    Observable<HttpResult<String>> checkOpenCity(@Field("cityCode") String cityCode);

    /**
     * The key here is commonRouteId, while uptCommonRoute uses commentRouteId. Changing either
     * spelling changes the form key the server receives.
     */
    @FormUrlEncoded
    @POST("user/delCommonRoute")
    Observable<HttpResult<String>> delCommonRoute(@Field("userId") String userId, @Field("token") String token, @Field("commonRouteId") String commonRouteId);

    /**
     * Takes orderNo rather than orderId, and its fields come in the order use_mobile, orderNo,
     * accessToken. optionType picks the choice, and the reply reports which option was taken.
     */
    @FormUrlEncoded
    @POST("order/endOrder")
    Observable<HttpResult<EndOrderBean>> endOrder(@Field("use_mobile") String use_mobile, @Field("orderNo") String orderNo, @Field("accessToken") String accessToken, @Field("optionType") String optionType);

    /**
     * Reports a tap on a home tip. eventId is an int, the same type as HomeTipsBean.getId, so it
     * is always sent, 0 included.
     */
    @FormUrlEncoded
    @POST("common/eventClick")
    Observable<HttpResult<String>> eventClick(@Field("userId") String userId, @Field("token") String token, @Field("eventId") int eventId);

    /**
     * Pages activities into the same MessageBean type that messageInfo uses, so a row alone does
     * not show which call it came from until myType is set.
     */
    @FormUrlEncoded
    @POST("user/eventInfo")
    Observable<HttpResult<List<MessageBean>>> eventInfo(@Field("userId") String userId, @Field("token") String token, @Field("pageSize") int pageSize, @Field("pageNum") int pageNum);

    /**
     * Submits the courier's details, with lon, lat and cityCode as text. A null argument is left
     * out of the form rather than sent empty.
     */
    @FormUrlEncoded
    @POST("user/expressAuthorize")
    Observable<HttpResult<String>> expressAuthorize(@Field("use_mobile") String use_mobile, @Field("accessToken") String accessToken, @Field("nativeCityName") String nativeCityName, @Field("expressFirmId") String expressFirmId, @Field("expressName") String expressName, @Field("expressTel") String expressTel, @Field("nativeDetail") String nativeDetail, @Field("lon") String lon, @Field("lat") String lat, @Field("cityCode") String cityCode);

    /**
     * Reads the user's own courier record, with only the two credentials as fields.
     */
    @FormUrlEncoded
    @POST("user/expressQuery")
    Observable<HttpResult<QueryExpressBean>> expressQuery(@Field("use_mobile") String use_mobile, @Field("accessToken") String accessToken);

    /**
     * Pages with start and limit rather than pageNum and pageSize, as myCoupon does, and takes a
     * company name as expressFirmName.
     */
    @FormUrlEncoded
    @POST("user/expressService")
    Observable<HttpResult<List<ExpressServiceBean>>> expressService(@Field("use_mobile") String use_mobile, @Field("accessToken") String accessToken, @Field("lon") String lon, @Field("lat") String lat, @Field("expressFirmName") String expressFirmName, @Field("start") int start, @Field("limit") int limit);

    /**
     * Sends feedback with a userType, a contact number in linkTel and the text in detail.
     */
    @FormUrlEncoded
    @POST("common/feedBack")
    Observable<HttpResult<String>> feedBack(@Field("use_mobile") String use_mobile, @Field("userType") String userType, @Field("accessToken") String accessToken, @Field("linkTel") String linkTel, @Field("detail") String detail);

    /**
     * res is typed Object, so Gson gives a map, a list, a string or a Double depending on the
     * JSON. Callers can rely only on ok and message without casting.
     */
    @FormUrlEncoded
    @POST("common/getCode")
    Observable<HttpResult<Object>> getCode(@Field("tel") String tel, @Field("type") String type, @Field("sign") String sign);

    /**
     * Fetches the home tips, whose int ids are what eventClick takes.
     */
    @FormUrlEncoded
    @POST("common/homeTips")
    Observable<HttpResult<List<HomeTipsBean>>> homeTips(@Field("userId") String userId, @Field("token") String token);

    /**
     * Password login. It returns the UserInfoBean that holds userId and token.
     */
    @FormUrlEncoded
    @POST("user/login")
    Observable<HttpResult<UserInfoBean>> login(@Field("mobile") String mobile, @Field("password") String password);

    /**
     * Takes only userId, with no token.
     */
    @FormUrlEncoded
    @POST("user/logout")
    Observable<HttpResult<String>> logout(@Field("userId") String userId);

    /**
     * Pages system messages. pageSize and pageNum are ints, so both are always sent.
     */
    @FormUrlEncoded
    @POST("user/messageInfo")
    Observable<HttpResult<List<MessageBean>>> messageInfo(@Field("userId") String userId, @Field("token") String token, @Field("pageSize") int pageSize, @Field("pageNum") int pageNum);

    /**
     * Lists saved routes a page at a time as AddCommonAddressBean rows.
     */
    @FormUrlEncoded
    @POST("user/myCommonRoute")
    Observable<HttpResult<List<AddCommonAddressBean>>> myCommonRoute(@Field("userId") String userId, @Field("token") String token, @Field("pageSize") int pageSize, @Field("pageNum") int pageNum);

    /**
     * Identifies the user with sessionId and accessToken and pages with start and limit.
     */
    @FormUrlEncoded
    @POST("user/myCoupon")
    Observable<HttpResult<List<CouponListBean>>> myCoupon(@Field("sessionId") String sessionId, @Field("accessToken") String accessToken, @Field("start") int start, @Field("limit") int limit);

    /**
     * Same row type and paging as accessoryDrivers, without the location or autoType fields.
     */
    @FormUrlEncoded
    @POST("user/myDrivers")
    Observable<HttpResult<List<MyDriverBean>>> myDrivers(@Field("userId") String userId, @Field("token") String token, @Field("pageSize") int pageSize, @Field("pageNum") int pageNum);

    /**
     * Returns the profile as one PersonInfoBean rather than a list.
     */
    @FormUrlEncoded
    @POST("user/myInfo")
    Observable<HttpResult<PersonInfoBean>> myInfo(@Field("userId") String userId, @Field("token") String token);

    /**
     * orderStatus is text, so a null value is left out of the form and no status key is sent at
     * all.
     */
    @FormUrlEncoded
    @POST("order/myOrderInfo")
    Observable<HttpResult<List<OrderListBean>>> myOrderInfo(@Field("userId") String userId, @Field("token") String token, @Field("orderStatus") String orderStatus, @Field("pageSize") int pageSize, @Field("pageNum") int pageNum);

    /**
     * Returns one IntegralListBean holding the balance together with this page of records, not a
     * list.
     */
    @FormUrlEncoded
    @POST("user/myPoint")
    Observable<HttpResult<IntegralListBean>> myPoint(@Field("userId") String userId, @Field("token") String token, @Field("pageSize") int pageSize, @Field("pageNum") int pageNum);

    /**
     * Places an order with 44 form fields, all text. The pointNative, pointStart, pointStop,
     * point0 and point1 groups each carry a title, detail, longitude and latitude. Retrofit drops
     * null arguments, so optional points, coupon and reward values can be passed as null. Keys
     * such as native_longitude and point0longitude are spelled as they stand, and renaming one
     * changes what the server receives.
     */
    @FormUrlEncoded
    @POST("order/order")
    Observable<HttpResult<OrderSuccessBean>> order(@Field("sessionId") String sessionId, @Field("accessToken") String accessToken, @Field("native_longitude") String native_longitude, @Field("native_latitude") String native_latitude, @Field("carTypeId") String carTypeId, @Field("orderType") String orderType, @Field("appointTime") String appointTime, @Field("nativeName") String nativeName, @Field("nativeTel") String nativeTel, @Field("sorterName") String sorterName, @Field("sortTel") String sortTel, @Field("extServer") String extServer, @Field("extServerMoney") String extServerMoney, @Field("serverDisc") String serverDisc, @Field("couponTypeId") String couponTypeId, @Field("couponMoney") String couponMoney, @Field("rewardId") String rewardId, @Field("rewardMoney") String rewardMoney, @Field("distanceMoney") String distanceMoney, @Field("actualPay") String actualPay, @Field("assignDriverFlag") String assignDriverFlag, @Field("totalMileage") String totalMileage, @Field("pointNativeTitle") String pointNativeTitle, @Field("pointNativeDetail") String pointNativeDetail, @Field("pointNativeLongitude") String pointNativeLongitude, @Field("pointNativeLatitude") String pointNativeLatitude, @Field("pointStartTitle") String pointStartTitle, @Field("pointStartDetail") String pointStartDetail, @Field("pointStartLongitude") String pointStartLongitude, @Field("pointStartLatitude") String pointStartLatitude, @Field("pointStopTitle") String pointStopTitle, @Field("pointStopDetail") String pointStopDetail, @Field("pointStopLongitude") String pointStopLongitude, @Field("pointStopLatitude") String pointStopLatitude, @Field("point0Title") String point0Title, @Field("point0Detail") String point0Detail, @Field("point0longitude") String point0longitude, @Field("point0latitude") String point0latitude, @Field("point1Title") String point1Title, @Field("point1Detail") String point1Detail, @Field("point1longitude") String point1longitude, @Field("point1latitude") String point1latitude, @Field("cityCode") String cityCode, @Field("returnServerMoney") String returnServerMoney);

    /**
     * Takes the same 44 fields as order plus assignDriverId after orderType, 45 in all. Java binds
     * arguments by position, so every argument from assignDriverId on shifts one place compared
     * with an order call.
     */
    @FormUrlEncoded
    @POST("order/orderAppoint")
    Observable<HttpResult<OrderSuccessBean>> orderAppoint(@Field("sessionId") String sessionId, @Field("accessToken") String accessToken, @Field("native_longitude") String native_longitude, @Field("native_latitude") String native_latitude, @Field("carTypeId") String carTypeId, @Field("orderType") String orderType, @Field("assignDriverId") String assignDriverId, @Field("appointTime") String appointTime, @Field("nativeName") String nativeName, @Field("nativeTel") String nativeTel, @Field("sorterName") String sorterName, @Field("sortTel") String sortTel, @Field("extServer") String extServer, @Field("extServerMoney") String extServerMoney, @Field("serverDisc") String serverDisc, @Field("couponTypeId") String couponTypeId, @Field("couponMoney") String couponMoney, @Field("rewardId") String rewardId, @Field("rewardMoney") String rewardMoney, @Field("distanceMoney") String distanceMoney, @Field("actualPay") String actualPay, @Field("assignDriverFlag") String assignDriverFlag, @Field("totalMileage") String totalMileage, @Field("pointNativeTitle") String pointNativeTitle, @Field("pointNativeDetail") String pointNativeDetail, @Field("pointNativeLongitude") String pointNativeLongitude, @Field("pointNativeLatitude") String pointNativeLatitude, @Field("pointStartTitle") String pointStartTitle, @Field("pointStartDetail") String pointStartDetail, @Field("pointStartLongitude") String pointStartLongitude, @Field("pointStartLatitude") String pointStartLatitude, @Field("pointStopTitle") String pointStopTitle, @Field("pointStopDetail") String pointStopDetail, @Field("pointStopLongitude") String pointStopLongitude, @Field("pointStopLatitude") String pointStopLatitude, @Field("point0Title") String point0Title, @Field("point0Detail") String point0Detail, @Field("point0longitude") String point0longitude, @Field("point0latitude") String point0latitude, @Field("point1Title") String point1Title, @Field("point1Detail") String point1Detail, @Field("point1longitude") String point1longitude, @Field("point1latitude") String point1latitude, @Field("cityCode") String cityCode, @Field("returnServerMoney") String returnServerMoney);

    /**
     * Sends the key order_id, not orderId.
     */
    @FormUrlEncoded
    @POST("order/orderInfoDetail")
    Observable<HttpResult<OrderDetialsBean>> orderInfoDetail(@Field("use_mobile") String use_mobile, @Field("accessToken") String accessToken, @Field("order_id") String order_id);

    /**
     * Takes targetId and type as text, while wxpay takes type as an int. No credentials are sent.
     */
    @FormUrlEncoded
    @POST("order/orderString")
    Observable<HttpResult<PayResBean>> orderString(@Field("targetId") String targetId, @Field("type") String type);

    @POST("common/queryAutoType")
    Observable<HttpResult<List<CarTypeBean>>> queryAutoType();

    /**
     * Returns a single CarPriceDetialsBean for one pair of cityCode and autoType.
     */
    @FormUrlEncoded
    @POST("common/queryChargeStandard")
    Observable<HttpResult<CarPriceDetialsBean>> queryChargeStandard(@Field("cityCode") String cityCode, @Field("autoType") String autoType);

    /**
     * Returns the whole city list in one AreaListBean, grouped by letter.
     */
    @POST("common/queryCity")
    Observable<HttpResult<AreaListBean>> queryCity();

    /**
     * Takes the int id from a CommonQuestionListBean row.
     */
    @FormUrlEncoded
    @POST("common/queryQuestionDetail")
    Observable<HttpResult<QuestionDetialsBean>> queryQuestionDetail(@Field("commentQuestionId") int commentQuestionId);

    /**
     * Takes no fields, like queryAutoType and queryCity.
     */
    @POST("common/queryQuestionList")
    Observable<HttpResult<List<CommonQuestionListBean>>> queryQuestionList();

    /**
     * cityId is text here but an int in updateMyInfo and PersonInfoBean, so callers convert it
     * between the two.
     */
    @FormUrlEncoded
    @POST("common/queryRegion")
    Observable<HttpResult<List<PickAreaBean>>> queryRegion(@Field("cityId") String cityId);

    /**
     * The type field chooses which dictionary rows come back.
     */
    @FormUrlEncoded
    @POST("common/querySysDict")
    Observable<HttpResult<List<SystemDictInfoBean>>> querySysDict(@Field("type") String type);

    /**
     * Code login that returns the same UserInfoBean as login.
     */
    @FormUrlEncoded
    @POST("user/quickLogin")
    Observable<HttpResult<UserInfoBean>> quickLogin(@Field("mobile") String mobile, @Field("checkCode") String checkCode);

    /**
     * Returns only userId and token, not the full UserInfoBean that login returns, and also sends
     * an adCode with the new account.
     */
    @FormUrlEncoded
    @POST("user/register")
    Observable<HttpResult<UserTokenBean>> register(@Field("mobile") String mobile, @Field("password") String password, @Field("checkCode") String checkCode, @Field("adCode") String adCode);

    /**
     * Resets a password by mobile and checkCode, with a userType, and sends no token.
     */
    @FormUrlEncoded
    @POST("user/resetPwd")
    Observable<HttpResult<String>> resetPwd(@Field("mobile") String mobile, @Field("password") String password, @Field("checkCode") String checkCode, @Field("userType") String userType);

    /**
     * Sends the whole profile at once. The int areaId and cityId are always sent, so 0 goes out
     * when they are unset, while null text fields are left out.
     */
    @FormUrlEncoded
    @POST("user/updateMyInfo")
    Observable<HttpResult<String>> updateMyInfo(@Field("userId") String userId, @Field("token") String token, @Field("photo") String photo, @Field("mobile") String mobile, @Field("checkCode") String checkCode, @Field("trueName") String trueName, @Field("areaId") int areaId, @Field("areaName") String areaName, @Field("cityId") int cityId, @Field("cityName") String cityName);

    /**
     * Takes the same twenty route fields as addCommonRoute, in the same order, after
     * commentRouteId, userId and token. Keep the argument order in step with addCommonRoute when
     * changing either.
     */
    @FormUrlEncoded
    @POST("user/uptCommonRoute")
    Observable<HttpResult<String>> uptCommonRoute(@Field("commentRouteId") String commentRouteId, @Field("userId") String userId, @Field("token") String token, @Field("startPositionName") String startPositionName, @Field("startAddress") String startAddress, @Field("startLng") String startLng, @Field("startLat") String startLat, @Field("endPositionName") String endPositionName, @Field("endAddress") String endAddress, @Field("endLng") String endLng, @Field("endLat") String endLat, @Field("viaPositionName1") String viaPositionName1, @Field("viaAddress1") String viaAddress1, @Field("viaLng1") String viaLng1, @Field("viaLat1") String viaLat1, @Field("viaPositionName2") String viaPositionName2, @Field("viaAddress2") String viaAddress2, @Field("viaLng2") String viaLng2, @Field("viaLat2") String viaLat2, @Field("viaPositionName3") String viaPositionName3, @Field("viaAddress3") String viaAddress3, @Field("viaLng3") String viaLng3, @Field("viaLat3") String viaLat3);

    /**
     * totalMileage is an int here but text in order and orderAppoint, so the same distance must be
     * converted differently for an estimate and for an order.
     */
    @FormUrlEncoded
    @POST("order/valuationEstimate")
    Observable<HttpResult<FuturePricesBean>> valuationEstimate(@Field("sessionId") String sessionId, @Field("accessToken") String accessToken, @Field("totalMileage") int totalMileage, @Field("cityCode") String cityCode, @Field("carTypeId") String carTypeId);

    /**
     * type is an int here but text in orderString, and the reply is parsed into WXPay's nested
     * DataBean.
     */
    @FormUrlEncoded
    @POST("order/wxpay")
    Observable<HttpResult<WXPay.DataBean>> wxpay(@Field("targetId") String targetId, @Field("type") int type);
}
