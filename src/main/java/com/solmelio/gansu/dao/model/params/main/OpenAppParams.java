/*
 * Common request fields plus the device id. DaoTest expects these to travel as query parameters of
 * a GET.
 */
package com.solmelio.gansu.dao.model.params.main;

import com.solmelio.gansu.dao.model.params.subscribe.CommonParams;

import java.util.Map;

public class OpenAppParams extends CommonParams {

    private String deviceId;

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    @Override
    public Map<String, String> getMap() {
        Map<String, String> map = super.getMap();
        map.put("deviceId", deviceId);
        return map;
    }
}
