/*
 * Holds only the absolute URL of the splash JSON and builds no parameter map.
 */
package com.solmelio.gansu.dao.model.params.main;

public class RequestSplashADParam {

    private String jsonUrl;

    public String getJsonUrl() {
        return jsonUrl;
    }

    public void setJsonUrl(String jsonUrl) {
        this.jsonUrl = jsonUrl;
    }
}
