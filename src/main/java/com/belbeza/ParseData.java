/*
 * Contract for filling an ARequestResult from response text and a class.
 */
package com.belbeza;

public abstract class ParseData {
    public abstract void ParseData(ARequestResult arr, String json, Class<?> clazz);
}
