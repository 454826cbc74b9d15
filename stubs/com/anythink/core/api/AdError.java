// Stand-in for the ad SDK (com.anythink), an ad service that cannot be had here: only the members the
// app's adapters and wrappers call. Loads answer on the main thread, filled unless the placement id starts
// with "fail"; shows report their callbacks at once and draw a plain placeholder where a view is given.
package com.anythink.core.api;

public class AdError {
    private final String code;
    private final String desc;

    public AdError(String code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public String getFullErrorInfo() {
        return "code[" + code + "] desc[" + desc + "]";
    }
}
