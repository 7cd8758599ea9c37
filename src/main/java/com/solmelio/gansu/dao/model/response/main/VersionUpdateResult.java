/*
 * Version reply with code, name and download URL. ResultParser sets success only for a versionCode
 * above 0, so a missing code, which stays 0, fails.
 */
package com.solmelio.gansu.dao.model.response.main;

import com.solmelio.gansu.common.base.CommonResponse;

public class VersionUpdateResult extends CommonResponse {

    private int versionCode;
    private String versionName;
    private String downloadUrl;

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }
}
