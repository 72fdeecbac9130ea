package com.torvira.sssy.model.bean;

/**
 * Saved-address bean; nothing reads it.
 */
public class CommonUseAddressBean {

}
