/*
 * Parameters for creating or editing a board post: the common fields plus id, title, content,
 * type, domain, department, leader and images, all plain strings.
 */
package com.solmelio.gansu.dao.model.params.sxpolitics;

import com.solmelio.gansu.dao.model.params.subscribe.CommonParams;

import java.util.Map;

public class BoradEditParams extends CommonParams {

    private String id;
    private String title;
    private String content;
    private String typeId;
    private String domainId;
    private String deptId;
    private String leaderId;
    private String images;

    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public void setDomainId(String domainId) {
        this.domainId = domainId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public void setLeaderId(String leaderId) {
        this.leaderId = leaderId;
    }

    public void setImages(String images) {
        this.images = images;
    }

    @Override
    public Map<String, String> getMap() {
        // All eight fields go on top of the three common ones whether set or not. HttpRequest
        // drops the null ones, so in DaoTest the add call carries no id, while the edit call sends
        // id=4 after setId.
        Map<String, String> map = super.getMap();
        map.put("id", id);
        map.put("title", title);
        map.put("content", content);
        map.put("typeId", typeId);
        map.put("domainId", domainId);
        map.put("deptId", deptId);
        map.put("leaderId", leaderId);
        map.put("images", images);
        return map;
    }
}
