/*
 * Robolectric tests that drive MainDao and BoardDao against a local MockWebServer and check both
 * the parsed result and the request that was sent. Each test queues canned replies with reply,
 * calls a DAO method, then reads the recorded request with sent. The server answers and records in
 * FIFO order, so replies must be queued in call order and sent calls must follow that same order.
 * The session values s1 and t1 are set before every test, because SessionManager is static and one
 * test clears the site id.
 */
package com.solmelio.gansu.dao.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.solmelio.gansu.common.net.http.HttpConfig;
import com.solmelio.gansu.dao.manager.SessionManager;
import com.solmelio.gansu.dao.model.params.main.ChannelInfoParams;
import com.solmelio.gansu.dao.model.params.main.ChannelListParams;
import com.solmelio.gansu.dao.model.params.main.OpenAppParams;
import com.solmelio.gansu.dao.model.params.main.RequestSplashADParam;
import com.solmelio.gansu.dao.model.params.main.VersionUpdateParams;
import com.solmelio.gansu.dao.model.params.subscribe.CommonParams;
import com.solmelio.gansu.dao.model.params.sxpolitics.BoradEditParams;
import com.solmelio.gansu.dao.model.params.sxpolitics.BoradSerchParams;
import com.solmelio.gansu.dao.model.params.sxpolitics.BoradUpLoadParams;
import com.solmelio.gansu.dao.model.params.sxpolitics.GovDetailParams;
import com.solmelio.gansu.dao.model.params.user.IntegralDetailParams;
import com.solmelio.gansu.dao.model.params.user.IntegralRuleParams;
import com.solmelio.gansu.dao.model.params.user.PersonalIntegralParams;
import com.solmelio.gansu.dao.model.response.ChannelListResult;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import okhttp3.OkHttpClient;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class DaoTest {

    /**
     * One server per test instance, started in startServer and shut down in stopServer.
     */
    final MockWebServer server = new MockWebServer();
    MainDao mainDao;
    BoardDao boardDao;

    @Before
    public void startServer() throws Exception {
        server.start();
        // app.example URLs go to the local server.
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                .url(chain.request().url().newBuilder().scheme("http").host(server.getHostName()).port(server.getPort()).build())
                .build())).build();
        // Relative paths resolve against the server root. The interceptor rewrites scheme, host
        // and port on every request, so the absolute JSON, splash and download URLs also land on
        // the mock.
        HttpConfig config = new HttpConfig(server.url("/").toString(), client);
        // Static session values; they are reset here because the siteInfo test leaves the site id
        // null.
        SessionManager.setSiteId("s1");
        SessionManager.setToken("t1");
        mainDao = new MainDao(RuntimeEnvironment.getApplication(), config);
        boardDao = new BoardDao(RuntimeEnvironment.getApplication(), config);
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    void reply(String body) {
        // Lets JSON be written with single quotes, e.g. {'versionCode':3} becomes
        // {"versionCode":3}; a body therefore cannot contain a literal apostrophe.
        server.enqueue(new MockResponse().setBody(body.replace('\'', '"')));
    }

    String sent(String method, String path) throws Exception {
        // Waits up to five seconds for the next recorded request, in arrival order.
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals(method, request.getMethod());
        assertEquals(path, request.getRequestUrl().encodedPath());
        // GET parameters live in the query and all others in the body. query() is null when the
        // URL has no query, and the channels test relies on that.
        return method.equals("GET") ? request.getRequestUrl().query() : request.getBody().readUtf8();
    }

    @Test
    public void versionUpdate() throws Exception {
        VersionUpdateParams params = new VersionUpdateParams();
        params.setJsonUrl("https://app.example/version.json");
        // versionCode 3 is above 0, so ResultParser reports success.
        reply("{'versionCode':3}");
        assertTrue(mainDao.getVersionUpdate(params).is_success());
        sent("GET", "/version.json");
        // Unparseable text is expected to give null rather than an exception.
        reply("not json");
        assertNull(mainDao.getVersionUpdate(params));
    }

    @Test
    public void channels() throws Exception {
        ChannelListParams params = new ChannelListParams();
        params.setCode("news");
        reply("{'list':[{'name':'Home'}]}");
        assertEquals("Home", mainDao.getChannelList(params).getList().get(0).getName());
        assertTrue(sent("POST", "/configapi/api/config/channel/getChannelList").contains("code=news"));

        reply("{'children':[{'id':'3'}]}");
        ChannelListResult child = mainDao.getChildChannelList(params);
        sent("POST", "/configapi/api/config/channel/getChildChannelListByCode");
        // Entries sent as children are expected back in list, with children null.
        assertEquals("3", child.getList().get(0).getId());
        assertNull(child.getChildren());

        params.setJsonPath("json/channel.json");
        reply("{'id':'9'}");
        assertTrue(mainDao.getChildChannelList(params).is_success());
        // With a jsonPath set, the test expects a GET of that path with no query string.
        assertNull(sent("GET", "/json/channel.json"));

        ChannelInfoParams info = new ChannelInfoParams();
        info.setId("7");
        reply("{'name':'Local'}");
        assertEquals("Local", mainDao.getChannelInfo(info).getName());
        assertTrue(sent("POST", "/configapi/api/config/channel/getChannelById").contains("id=7"));
    }

    @Test
    public void appConfig() throws Exception {
        reply("{'themeColor':'#c00'}");
        assertEquals("#c00", mainDao.getAppConfig().getThemeColor());
        String form = sent("POST", "/configapi/api/config/appTpl/getClienttplData");
        // siteId and token come from SessionManager, set in startServer.
        assertTrue(form.contains("siteId=s1") && form.contains("token=t1"));
        // A 500 status is expected to give null even though the body is valid JSON.
        server.enqueue(new MockResponse().setResponseCode(500).setBody("{}"));
        assertNull(mainDao.getAppConfig());
        // HTML is not JSON and is also expected to give null.
        reply("<html>");
        assertNull(mainDao.getAppConfig());
    }

    @Test
    public void splashAd() throws Exception {
        RequestSplashADParam param = new RequestSplashADParam();
        param.setJsonUrl("https://app.example/splash.json");
        // A non-empty imageUrl is what marks the splash reply successful.
        reply("{'imageUrl':'ad.png'}");
        assertTrue(mainDao.getSplashAd(param).is_success());
        sent("GET", "/splash.json");
    }

    @Test
    public void download() throws Exception {
        File folder = Files.createTempDirectory("download").toFile();
        StringBuilder progress = new StringBuilder();
        reply("hello");
        // The trailing slash in this URL is not expected in the request path, and the 5-byte body
        // gives one chunk report and one final report.
        assertTrue(mainDao.downloadFile(folder + "/a.apk", "https://app.example/a.apk/",
                (read, length, done) -> progress.append(read + "/" + length + done + " ")));
        sent("GET", "/a.apk");
        assertEquals("hello", new String(Files.readAllBytes(new File(folder, "a.apk").toPath())));
        // 5 of 5 not done after the single read, then 5 of 5 done.
        assertEquals("5/5false 5/5true ", progress.toString());
        // A repeat download to the same file returns true with the request count still at 1, so no
        // second request goes out.
        assertTrue(mainDao.downloadFile(folder + "/a.apk", "https://app.example/a.apk", null));
        assertEquals(1, server.getRequestCount());

        reply("b");
        // Queue order: b gets "b", c gets 404, and d gets nothing.
        server.enqueue(new MockResponse().setResponseCode(404));
        assertFalse(mainDao.downloadFiles(folder.getPath(),
                Arrays.asList("https://app.example/b", "https://app.example/c", "https://app.example/d"), null));
        assertTrue(new File(folder, "b").exists());
        assertFalse(new File(folder, "c").exists());
        // One earlier request plus b and c makes 3, so d is never requested after c fails and the
        // batch returns false.
        assertEquals(3, server.getRequestCount());
    }

    @Test
    public void siteInfo() throws Exception {
        reply("{'name':'Gansu'}");
        assertEquals("Gansu", mainDao.getSiteInfo(false).getName());
        // The API form of the site call sends siteId as a query parameter.
        assertTrue(sent("GET", "/configapi/api/config/site/getSiteInfo").contains("siteId=s1"));
        reply("{'id':'s2'}");
        assertTrue(mainDao.getSiteInfo(true).is_success());
        sent("GET", "/json/config/site.sitejson");
        // The JSON form of the site call is expected to clear the session site id.
        assertNull(SessionManager.getSiteId());
    }

    @Test
    public void subscribe() throws Exception {
        CommonParams params = new CommonParams();
        params.setColumnId("c5");
        reply("{'message':'ok'}");
        // message comes back through CommonResponse's getter.
        assertEquals("ok", mainDao.getSubscribe(params).getMessage());
        assertTrue(sent("POST", "/memberapi/api/member/subscribe").contains("columnId=c5"));
    }

    @Test
    public void points() throws Exception {
        IntegralDetailParams params = new IntegralDetailParams();
        params.setPage(2);
        reply("{'list':[{'integral':5}]}");
        assertEquals(5, mainDao.getIntegralDetail(params).getList().get(0).getIntegral());
        // page 2 is expected as text in the form body.
        assertTrue(sent("POST", "/integralapi/api/integral/detail/list").contains("page=2"));
        reply("{'integral':40}");
        assertEquals(40, mainDao.getPersonalIntegral(new PersonalIntegralParams()).getIntegral());
        sent("POST", "/integralapi/api/integral/user/query");
        reply("{'content':'rules'}");
        assertEquals("rules", mainDao.getIntegralRule(new IntegralRuleParams()).getContent());
        sent("POST", "/integralapi/api/integral/rule/display");
    }

    @Test
    public void reportOpenApp() throws Exception {
        OpenAppParams params = new OpenAppParams();
        params.setDeviceId("d1");
        // _success in the JSON maps straight onto the public field of the same name.
        reply("{'_success':true}");
        assertTrue(mainDao.reportOpenApp(params).is_success());
        // This report is a GET, so deviceId is expected in the query.
        assertTrue(sent("GET", "/operationapi/api/operation/statistics/openApp").contains("deviceId=d1"));
    }

    @Test
    public void uploadImage() throws Exception {
        BoradUpLoadParams params = new BoradUpLoadParams();
        // Temp file whose content "jpeg" the test later looks for in the request body.
        params.setFile(Files.write(File.createTempFile("photo", ".jpg").toPath(), "jpeg".getBytes()).toFile());
        reply("{'url':'img/1.jpg'}");
        assertEquals("img/1.jpg", boardDao.uploadImage(params).getUrl());
        String body = sent("POST", "/govapi/api/app/image/upload");
        // The multipart disposition must name the part file and carry the temp file's name.
        assertTrue(body.contains("name=\"file\"; filename=\"" + params.getFile().getName() + "\"") && body.contains("jpeg"));
        // Common fields such as token travel along as text parts.
        assertTrue(body.contains("name=\"token\""));
    }

    @Test
    public void choicesAndFigures() throws Exception {
        CommonParams params = new CommonParams();
        // One identical reply per call, queued up front for the four list calls.
        for (int i = 0; i < 4; i++) {
            reply("{'list':[{'id':'1','name':'Roads'}]}");
        }
        assertEquals("Roads", boardDao.getBoardDomain(params).getList().get(0).getName());
        // The domain list is POSTed, while the leader, department and type lists use GET.
        sent("POST", "/govapi/api/getAppMessageBoradDomain");
        assertEquals("Roads", boardDao.getBoardLeader(params).getList().get(0).getName());
        sent("GET", "/govapi/api/getAppMessageBoradLeaderList");
        assertEquals("Roads", boardDao.getBoardDept(params).getList().get(0).getName());
        sent("GET", "/govapi/api/getAppMessageBoradDeptList");
        assertEquals("1", boardDao.getBoardType(params).getList().get(0).getId());
        sent("GET", "/govapi/api/getAppMessageBoardType");
        reply("{'total':9,'replied':4}");
        assertEquals(4, boardDao.getBoardStatistics(params).getReplied());
        sent("GET", "/govapi/api/appMessageBoradStatistics");
    }

    @Test
    public void readMessages() throws Exception {
        BoradSerchParams params = new BoradSerchParams();
        params.setKeyword("water");
        params.setPage(2);
        reply("{'list':[{'title':'Pipe'}]}");
        // Both replies are queued before either call, so FIFO order gives the first to the list
        // call and the second to search.
        reply("{'list':[{'id':'4'}]}");
        assertEquals("Pipe", boardDao.getBoardList(params).getList().get(0).getTitle());
        assertTrue(sent("GET", "/govapi/api/getAppMessageBoradList").contains("page=2"));
        assertEquals("4", boardDao.searchBoard(params).getList().get(0).getId());
        String form = sent("POST", "/govapi/api/getAppMessageBoradSearchList");
        // The search form must carry both the keyword and the inherited page.
        assertTrue(form.contains("keyword=water") && form.contains("page=2"));
        GovDetailParams detail = new GovDetailParams();
        detail.setId("4");
        reply("{'reply':'Fixed'}");
        assertEquals("Fixed", boardDao.getBoardDetail(detail).getReply());
        assertTrue(sent("GET", "/govapi/api/getAppMessageBoradContent").contains("id=4"));
    }

    @Test
    public void writeMessages() throws Exception {
        BoradEditParams params = new BoradEditParams();
        params.setTitle("Pipe");
        for (int i = 0; i < 3; i++) {
            // Three success replies, for add, edit and delete in that order.
            reply("{'_success':true}");
        }
        assertTrue(boardDao.addBoard(params).is_success());
        // Add runs before setId, so no id key goes with it.
        assertTrue(sent("POST", "/govapi/api/addAppMessageBorad").contains("title=Pipe"));
        params.setId("4");
        assertTrue(boardDao.editBoard(params).is_success());
        assertTrue(sent("POST", "/govapi/api/editAppMessageBorad").contains("id=4"));
        GovDetailParams detail = new GovDetailParams();
        detail.setId("42");
        assertTrue(boardDao.deleteBoard(detail).is_success());
        // Delete puts the id both at the end of the path and in the form body.
        assertTrue(sent("POST", "/govapi/api/deleteAppMessageBorad/42").contains("id=42"));
    }
}
