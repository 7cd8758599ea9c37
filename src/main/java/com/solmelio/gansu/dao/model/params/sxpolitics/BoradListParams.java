/*
 * Common request fields plus an int page number.
 */
package com.solmelio.gansu.dao.model.params.sxpolitics;

import com.solmelio.gansu.dao.model.params.subscribe.CommonParams;

import java.util.Map;

public class BoradListParams extends CommonParams {

    private int page;

    public void setPage(int page) {
        this.page = page;
    }

    @Override
    public Map<String, String> getMap() {
        Map<String, String> map = super.getMap();
        // Always sent, because String.valueOf never yields null; an unset page goes as "0".
        map.put("page", String.valueOf(page));
        return map;
    }
}
