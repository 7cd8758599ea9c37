/*
 * Handles the app's startup and settings traffic: version and splash JSON, channel and site
 * config, points queries, subscribing and open-app reporting. It also downloads files to disk with
 * progress callbacks. Most calls send a params map to a relative API path through the config
 * inherited from BaseDao. Version and splash instead fetch raw text from a full URL held in the
 * params and hand it to ResultParser. Channel and site lookups can instead GET a static JSON file
 * and derive their success flag from a non-empty id. downloadFiles runs downloadFile once per URL
 * in turn.
 */
package com.solmelio.gansu.dao.api;

import android.content.Context;
import android.text.TextUtils;

import com.solmelio.gansu.common.base.CommonResponse;
import com.solmelio.gansu.common.net.http.HttpConfig;
import com.solmelio.gansu.common.net.http.HttpRequest;
import com.solmelio.gansu.common.net.http.model.HttpMethod;
import com.solmelio.gansu.common.net.http.model.HttpParam;
import com.solmelio.gansu.common.net.dao.BaseDao;
import com.solmelio.gansu.common.net.progress.ProgressManager.ProgressBody.ProgressListener;
import com.solmelio.gansu.common.utils.LogUtil;
import com.solmelio.gansu.dao.manager.SessionManager;
import com.solmelio.gansu.dao.parser.ResultParser;
import com.solmelio.gansu.dao.model.params.main.ChannelInfoParams;
import com.solmelio.gansu.dao.model.params.main.ChannelListParams;
import com.solmelio.gansu.dao.model.params.main.OpenAppParams;
import com.solmelio.gansu.dao.model.params.main.RequestSplashADParam;
import com.solmelio.gansu.dao.model.params.main.VersionUpdateParams;
import com.solmelio.gansu.dao.model.params.subscribe.CommonParams;
import com.solmelio.gansu.dao.model.params.user.IntegralDetailParams;
import com.solmelio.gansu.dao.model.params.user.IntegralRuleParams;
import com.solmelio.gansu.dao.model.params.user.PersonalIntegralParams;
import com.solmelio.gansu.dao.model.response.ChannelListResult;
import com.solmelio.gansu.dao.model.response.config.AppConfigBean;
import com.solmelio.gansu.dao.model.response.main.ChannelInfoResponse;
import com.solmelio.gansu.dao.model.response.main.RequestSiteInfoResult;
import com.solmelio.gansu.dao.model.response.main.SplashADResult;
import com.solmelio.gansu.dao.model.response.main.VersionUpdateResult;
import com.solmelio.gansu.dao.model.response.user.IntegralDetailBaseResponse;
import com.solmelio.gansu.dao.model.response.user.IntegralRuleResponse;
import com.solmelio.gansu.dao.model.response.user.PersonalIntegralResponse;

import java.io.File;
import java.util.List;

/**
 * 主界面接口
 *
 */

public class MainDao extends BaseDao {

    /**
     * Context and config go to BaseDao, and each request below uses that config.
     */
    public MainDao(Context context, HttpConfig config) {
        super(context, config);
    }

    //version update
    public VersionUpdateResult getVersionUpdate(VersionUpdateParams params) {
        // The whole URL comes from the params; no API path is joined to it here.
        String url = params.getJsonUrl();
        HttpRequest httpRequest = new HttpRequest(url, config);
        String response = httpRequest.requestString("", HttpMethod.GET);
        // The raw body text is parsed by ResultParser rather than by requestObject's typed
        // parsing.
        return ResultParser.parseVersionUpdate(response);
    }

    //获取频道列表
    public ChannelListResult getChannelList(ChannelListParams params) {
        // With no JSON path, the API is called by POST with the params map; otherwise the static
        // JSON at that path is read by GET with no params.
        if (TextUtils.isEmpty(params.getJsonPath())) {
            HttpRequest request = new HttpRequest("configapi/api/config/channel/getChannelList", config);
            return request.requestObject(ChannelListResult.class, HttpMethod.POST, params.getMap());
        } else {
            HttpRequest request = new HttpRequest(params.getJsonPath(), config);
            ChannelListResult result = request.requestObject(ChannelListResult.class, HttpMethod.GET, null);
            // The static JSON carries no success flag, so success is true only when the id is
            // non-empty; a null or empty id gives false.
            result.set_success(!TextUtils.isEmpty(result.getId()));
            return result;
        }
    }

    public AppConfigBean getAppConfig() {
        HttpRequest request = new HttpRequest("configapi/api/config/appTpl/getClienttplData", config);
        // A fresh CommonParams supplies the map, so this call takes no caller input.
        return request.requestObject(AppConfigBean.class, HttpMethod.POST, new CommonParams().getMap());
    }

    //获取开机广告
    public SplashADResult getSplashAd(RequestSplashADParam param) {
        String url = param.getJsonUrl();
        HttpRequest httpRequest = new HttpRequest(url, config);
        String response = httpRequest.requestString("", HttpMethod.GET);
        // Same raw-text path as getVersionUpdate, parsed by the splash parser instead.
        return ResultParser.parseSplashAd(response);
    }

    /**
     * 下载更新文件
     *
     * @param filePathAndName 下载文件的路径和名称
     * @param fileUrl         下载文件的URL地址
     * @param progressListener 下载进度监听
     * @return 是否下载成功
     */
    public boolean downloadFile(final String filePathAndName, final String fileUrl, final ProgressListener progressListener) {
        // A null path or URL returns false before any file or network work.
        if (filePathAndName == null || fileUrl == null) {
            return false;
        }
        try {
            File target = new File(filePathAndName);
            // Any existing file counts as done: the listener, if given, gets 100 of 100 with the
            // finished flag, and nothing is fetched.
            if (target.exists()) {
                if (progressListener != null) {
                    progressListener.onProgress(100L, 100L, true);
                }
                return true;
            }

            String fileUrlBuild = fileUrl; //去掉URL末尾的/
            // Removes one trailing slash, e.g. ".../a.apk/" becomes ".../a.apk"; a second slash
            // would remain.
            if (fileUrlBuild.endsWith("/")) {
                fileUrlBuild = fileUrlBuild.substring(0, fileUrlBuild.length() - 1);
            }

            HttpRequest httpRequest = new HttpRequest(fileUrlBuild, config);
            // The target file and the listener go to the request as named params; the listener may
            // be null here.
            HttpParam fileParam = httpRequest.createParam("file", target);
            HttpParam callBackParam = httpRequest.createParam("callback", progressListener);
            int code = httpRequest.executeForCode("", HttpMethod.DOWNLOAD, fileParam, callBackParam);
            // Only a code of 0 counts as success; any other code falls through to return false.
            if (code == 0) {
                return true;
            }
        } catch (Exception e) {
            // Any exception during the download is logged and turned into a false return.
            LogUtil.error("MainDao " + e.getMessage());
        }
        return false;
    }

    /**
     * 下载更新文件
     *
     * @param filePathName 文件的保存目录
     * @param fileUrlList  下载文件的URL地址列表
     * @param progressListener 下载进度监听
     * @return 是否下载成功
     */
    public boolean downloadFiles(String filePathName, List<String> fileUrlList, final ProgressListener progressListener) {
        // A null or empty list returns false, as does the first failing file.
        if (fileUrlList != null && !fileUrlList.isEmpty()) {
            boolean result = false;
            for (String u : fileUrlList) {
                String fName = u.substring(u.lastIndexOf("/"));
                // Files are fetched one at a time with the same listener, so progress restarts for
                // each file and earlier files stay on disk if a later one fails.
                result = downloadFile(filePathName + fName, u, progressListener);
                if (!result) {
                    return result;
                }
            }
            // Reaching here means every file returned true.
            return result;
        }
        return false;
    }

    //获取频道信息
    public ChannelInfoResponse getChannelInfo(ChannelInfoParams params) {
        HttpRequest request = new HttpRequest("configapi/api/config/channel/getChannelById", config);
        return request.requestObject(ChannelInfoResponse.class, HttpMethod.POST, params.getMap());
    }


    //获取子频道信息
    public ChannelListResult getChildChannelList(ChannelListParams params) {
        if (TextUtils.isEmpty(params.getJsonPath())) {
            HttpRequest request = new HttpRequest("configapi/api/config/channel/getChildChannelListByCode", config);
            ChannelListResult channelListResult = request.requestObject(ChannelListResult.class, HttpMethod.POST, params.getMap());
            // This endpoint returns sub-channels in children, so they are moved into list and
            // children are cleared. Callers then read list just as they do for getChannelList.
            if(channelListResult.getChildren()!=null){
                channelListResult.setList(channelListResult.getChildren());
                channelListResult.setChildren(null);
            }
            return channelListResult;
        } else {
            HttpRequest request = new HttpRequest(params.getJsonPath(), config);
            ChannelListResult result = request.requestObject(ChannelListResult.class, HttpMethod.GET, null);
            // Success is derived from a non-empty id, as in getChannelList's static JSON branch.
            result.set_success(!TextUtils.isEmpty(result.getId()));
            return result;
        }
    }

    //获取站点信息
    public RequestSiteInfoResult getSiteInfo(boolean isNeedEmptyParams) {
        // True reads the static site JSON by GET with no params; false calls the site API by GET
        // with a fresh CommonParams map.
        if (isNeedEmptyParams) {
            // Runs before the request, and only on the static JSON branch.
            SessionManager.prepareSiteInfo();
            String url = "https://app.example/json/config/site.sitejson";
            HttpRequest request = new HttpRequest(url, config);
            RequestSiteInfoResult result = request.requestObject(RequestSiteInfoResult.class, HttpMethod.GET, null);
            // The _success field is set directly here, where the channel methods use set_success.
            result._success = !TextUtils.isEmpty(result.getId());
            return result;
        }
        HttpRequest request = new HttpRequest("configapi/api/config/site/getSiteInfo", config);
        return request.requestObject(RequestSiteInfoResult.class, HttpMethod.GET, new CommonParams().getMap());
    }

    //订阅栏目
    public CommonResponse getSubscribe(CommonParams params) {
        // Despite the get prefix, this sends the subscription by POST and returns only a
        // CommonResponse.
        HttpRequest request = new HttpRequest("memberapi/api/member/subscribe", config);
        return request.requestObject(CommonResponse.class, HttpMethod.POST, params.getMap());
    }
    //获取个人积分明细
    public IntegralDetailBaseResponse getIntegralDetail(IntegralDetailParams params) {
        HttpRequest request = new HttpRequest("integralapi/api/integral/detail/list", config);
        return request.requestObject(IntegralDetailBaseResponse.class, HttpMethod.POST, params.getMap());
    }

    //获取个人积分
    public PersonalIntegralResponse getPersonalIntegral(PersonalIntegralParams params) {
        HttpRequest request = new HttpRequest("integralapi/api/integral/user/query", config);
        return request.requestObject(PersonalIntegralResponse.class, HttpMethod.POST, params.getMap());
    }

    //获取积分规则
    public IntegralRuleResponse getIntegralRule(IntegralRuleParams params) {
        HttpRequest request = new HttpRequest("integralapi/api/integral/rule/display", config);
        return request.requestObject(IntegralRuleResponse.class, HttpMethod.POST, params.getMap());
    }

    //上报打开应用
    public CommonResponse reportOpenApp(OpenAppParams params) {
        HttpRequest request = new HttpRequest("operationapi/api/operation/statistics/openApp", config);
        // The open-app report goes by GET with the params map, unlike the POST calls around it.
        return request.requestObject(CommonResponse.class, HttpMethod.GET, params.getMap());
    }

}
