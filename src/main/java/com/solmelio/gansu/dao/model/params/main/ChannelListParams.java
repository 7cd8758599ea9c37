/*
 * Common request fields plus a channel code and a JSON path, and both are put into the map.
 */
package com.solmelio.gansu.dao.model.params.main;

import com.solmelio.gansu.dao.model.params.subscribe.CommonParams;

import java.util.Map;

public class ChannelListParams extends CommonParams {

    private String jsonPath;
    private String code;

    /**
     * Only jsonPath has a getter. When it is set, DaoTest's channels test expects a plain GET of
     * that path.
     */
    public String getJsonPath() {
        return jsonPath;
    }

    public void setJsonPath(String jsonPath) {
        this.jsonPath = jsonPath;
    }

    public void setCode(String code) {
        this.code = code;
    }

    @Override
    public Map<String, String> getMap() {
        Map<String, String> map = super.getMap();
        map.put("jsonPath", jsonPath);
        map.put("code", code);
        return map;
    }
}
