package com.solmelio.gansu.dao.model.params.sxpolitics;

import java.util.Map;

/**
 * Adds a search keyword to the list parameters, so the map holds the common fields, page and
 * keyword.
 */
public class BoradSerchParams extends BoradListParams {

    private String keyword;

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public Map<String, String> getMap() {
        Map<String, String> map = super.getMap();
        map.put("keyword", keyword);
        return map;
    }
}
