package com.belbeza.bean;

/**
 * Marker: a list bean of this type is parsed from the whole reply, not from its "res".
 */
public class BaseListBean {
}
