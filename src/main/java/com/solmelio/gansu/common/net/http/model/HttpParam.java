/*
 * A name with an untyped value; HttpRequest branches on whether the value is a File or a
 * ProgressListener.
 */
package com.solmelio.gansu.common.net.http.model;

public class HttpParam {

    public final String name;
    public final Object value;

    public HttpParam(String name, Object value) {
        this.name = name;
        this.value = value;
    }
}
