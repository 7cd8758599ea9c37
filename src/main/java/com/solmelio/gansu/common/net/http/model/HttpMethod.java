/*
 * Request kinds; execute sends GET and DOWNLOAD alike as a GET with query parameters.
 */
package com.solmelio.gansu.common.net.http.model;

public enum HttpMethod {
    GET, POST, POSTFILE, DOWNLOAD
}
