/*
 * Base reply model: Gson fills _success and message from same-named JSON keys, and parsers may
 * reset _success afterwards.
 */
package com.solmelio.gansu.common.base;

public class CommonResponse {

    public boolean _success;
    private String message;

    public boolean is_success() {
        return _success;
    }

    public void set_success(boolean _success) {
        this._success = _success;
    }

    public String getMessage() {
        return message;
    }
}
