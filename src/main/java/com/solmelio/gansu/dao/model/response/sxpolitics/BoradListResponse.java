/*
 * A page of board posts, each parsed as a full GovDetailResponse, reply text included.
 */
package com.solmelio.gansu.dao.model.response.sxpolitics;

import com.solmelio.gansu.common.base.CommonResponse;

import java.util.List;

public class BoradListResponse extends CommonResponse {

    private List<GovDetailResponse> list;

    public List<GovDetailResponse> getList() {
        return list;
    }
}
