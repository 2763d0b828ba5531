// Stand-in for the Dorrezo SDK's error (not served).
package com.dorrezo.space.model;

public class DorrezoError {
    private final int code;
    private final String msg;

    public DorrezoError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    @Override
    public String toString() {
        return code + ": " + msg;
    }
}
