/*
 * Wraps one config value as a string, read back through getStringValue.
 */
package com.wellaza.sdk.core.param;

public class Param {
    private final String mValue;

    public Param(String name, String value, boolean required) {
        mValue = value;
    }

    public String getStringValue() {
        return mValue;
    }
}
