/*
 * One board post: id, title, content and reply text. It serves both as the detail reply and as the
 * element of list and search pages.
 */
package com.solmelio.gansu.dao.model.response.sxpolitics;

import com.solmelio.gansu.common.base.CommonResponse;

public class GovDetailResponse extends CommonResponse {

    private String id;
    private String title;
    private String content;
    private String reply;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getReply() {
        return reply;
    }
}
