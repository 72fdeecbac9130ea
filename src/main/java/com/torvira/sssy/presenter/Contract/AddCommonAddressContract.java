/*
 * Pairs the presenter that saves a route with the view callbacks that report whether adding or
 * changing it worked. A route is a start, an end and up to three via points, each passed as name,
 * address, longitude and latitude strings.
 */
package com.torvira.sssy.presenter.Contract;

import com.base.BaseView;
import com.torvira.sssy.base.BasePresenter;

/**
 * Contract for adding or editing a saved route.
 */
public interface AddCommonAddressContract {

    interface AddCommonAddressPresenter extends BasePresenter {
        void addCommonAddress(String userId,String token,final String startPositionName,final String startAddress,final String startLng,final String startLat,final String endPositionName,final String endAddress,final String endLng,final String endLat,final String viaPositionName1,final String viaAddress1,final String viaLng1,final String viaLat1,final String viaPositionName2,final String viaAddress2,final String viaLng2,final String viaLat2,final String viaPositionName3,final String viaAddress3,final String viaLng3,final String viaLat3);

        /**
         * Takes the same arguments in the same order as addCommonAddress, with the route's id put
         * first to pick the route to change.
         */
        void uptCommonRoute(String commentRouteId,String userId, String token, String startPositionName, String startAddress, String startLng, String startLat, String endPositionName, String endAddress, String endLng, String endLat, String viaPositionName1, String viaAddress1, String viaLng1, String viaLat1, String viaPositionName2, String viaAddress2, String viaLng2, String viaLat2, String viaPositionName3, String viaAddress3, String viaLng3, String viaLat3);
    }

    /**
     * Add results come back through addSuccess or addFail, and changes through modifySuccess or
     * modifyFail.
     */
    interface View extends BaseView {
        void addSuccess();

        void addFail(String msg);

        void modifySuccess();

        void modifyFail(String msg);
    }
}
