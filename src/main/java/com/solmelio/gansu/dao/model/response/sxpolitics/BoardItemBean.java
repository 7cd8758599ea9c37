/*
 * One id-name pair, used as the list element of four board replies.
 */
package com.solmelio.gansu.dao.model.response.sxpolitics;

public class BoardItemBean {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
