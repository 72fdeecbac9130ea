/*
 * Holds one request's outcome. MyParseDate fills status and one of result, errMsg or errCode, and
 * ARequestHandler reads the callback, the flag and those outcome fields.
 */
package com.belbeza;

public class ARequestResult {
    public ARequestCallback callback;
    public int flag;
    public int status;
    public String errMsg;
    public String errCode;
    public Object result;

    @Override
    public String toString() {
        return "ARequestResult{" +
                "callback=" + callback +
                ", flag=" + flag +
                ", status=" + status +
                ", errMsg='" + errMsg + '\'' +
                ", errCode='" + errCode + '\'' +
                ", result=" + result +
                '}';
    }
}
