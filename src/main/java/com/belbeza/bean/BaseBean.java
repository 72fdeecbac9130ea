package com.belbeza.bean;

/**
 * Marker: a bean of this type is parsed from the whole reply, not from its "res".
 */
public class BaseBean {
}
