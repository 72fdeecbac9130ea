package com.torvira.sssy.model.bean;

import java.util.List;

/**
 * Reply of the AMap cloud-map data search (datasearch/around, datasearch/id); status 1 is success.
 */
public class GDYunMapBean {

    /**
     * Check status == 1 before reading datas; info carries the reason otherwise.
     */
    private int status;
    private String info;
    private int count;
    private List<DatasBean> datas;

    public int getStatus() { return status; }
    public String getInfo() { return info; }
    public int getCount() { return count; }
    public List<DatasBean> getDatas() { return datas; }

    /**
     * A driver's row: _id is the yunId of an order, _location is "lng,lat", _distance in metres.
     */
    public static class DatasBean {
        private String _id;
        /**
         * Longitude comes first: for "116.40,39.90", split on the comma and take index 0 as lng
         * and index 1 as lat.
         */
        private String _location;
        private String _name;
        private String _address;
        /**
         * Metres as text; "1250" is 1.25 km.
         */
        private String _distance;
        private String autoType;
        private String telephone;

        public String get_id() { return _id; }
        public String get_location() { return _location; }
        public String get_name() { return _name; }
        public String get_address() { return _address; }
        public String get_distance() { return _distance; }
        public String getAutoType() { return autoType; }
        public String getTelephone() { return telephone; }
    }
}
