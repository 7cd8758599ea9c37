/*
 * Process-wide static site id and token, which CommonParams reads each time it builds a request
 * map.
 */
package com.solmelio.gansu.dao.manager;

public class SessionManager {

    private static String siteId;
    private static String token;

    public static String getSiteId() {
        return siteId;
    }

    public static void setSiteId(String siteId) {
        SessionManager.siteId = siteId;
    }

    public static String getToken() {
        return token;
    }

    public static void setToken(String token) {
        SessionManager.token = token;
    }

    /**
     * Clears only the site id; the token stays set.
     */
    public static void prepareSiteInfo() {
        siteId = null;
    }
}
