/*
 * Posts forms to the backend stub and feeds the replies to JsonResponseParser, checking the fields
 * of the result. Some results depend on the aspect ratio stored in SessionData, which is set
 * before parsing. Replies that are not valid, or lack required parts, must come back with code -1.
 */
package com.ixrivo.szlife.json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cn.welbetro.Category;
import com.ixrivo.szlife.model.ContentDetail;
import com.ixrivo.szlife.model.PushMessage;
import com.ixrivo.szlife.model.PushMessageData;
import com.ixrivo.szlife.model.PushType;
import com.ixrivo.szlife.model.SessionData;
import com.ixrivo.szlife.model.VersionInfo;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/** The parser on the backend stub's replies, and on replies it must refuse. */
@RunWith(RobolectricTestRunner.class)
public class JsonResponseParserTest {

    /**
     * Writes the form as the POST body and returns the whole response body as UTF-8; every action
     * goes to this one URL.
     */
    static String post(String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://api.example/shWordPowerConfig/newClientV1.req").openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    @Test
    public void launchConfigPicksThePictureOfTheScreenRatio() throws Exception {
        String reply = post("action=clientInfo");
        // 720/1080 is about 0.667 and picks the launch_720x1080 picture. The ratio is global
        // session state, so it has to be set before each parse.
        SessionData.getInstance().setAspectRatio(720d / 1080d);
        ContentDetail config = JsonResponseParser.parseAppConfig(reply);
        assertEquals(0, config.getCode());
        assertEquals("http://images.example/img/launch_720x1080.png", config.getMessage());

        // A ratio of 0.5 is nearer 720/1280 = 0.5625 than 0.667, and the 720x1280 picture is
        // expected. parseLaunchImage returns that URL in remark.
        SessionData.getInstance().setAspectRatio(0.5);
        assertEquals("http://images.example/img/launch_720x1280.png", JsonResponseParser.parseAppConfig(reply).getMessage());
        assertEquals("http://images.example/img/launch_720x1280.png", JsonResponseParser.parseLaunchImage(reply).getRemark());
    }

    @Test
    public void launchCategoriesUnder88888CarryTheirArea() throws Exception {
        ArrayList<Category> items = new ArrayList<Category>();
        // Collects the categories array into one list, starting at level 0.
        JsonResponseParser.collectCategories(items, new JSONObject(post("action=clientInfo")).getJSONArray("categories"), 0);
        Category changshu = null;
        for (Category c : items) {
            if ("常熟".equals(c.getName())) {
                changshu = c;
            }
        }
        // The expected id is 388896: 88888 + 8 + 3 × 100000. splitCategoryId turns it back into a
        // categoryId of 8.
        assertEquals(88888 + 8 + 100000 * 3, changshu.getId());
        assertEquals(8, JsonResponseParser.splitCategoryId(changshu.getId()).get("categoryId"));
    }

    @Test
    public void brokenRepliesGiveTheErrorCode() {
        // Each of these replies is refused as a whole with -1: text that is not JSON, and JSON
        // missing the parts the parser requires.
        assertEquals(-1, JsonResponseParser.parseAppConfig("<html>").getCode());
        assertEquals(-1, JsonResponseParser.parseAppConfig("{\"returnCode\":0,\"msg\":\"ok\"}").getCode());
        assertEquals(-1, JsonResponseParser.parseVersionInfo("{\"msg\":\"x\"}").getResultCode());
        assertEquals(-1, JsonResponseParser.parsePushMessages(
                "{\"returnCode\":0,\"msg\":\"\",\"dataList\":[{\"id\":1,\"title\":\"t\",\"date\":\"today\",\"content\":\"c\",\"pushType\":1,\"outLink\":\"u\"}]}")
                .getCode());
    }

    @Test
    public void versionInfoOffersTheNewerBuild() throws Exception {
        // The stub is asked with current version 1 and offers build 99, named 9.9, with its
        // download URL.
        VersionInfo info = JsonResponseParser.parseVersionInfo(post("action=updateVersion&source=3&currentVersion=1"));
        assertEquals(0, info.getResultCode());
        assertEquals(99, info.getVersionCode());
        assertEquals("http://api.example/apk/szlife.apk", info.getDownloadUrl());
        assertEquals("9.9", info.getVersionName());
    }

    @Test
    public void pushMessagesCarryTheTargetOfTheirType() throws Exception {
        PushMessageData data = JsonResponseParser.parsePushMessages(post("action=pushMessages"));
        assertEquals(0, data.getCode());
        assertTrue(data.getMessages().size() >= 3);
        // The stub lists a link message first and an activity message second; each message carries
        // the target of its push type.
        PushMessage link = data.getMessages().get(0);
        PushMessage activity = data.getMessages().get(1);
        assertEquals(PushType.LINK, link.getPushType());
        assertEquals("http://wap.service.example/news/1", link.getOutLink());
        assertEquals(PushType.ACTIVITY, activity.getPushType());
        assertEquals(12, activity.getActivityId());
        // The push id of an activity message is the same as its id.
        assertEquals(activity.getId(), activity.getPushId());
    }
}
