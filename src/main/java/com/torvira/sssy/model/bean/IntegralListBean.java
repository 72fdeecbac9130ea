package com.torvira.sssy.model.bean;

import java.util.List;

/**
 * Reply of myPoint: the point balance and its records.
 */
public class IntegralListBean {

    /**
     * The balance; costList holds only the records of the requested page.
     */
    private int totalCost;
    private List<CostListBean> costList;

    public int getTotalCost() { return totalCost; }
    public List<CostListBean> getCostList() { return costList; }

    /**
     * A point record: type 1 earned, otherwise spent; cost is unsigned.
     */
    public static class CostListBean {
        /**
         * Apply the sign from type: cost 50 with type 1 shows +50, and with any other type shows
         * -50.
         */
        private int cost;
        private String createTime;
        private String note;
        private int type;

        public int getCost() { return cost; }
        public String getCreateTime() { return createTime; }
        public String getNote() { return note; }
        public int getType() { return type; }
    }
}
