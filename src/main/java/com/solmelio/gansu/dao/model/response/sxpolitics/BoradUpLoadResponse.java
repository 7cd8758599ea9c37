/*
 * Upload reply that holds the URL string of the stored image.
 */
package com.solmelio.gansu.dao.model.response.sxpolitics;

import com.solmelio.gansu.common.base.CommonResponse;

public class BoradUpLoadResponse extends CommonResponse {

    private String url;

    public String getUrl() {
        return url;
    }
}
