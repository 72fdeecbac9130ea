package com.torvira.sssy.model.bean;

import java.util.List;

/**
 * Guide images; the guide shows local images, so nothing fills it.
 */
public class GuideBean {

    /**
     * Null when the reply lacks the key; check before iterating.
     */
    private List<ResBean> res;

    public List<ResBean> getRes() { return res; }

    /**
     * One guide image.
     */
    public static class ResBean {
        private String imgUrl;

        public String getImgUrl() { return imgUrl; }
    }
}
