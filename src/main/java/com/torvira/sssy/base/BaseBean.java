/*
 * Holds one string in res, which toString returns unchanged, null included.
 */
package com.torvira.sssy.base;

public class BaseBean {
    public String res;
    @Override
    public String toString() {
        return res;
    }
}
