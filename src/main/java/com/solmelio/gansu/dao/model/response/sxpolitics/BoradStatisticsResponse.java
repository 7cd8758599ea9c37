/*
 * Board counts read from JSON: total posts and replied posts, both 0 when the keys are absent.
 */
package com.solmelio.gansu.dao.model.response.sxpolitics;

import com.solmelio.gansu.common.base.CommonResponse;

public class BoradStatisticsResponse extends CommonResponse {

    private int total;
    private int replied;

    public int getTotal() {
        return total;
    }

    public int getReplied() {
        return replied;
    }
}
