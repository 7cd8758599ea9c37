/*
 * Base of the request parameter classes.
 */
package com.solmelio.gansu.dao.model.params.subscribe;

import com.solmelio.gansu.dao.manager.SessionManager;

import java.util.HashMap;
import java.util.Map;

public class CommonParams {

    private String columnId;

    public void setColumnId(String columnId) {
        this.columnId = columnId;
    }

    /**
     * Builds a new map on every call and reads siteId and token from SessionManager at that
     * moment. Null values stay in the map, and HttpRequest drops them later.
     */
    public Map<String, String> getMap() {
        Map<String, String> map = new HashMap<>();
        map.put("siteId", SessionManager.getSiteId());
        map.put("token", SessionManager.getToken());
        map.put("columnId", columnId);
        return map;
    }
}
