/*
 * Common request fields plus a channel id, added after the shared siteId, token and columnId
 * entries.
 */
package com.solmelio.gansu.dao.model.params.main;

import com.solmelio.gansu.dao.model.params.subscribe.CommonParams;

import java.util.Map;

public class ChannelInfoParams extends CommonParams {

    private String id;

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public Map<String, String> getMap() {
        Map<String, String> map = super.getMap();
        map.put("id", id);
        return map;
    }
}
