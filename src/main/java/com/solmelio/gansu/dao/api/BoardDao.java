/*
 * Wraps a group of message-board HTTP endpoints, one method per endpoint, all sharing the config
 * inherited from BaseDao. Each method builds an HttpRequest from a fixed absolute URL and that
 * config. It then passes the params object's map, and for uploads a file param, to requestObject
 * with GET, POST or POSTFILE. The parsed result comes back as the given response class. No method
 * keeps state between calls, so calls can come in any order.
 */
package com.solmelio.gansu.dao.api;

import android.content.Context;

import com.solmelio.gansu.common.base.CommonResponse;
import com.solmelio.gansu.common.net.http.HttpConfig;
import com.solmelio.gansu.common.net.http.HttpRequest;
import com.solmelio.gansu.common.net.http.model.HttpMethod;
import com.solmelio.gansu.common.net.http.model.HttpParam;
import com.solmelio.gansu.common.net.dao.BaseDao;
import com.solmelio.gansu.dao.model.params.subscribe.CommonParams;
import com.solmelio.gansu.dao.model.params.sxpolitics.BoradEditParams;
import com.solmelio.gansu.dao.model.params.sxpolitics.BoradListParams;
import com.solmelio.gansu.dao.model.params.sxpolitics.BoradSerchParams;
import com.solmelio.gansu.dao.model.params.sxpolitics.BoradUpLoadParams;
import com.solmelio.gansu.dao.model.params.sxpolitics.GovDetailParams;
import com.solmelio.gansu.dao.model.response.sxpolitics.BoardDomainResponse;
import com.solmelio.gansu.dao.model.response.sxpolitics.BoardTypeResponse;
import com.solmelio.gansu.dao.model.response.sxpolitics.BoradDeptResponse;
import com.solmelio.gansu.dao.model.response.sxpolitics.BoradLeaderResponse;
import com.solmelio.gansu.dao.model.response.sxpolitics.BoradListResponse;
import com.solmelio.gansu.dao.model.response.sxpolitics.BoradSerchResponse;
import com.solmelio.gansu.dao.model.response.sxpolitics.BoradStatisticsResponse;
import com.solmelio.gansu.dao.model.response.sxpolitics.BoradUpLoadResponse;
import com.solmelio.gansu.dao.model.response.sxpolitics.GovDetailResponse;

/**
 * Unlike MainDao, every endpoint here is a full absolute URL rather than a path relative to the
 * config.
 */
public class BoardDao extends BaseDao {

    /**
     * The context and config are handed to BaseDao, and every request below reads the config from
     * there.
     */
    public BoardDao(Context context, HttpConfig config) {
        super(context, config);
    }

    //图片上传
    public BoradUpLoadResponse uploadImage(BoradUpLoadParams params) {
        HttpRequest request = new HttpRequest("https://app.example/govapi/api/app/image/upload", config);
        // The file from the params becomes a part named "file", sent beside the fields of the
        // params map.
        HttpParam fileParam = request.createParam("file", params.getFile());

        // POSTFILE is the only method here that takes a file param as well as the map.
        return request.requestObject(BoradUpLoadResponse.class, HttpMethod.POSTFILE, params.getMap(), fileParam);
    }

    //获取民意详情
    public GovDetailResponse getBoardDetail(GovDetailParams params) {
        HttpRequest request = new HttpRequest("https://app.example/govapi/api/getAppMessageBoradContent", config);
        // The detail id travels inside the map here, while deleteBoard also puts the id into the
        // URL path.
        return request.requestObject(GovDetailResponse.class, HttpMethod.GET, params.getMap());
    }

    //获取民意所属领域
    public BoardDomainResponse getBoardDomain(CommonParams params) {
        HttpRequest request = new HttpRequest("https://app.example/govapi/api/getAppMessageBoradDomain", config);
        // This endpoint takes POST while the other lookups take GET, so the verb cannot be changed
        // without checking how the server reads its params.
        return request.requestObject(BoardDomainResponse.class, HttpMethod.POST, params.getMap());
    }

    //获取民意所属领导
    public BoradLeaderResponse getBoardLeader(CommonParams params) {
        HttpRequest request = new HttpRequest("https://app.example/govapi/api/getAppMessageBoradLeaderList", config);
        return request.requestObject(BoradLeaderResponse.class, HttpMethod.GET, params.getMap());
    }

    //获取民意统计信息
    public BoradStatisticsResponse getBoardStatistics(CommonParams params) {
        HttpRequest request = new HttpRequest("https://app.example/govapi/api/appMessageBoradStatistics", config);
        return request.requestObject(BoradStatisticsResponse.class, HttpMethod.GET, params.getMap());
    }

    //获取民意相关部门
    public BoradDeptResponse getBoardDept(CommonParams params) {
        HttpRequest request = new HttpRequest("https://app.example/govapi/api/getAppMessageBoradDeptList", config);
        return request.requestObject(BoradDeptResponse.class, HttpMethod.GET, params.getMap());
    }

    //获取民意类型
    public BoardTypeResponse getBoardType(CommonParams params) {
        HttpRequest request = new HttpRequest("https://app.example/govapi/api/getAppMessageBoardType", config);
        return request.requestObject(BoardTypeResponse.class, HttpMethod.GET, params.getMap());
    }

    //修改民意
    public CommonResponse editBoard(BoradEditParams params) {
        HttpRequest request = new HttpRequest("https://app.example/govapi/api/editAppMessageBorad", config);
        // editBoard and addBoard take the same BoradEditParams and differ only in endpoint, so one
        // params object fits both.
        return request.requestObject(CommonResponse.class, HttpMethod.POST, params.getMap());
    }

    //获取我的留言列表
    public BoradListResponse getBoardList(BoradListParams params) {
        HttpRequest request = new HttpRequest("https://app.example/govapi/api/getAppMessageBoradList", config);
        return request.requestObject(BoradListResponse.class, HttpMethod.GET, params.getMap());
    }

    //搜索留言
    public BoradSerchResponse searchBoard(BoradSerchParams params) {
        HttpRequest request = new HttpRequest("https://app.example/govapi/api/getAppMessageBoradSearchList", config);
        // Search goes by POST with the search params map, while the plain list goes by GET.
        return request.requestObject(BoradSerchResponse.class, HttpMethod.POST, params.getMap());
    }

    //添加留言
    public CommonResponse addBoard(BoradEditParams params) {
        HttpRequest request = new HttpRequest("https://app.example/govapi/api/addAppMessageBorad", config);
        // The result is a CommonResponse, so callers get only the shared response fields back, not
        // the new entry.
        return request.requestObject(CommonResponse.class, HttpMethod.POST, params.getMap());

    }

    //删除留言
    public CommonResponse deleteBoard(GovDetailParams params) {
        // The id is appended to the path after a slash, e.g. id 42 gives
        // ".../deleteAppMessageBorad/42"; the same params are also sent as the body.
        String url = "https://app.example/govapi/api/deleteAppMessageBorad/" + params.getId();
        HttpRequest request = new HttpRequest(url, config);
        // The same GovDetailParams serve as both path id and body, so the params must have an id
        // set before this call.
        return request.requestObject(CommonResponse.class, HttpMethod.POST, params.getMap());
    }
}
