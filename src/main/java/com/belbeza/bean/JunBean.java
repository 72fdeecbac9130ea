package com.belbeza.bean;

/**
 * Marker: the caller wants the raw JSON string of the reply.
 */
public class JunBean {
}
