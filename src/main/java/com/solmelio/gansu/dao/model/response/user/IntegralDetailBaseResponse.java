/*
 * Points history reply: a list of Detail entries, each a title with an int points value.
 */
package com.solmelio.gansu.dao.model.response.user;

import com.solmelio.gansu.common.base.CommonResponse;

import java.util.List;

public class IntegralDetailBaseResponse extends CommonResponse {

    private List<Detail> list;

    public List<Detail> getList() {
        return list;
    }

    /**
     * Static and nested, so Gson can build it without an outer instance.
     */
    public static class Detail {

        private String title;
        private int integral;

        public String getTitle() {
            return title;
        }

        public int getIntegral() {
            return integral;
        }
    }
}
