/*
 * Turns JSON response text into model objects, with one static public parser per response shape
 * and private helpers that walk the nested arrays. Most public parsers follow one pattern: read a
 * status code and message (under returnCode or resultCode, as an int or a string), fill the
 * payload only when the code is 0 or "C0000", and on a caught failure overwrite the code with -1,
 * "-1", "C0010" or "D0003" and the message with the exception text plus the raw input. Fields set
 * before a failure keep their values, so callers must check the code before using the payload.
 * encodeCategoryId folds an area id into a category id and splitCategoryId splits it again, while
 * collectCategories flattens the category tree parent-first. The class holds no state of its own;
 * the launch-image choice only reads the shared SessionData aspect ratio.
 */
package com.ixrivo.szlife.json;

import com.cn.welbetro.Category;
import com.ixrivo.szlife.model.ActivityDetailResult;
import com.ixrivo.szlife.model.ActivityListResult;
import com.ixrivo.szlife.model.ActionType;
import com.ixrivo.szlife.model.Address;
import com.ixrivo.szlife.model.AddressListResult;
import com.ixrivo.szlife.model.Article;
import com.ixrivo.szlife.model.ArticleItem;
import com.ixrivo.szlife.model.AwardItem;
import com.ixrivo.szlife.model.AwardListResult;
import com.ixrivo.szlife.model.Banner;
import com.ixrivo.szlife.model.BannerItem;
import com.ixrivo.szlife.model.BaseEntry;
import com.ixrivo.szlife.model.BaseResult;
import com.ixrivo.szlife.model.Catalog;
import com.ixrivo.szlife.model.Category2;
import com.ixrivo.szlife.model.CheckInRecord;
import com.ixrivo.szlife.model.CheckInResult;
import com.ixrivo.szlife.model.ContactInfo;
import com.ixrivo.szlife.model.ContentDetail;
import com.ixrivo.szlife.model.CountResponse;
import com.ixrivo.szlife.model.CountedText;
import com.ixrivo.szlife.model.DateItem;
import com.ixrivo.szlife.model.DetailNode;
import com.ixrivo.szlife.model.DetailWrapper;
import com.ixrivo.szlife.model.Group;
import com.ixrivo.szlife.model.ItemGroup;
import com.ixrivo.szlife.model.ItemList;
import com.ixrivo.szlife.model.ItemListResult;
import com.ixrivo.szlife.model.ItemListResult2;
import com.ixrivo.szlife.model.ItemListResult3;
import com.ixrivo.szlife.model.ListResponse;
import com.ixrivo.szlife.model.ListResult;
import com.ixrivo.szlife.model.ListWrapper;
import com.ixrivo.szlife.model.LogResult;
import com.ixrivo.szlife.model.LotteryRecord;
import com.ixrivo.szlife.model.LotteryRecordResult;
import com.ixrivo.szlife.model.MediaItem;
import com.ixrivo.szlife.model.NewsArticle;
import com.ixrivo.szlife.model.NewsDetailResult;
import com.ixrivo.szlife.model.Notice;
import com.ixrivo.szlife.model.Option;
import com.ixrivo.szlife.model.Order;
import com.ixrivo.szlife.model.PageInfo;
import com.ixrivo.szlife.model.PagedList;
import com.ixrivo.szlife.model.PicData;
import com.ixrivo.szlife.model.PictureDescItem;
import com.ixrivo.szlife.model.PictureNews;
import com.ixrivo.szlife.model.Playlist;
import com.ixrivo.szlife.model.Profile;
import com.ixrivo.szlife.model.Program;
import com.ixrivo.szlife.model.Program2;
import com.ixrivo.szlife.model.Province;
import com.ixrivo.szlife.model.PushMessage;
import com.ixrivo.szlife.model.PushMessageData;
import com.ixrivo.szlife.model.PushType;
import com.ixrivo.szlife.model.Review;
import com.ixrivo.szlife.model.SessionData;
import com.ixrivo.szlife.model.ShareInfo;
import com.ixrivo.szlife.model.SignResult;
import com.ixrivo.szlife.model.Tag;
import com.ixrivo.szlife.model.TitledSummary;
import com.ixrivo.szlife.model.TitledText;
import com.ixrivo.szlife.model.UserInfoResult;
import com.ixrivo.szlife.model.VersionInfo;
import com.ixrivo.szlife.model.VideoDetail;
import com.ixrivo.szlife.model.VideoDetail2;
import com.ixrivo.szlife.model.VideoDetailResult;
import com.ixrivo.szlife.model.VideoItem;
import com.ixrivo.szlife.model.VideoItem2;
import com.ixrivo.szlife.model.content.ClassPathEntry;
import com.ixrivo.szlife.model.bean.KeyValue;
import com.ixrivo.szlife.model.bean.ListDetail;
import com.ixrivo.szlife.model.bean.MemoDetail;
import com.ixrivo.szlife.model.bean.NamedValue;
import com.ixrivo.szlife.model.bean.NoteDetail;
import com.ixrivo.szlife.model.bean.Section;
import com.ixrivo.szlife.model.bean.TaggedDetail;
import com.ixrivo.szlife.model.bean.UrlDetail;
import com.ixrivo.szlife.util.AppUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every method is static and builds a fresh result object for each call, so no result is shared
 * between calls and no instance is ever needed.
 */
public class JsonResponseParser {

    /**
     * Reverses encodeCategoryId. The area is the quotient by 100000, and the category is the
     * remainder by 100000 times that area, less 88888; for example 288890 gives area 2 and 288890
     * % 200000 - 88888 = 2. An id below 100000 has area 0, so it is returned unchanged with area
     * 1: 42 gives area 1 and category 42. The result is a raw HashMap holding boxed Integers under
     * the keys areaId and categoryId.
     */
    public static HashMap splitCategoryId(int id) {
        HashMap params = new HashMap();
        int areaId = id / 100000;
        if (areaId == 0) {
            params.put("areaId", 1);
            params.put("categoryId", id);
        } else {
            // The round trip with encodeCategoryId holds while 88888 plus the category stays below
            // 100000, that is for categories from 0 to 11111. For area 1 and category 5 the
            // encoded id is 188893, and 188893 % 100000 - 88888 gives back 5.
            int categoryId = id % (100000 * areaId) - 88888;
            params.put("areaId", areaId);
            params.put("categoryId", categoryId);
        }
        return params;
    }

    // Ids below parent 88888 carry their area: 88888 + categoryId + 100000 * areaId.
    public static int encodeCategoryId(int categoryId, int areaId, int typeId) {
        // Any other typeId returns the category untouched, so callers can pass every id through
        // this method and only ids under the 88888 parent are folded. For example, category 7 in
        // area 3 becomes 88888 + 7 + 300000 = 388895.
        if (typeId == 88888) {
            categoryId = 88888 + categoryId + 100000 * areaId;
        }
        return categoryId;
    }

    /**
     * Builds a one-entry map keyed by ActionType.SIGN whose value is the int under key "1" of the
     * rewards object. getInt throws when that key is absent or not numeric. The exception
     * propagates to parseAppConfig, which then marks the whole config as failed.
     */
    private static HashMap parseRewardMap(JSONObject rewards) throws JSONException {
        HashMap rewardMap = new HashMap();
        rewardMap.put(ActionType.SIGN, rewards.getInt("1"));
        return rewardMap;
    }

    /**
     * Reads the string zs_classpath from the object stored under key in the top-level JSON. Unlike
     * the other parsers it keeps no status code. On a JSONException (bad text, a missing key or a
     * wrong type) it prints the stack trace and returns the entry with no class path set, so
     * callers have to check the path itself.
     */
    public static ClassPathEntry parseClassPath(String result, String key) {
        ClassPathEntry entry = new ClassPathEntry();
        try {
            entry.setClassPath(new JSONObject(result).getJSONObject(key).getString("zs_classpath"));
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
        return entry;
    }

    /**
     * Copies returnCode as a string into the title and msg into the summary. When msg is absent,
     * the whole raw response becomes the summary, so the caller still has text to show. Only
     * JSONException is caught here.
     */
    public static TitledSummary parseMessageResult(String result) {
        TitledSummary baseResult = new TitledSummary();
        try {
            JSONObject jsonObject = new JSONObject(result);
            baseResult.setTitle(jsonObject.isNull("returnCode") ? null : jsonObject.getString("returnCode"));
            baseResult.setSummary(jsonObject.isNull("msg") ? result : jsonObject.getString("msg"));
        } catch (JSONException e2) {
            e2.printStackTrace();
            // The error result always pairs C0010 with a message of the form "JSON Error:
            // <exception message> JSON String: <raw input>", the same layout that every other
            // parser here uses for its failure text.
            baseResult.setTitle("C0010");
            baseResult.setSummary("JSON Error: " + e2.getMessage() + " JSON String: " + result);
        }
        return baseResult;
    }

    /**
     * isSignFlag is read only when returnCode is "C0000", and a missing flag counts as not signed.
     * Any failure, JSON or otherwise, is caught here.
     */
    public static SignResult parseSignResult(String result) {
        SignResult baseResult = new SignResult();
        try {
            JSONObject jsonObject = new JSONObject(result);
            baseResult.setReturnCode(jsonObject.isNull("returnCode") ? null : jsonObject.getString("returnCode"));
            baseResult.setMsg(jsonObject.isNull("msg") ? result : jsonObject.getString("msg"));
            if (baseResult.getReturnCode().equals("C0000")) {
                baseResult.setSignFlag(jsonObject.isNull("isSignFlag") ? false : jsonObject.getBoolean("isSignFlag"));
            }
        } catch (Exception e2) {
            e2.printStackTrace();
            baseResult.setReturnCode("C0010");
            baseResult.setMsg("JSON Error: " + e2.getMessage() + " JSON String: " + result);
        }
        return baseResult;
    }

    /**
     * Produces an int code through a fallback chain. A returnCode value is used as it is. Without
     * one, the mere presence of resultCode counts as 0, whatever its value, and with neither key
     * the code is -1. So {"resultCode":"x"} yields 0 and {} yields -1. A non-numeric returnCode
     * such as "C0000" makes getInt throw, and the result becomes -1 with the exception text.
     */
    public static BaseResult parseCodeResult(String sValue) {
        BaseResult baseResult = new BaseResult();
        try {
            JSONObject jo = new JSONObject(sValue);
            if (jo.isNull("returnCode")) {
                if (jo.isNull("resultCode")) {
                    baseResult.setReturnCode(-1);
                } else {
                    baseResult.setReturnCode(0);
                }
            } else {
                baseResult.setReturnCode(jo.getInt("returnCode"));
            }
            // As in most parsers here, a missing msg is replaced by the raw response text rather
            // than left null.
            baseResult.setMsg(jo.isNull("msg") ? sValue : jo.getString("msg"));
        } catch (JSONException e2) {
            e2.printStackTrace();
            baseResult.setReturnCode(-1);
            baseResult.setMsg("JSON Error: " + e2.getMessage() + " JSON String: " + sValue);
        }
        return baseResult;
    }

    /**
     * returnCode and msg are both required here, because getInt and getString throw when either is
     * missing and the catch then sets -1. The version fields are read only for code 0. In that
     * case lastestVersion, lastestVersionName and apkUrl must be present, and only changeLog may
     * be null.
     */
    public static VersionInfo parseVersionInfo(String result) {
        VersionInfo vi = new VersionInfo();
        try {
            JSONObject jo = new JSONObject(result);
            vi.setReturnCode(jo.getInt("returnCode"));
            vi.setContent(jo.getString("msg"));
            if (vi.getReturnCode() == 0) {
                vi.setLatestVersion(jo.getInt("lastestVersion"));
                vi.setLatestVersionName(jo.getString("lastestVersionName"));
                vi.setApkUrl(jo.getString("apkUrl"));
                vi.setChangeLog(jo.isNull("changeLog") ? null : jo.getString("changeLog"));
            }
        } catch (JSONException e2) {
            e2.printStackTrace();
            vi.setReturnCode(-1);
            vi.setContent("JSON Error: " + e2.getMessage() + " JSON String: " + result);
        }
        return vi;
    }

    /**
     * Parses the app configuration in a fixed order: status, the optional launch-image block,
     * lottery rules, the category tree, the menu, search words, rewards and a set of URLs. The
     * catch takes any Exception. A missing required key late in that order (categories,
     * searchWords, rewards or shareContent) therefore sets the code to -1 while every field set
     * before it keeps its value. The code is -1 when returnCode is absent, and nothing past the
     * status is read unless it is 0.
     */
    public static ContentDetail parseAppConfig(String sValue) {
        ContentDetail appDetail = new ContentDetail();
        try {
            JSONObject jo = new JSONObject(sValue);
            appDetail.setCode(jo.isNull("returnCode") ? -1 : jo.getInt("returnCode"));
            appDetail.setName(jo.isNull("msg") ? null : jo.getString("msg"));
            if (appDetail.getCode() == 0) {
                if (!jo.isNull("launchImgs")) {
                    // launchImgs is fetched as a string and parsed a second time, and the same is
                    // done below for androidPics, so each nested value is handled through its text
                    // form.
                    JSONObject adv = new JSONObject(jo.getString("launchImgs"));
                    // The launch block is used only when androidPics, start and end are all
                    // present. If any of them is missing, the whole block is skipped and remark,
                    // image, total and message stay unset. id has no such guard, so a block
                    // without it throws and fails the whole config.
                    if (!(adv.isNull("androidPics") || adv.isNull("start") || adv.isNull("end"))) {
                        appDetail.setRemark(adv.getString("end"));
                        appDetail.setImage(adv.getString("start"));
                        appDetail.setTotal(adv.getInt("id"));
                        JSONArray bannerArray = new JSONArray(adv.getString("androidPics"));
                        ArrayList bannerList = new ArrayList();
                        // Each picture entry must carry height, width and picUrl, and the URL is
                        // kept in the PageInfo title for the choice below.
                        for (int i = 0; i < bannerArray.length(); i++) {
                            JSONObject imgJson = bannerArray.getJSONObject(i);
                            PageInfo pageInfo = new PageInfo();
                            pageInfo.setHeight(imgJson.getInt("height"));
                            pageInfo.setWidth(imgJson.getInt("width"));
                            pageInfo.setTitle(imgJson.getString("picUrl"));
                            bannerList.add(pageInfo);
                        }
                        // Prefer the picture whose width/height ratio matches the session's ratio, else the first one.
                        for (int i2 = 0; i2 < bannerList.size(); i2++) {
                            // A difference below 1e-9 counts as a match, so only an effectively
                            // exact ratio is accepted. Because of the break, the first matching
                            // picture wins even when several pictures match.
                            if (Math.abs(SessionData.getInstance().getAspectRatio() - (((double) ((PageInfo) bannerList.get(i2)).getTotal()) / ((double) ((PageInfo) bannerList.get(i2)).getPage()))) < 1.0E-9d) {
                                appDetail.setMessage(((PageInfo) bannerList.get(i2)).getTitle());
                                break;
                            }
                        }
                        // When getMessage is still null after the loop, the first picture is used.
                        // With an empty androidPics array there is no first entry, so get(0)
                        // throws and the outer catch marks the config as failed.
                        if (appDetail.getMessage() == null) {
                            appDetail.setMessage(((PageInfo) bannerList.get(0)).getTitle());
                        }
                    }
                }
                appDetail.setTitle(jo.isNull("lotteryRules") ? null : jo.getString("lotteryRules"));
                ArrayList items = new ArrayList();
                // getJSONArray throws when categories is missing, so a config without categories
                // is reported as failed rather than given an empty list. The raw array text is
                // kept in ext. collectCategories then flattens the tree into items, with 0 as the
                // parent id of top-level nodes.
                JSONArray jsonArray1 = jo.getJSONArray("categories");
                if (jsonArray1 != null) {
                    appDetail.setExt(jsonArray1.toString());
                    collectCategories(items, jsonArray1, 0);
                }
                appDetail.setItems(items);
                // configMenu is optional: a null array is passed on, and parseMenuItems turns it
                // into an empty list. The false flag selects the name, url and logo keys instead
                // of the share-style keys.
                appDetail.setPlayList(parseMenuItems(Boolean.valueOf(false), jo.isNull("configMenu") ? null : jo.getJSONArray("configMenu")));
                appDetail.setTags(parseStringArray(jo.getJSONArray("searchWords")));
                appDetail.setExtras(parseRewardMap(jo.getJSONObject("rewards")));
                // shareContent uses getString and is therefore required. The four URLs and the
                // notice that follow all default to null.
                appDetail.setShareContent(jo.getString("shareContent"));
                appDetail.setDesc(jo.isNull("shareUrl") ? null : jo.getString("shareUrl"));
                appDetail.setAuthor(jo.isNull("lotteryUrl") ? null : jo.getString("lotteryUrl"));
                appDetail.setSummary(jo.isNull("coinUrl") ? null : jo.getString("coinUrl"));
                appDetail.setCover(jo.isNull("notice") ? null : jo.getString("notice"));
            }
        } catch (Exception e) {
            e.printStackTrace();
            appDetail.setCode(-1);
            appDetail.setName("JSON Error: " + e.getMessage() + " JSON String: " + sValue);
        }
        return appDetail;
    }

    /**
     * Reads a string code and msg, and only for C0000 reads the counters, each 0 when absent:
     * coins into total, addCoins into score, leftChances into id and balance into rank. The
     * handler catches Exception, so any failure in the code check or in the counters ends as C0010
     * with the error text.
     */
    public static Notice parseCoinResult(String result) {
        Notice appDetail = new Notice();
        try {
            JSONObject jo = new JSONObject(result);
            appDetail.setTitle(jo.isNull("returnCode") ? null : jo.getString("returnCode"));
            appDetail.setContent(jo.isNull("msg") ? null : jo.getString("msg"));
            if (appDetail.getTitle().equals("C0000")) {
                appDetail.setTotal(jo.isNull("coins") ? 0 : jo.getInt("coins"));
                appDetail.setScore(jo.isNull("addCoins") ? 0 : jo.getInt("addCoins"));
                appDetail.setId(jo.isNull("leftChances") ? 0 : jo.getInt("leftChances"));
                appDetail.setRank(jo.isNull("balance") ? 0 : jo.getInt("balance"));
            }
        } catch (Exception e2) {
            e2.printStackTrace();
            appDetail.setTitle("C0010");
            appDetail.setContent("JSON Error: " + e2.getMessage() + " JSON String: " + result);
        }
        return appDetail;
    }

    /**
     * Article detail responses keep their status under resultCode, not returnCode, and failures
     * are reported with the string code "-1" rather than C0010. Only for C0000 are the two image
     * base URLs and the data object read; imgBaseUrl goes into tag and imgBaseWapUrl into code.
     */
    public static DetailWrapper parseArticleDetail(String sValue) {
        DetailWrapper baseResult = new DetailWrapper();
        try {
            JSONObject json = new JSONObject(sValue);
            baseResult.setReturnCode(json.isNull("resultCode") ? null : json.getString("resultCode"));
            baseResult.setMsg(json.isNull("msg") ? null : json.getString("msg"));
            if (baseResult.getReturnCode().equals("C0000")) {
                baseResult.setTag(json.isNull("imgBaseUrl") ? null : json.getString("imgBaseUrl"));
                baseResult.setCode(json.isNull("imgBaseWapUrl") ? null : json.getString("imgBaseWapUrl"));
                // data is required. It is read as a string and re-parsed, and without it the
                // JSONObject constructor has nothing to parse, so the catch turns the result into
                // "-1".
                String strInfo = json.isNull("data") ? null : json.getString("data");
                JSONObject infoJson = new JSONObject(strInfo);
                // The article fields are spread over Program2 setters whose names do not follow
                // the JSON keys. For example, addTime goes into title, contentId into url, title
                // into score and viewNum into duration. Keep this mapping in mind when reading the
                // values back.
                Program2 artcileDetail = new Program2();
                artcileDetail.setTitle(infoJson.isNull("addTime") ? null : infoJson.getString("addTime"));
                artcileDetail.setSubtitle(infoJson.isNull("bannerImg") ? null : infoJson.getString("bannerImg"));
                artcileDetail.setCover(infoJson.isNull("channel") ? null : infoJson.getString("channel"));
                // channelId is kept in a local because each topic entry below is stamped with it.
                // It defaults to 0 when absent.
                int channelId = infoJson.isNull("channelId") ? 0 : infoJson.getInt("channelId");
                artcileDetail.setTotal(channelId);
                artcileDetail.setAuthor(infoJson.isNull("channelSrc") ? null : infoJson.getString("channelSrc"));
                artcileDetail.setLevel(infoJson.isNull("comments") ? -1 : infoJson.getInt("comments"));
                artcileDetail.setSummary(infoJson.isNull("content") ? null : infoJson.getString("content"));
                artcileDetail.setSource(infoJson.isNull("contentChannelId") ? null : infoJson.getString("contentChannelId"));
                artcileDetail.setUrl(infoJson.isNull("contentId") ? null : infoJson.getString("contentId"));
                int typeId = infoJson.isNull("contentTypeId") ? 0 : infoJson.getInt("contentTypeId");
                artcileDetail.setRank(typeId);
                artcileDetail.setDirector(infoJson.isNull("fakeTitle") ? null : infoJson.getString("fakeTitle"));
                artcileDetail.setActor(infoJson.isNull("introduction") ? null : infoJson.getString("introduction"));
                artcileDetail.setLanguage(infoJson.isNull("keyword") ? null : infoJson.getString("keyword"));
                artcileDetail.setRegion(infoJson.isNull("publishTime") ? null : infoJson.getString("publishTime"));
                artcileDetail.setGenre(infoJson.isNull("source") ? null : infoJson.getString("source"));
                artcileDetail.setYear(infoJson.isNull("sourceLitimg") ? null : infoJson.getString("sourceLitimg"));
                artcileDetail.setStatus(infoJson.isNull("subTitle") ? null : infoJson.getString("subTitle"));
                artcileDetail.setScore(infoJson.isNull("title") ? null : infoJson.getString("title"));
                artcileDetail.setDuration(infoJson.isNull("viewNum") ? 0 : infoJson.getInt("viewNum"));
                artcileDetail.setExtra(infoJson.isNull("videoUrl") ? null : infoJson.getString("videoUrl"));
                // Only content type 5 reads a topicContents array, and for that type the array is
                // required. Each of its entries becomes a TaggedDetail through parseTopicContents.
                if (typeId == 5) {
                    artcileDetail.setEpisodes(parseTopicContents(infoJson.getJSONArray("topicContents"), channelId));
                }
                baseResult.setInfo(artcileDetail);
            }
        } catch (Exception e) {
            e.printStackTrace();
            baseResult.setReturnCode("-1");
            baseResult.setMsg("JSON Error: " + e.getMessage() + " JSON String: " + sValue);
        }
        return baseResult;
    }

    /**
     * Turns each topicContents entry into a TaggedDetail, reading the t_-prefixed keys.
     * t_contentTypeId is required and decides the extras: type 3 adds t_videoUrl as the memo, and
     * type 2 parses the t_pics text into picture items. Every entry is given the parent article's
     * channelId as a string, since the entries carry no channel id of their own that is read. A
     * null array gives an empty list.
     */
    private static ArrayList parseTopicContents(JSONArray jsonArray, int channelId) throws JSONException {
        ArrayList items = new ArrayList();
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                int typeId = jsonObject.getInt("t_contentTypeId");
                String addTime = jsonObject.isNull("t_addTime") ? null : jsonObject.getString("t_addTime");
                String bigTitimg = jsonObject.isNull("t_bigTitimg") ? null : jsonObject.getString("t_bigTitimg");
                String channel = jsonObject.isNull("t_channel") ? null : jsonObject.getString("t_channel");
                String fakeTitle = jsonObject.isNull("t_fakeTitle") ? null : jsonObject.getString("t_fakeTitle");
                String contentChannelId = jsonObject.isNull("t_contentChannelId") ? null : jsonObject.getString("t_contentChannelId");
                String contentId = jsonObject.isNull("t_contentId") ? null : jsonObject.getString("t_contentId");
                String introduction = jsonObject.isNull("t_introduction") ? null : jsonObject.getString("t_introduction");
                String publishTime = jsonObject.isNull("t_publishTime") ? null : jsonObject.getString("t_publishTime");
                String smallLitimg = jsonObject.isNull("t_smallLitimg") ? null : jsonObject.getString("t_smallLitimg");
                String sourceTitle = jsonObject.isNull("t_sourceTitle") ? null : jsonObject.getString("t_sourceTitle");
                // Missing counts default to 0 here, whereas the content-item and detail parsers
                // default a missing comments value to -1.
                int comments = jsonObject.isNull("t_comments") ? 0 : jsonObject.getInt("t_comments");
                int viewNum = jsonObject.isNull("t_viewNum") ? 0 : jsonObject.getInt("t_viewNum");
                TaggedDetail detail = new TaggedDetail();
                detail.setAddTime(addTime);
                detail.setBigTitleImg(bigTitimg);
                detail.setChannel(channel);
                detail.setContentChannelId(contentChannelId);
                detail.setContentId(contentId);
                detail.setContentTypeId(typeId);
                detail.setChannelId(String.valueOf(channelId));
                detail.setIntroduction(introduction);
                detail.setPublishTime(publishTime);
                detail.setSmallLitImg(smallLitimg);
                detail.setComments(comments);
                if (typeId == 3) {
                    detail.setMemo(jsonObject.isNull("t_videoUrl") ? null : jsonObject.getString("t_videoUrl"));
                }
                detail.setSourceTitle(sourceTitle);
                detail.setFakeTitle(fakeTitle);
                detail.setViewNum(viewNum);
                if (typeId == 2) {
                    // t_pics uses getString and is required for type 2. parsePictures then catches
                    // any failure in parsing its contents and returns the items it managed to
                    // read.
                    detail.setItems(parsePictures(jsonObject.getString("t_pics")));
                }
                items.add(detail);
            }
            return items;
        }
        return items;
    }

    /**
     * Chooses the status key by presence: resultCode wins when it exists, otherwise returnCode is
     * used. This gives callers one title from either response style. {"returnCode":"C0000"} gives
     * C0000, and {"resultCode":"C0001","returnCode":"C0000"} gives C0001. A missing msg leaves the
     * raw text as the message, and only JSONException is caught.
     */
    public static TitledText parseBaseResult(String result) {
        TitledText baseResult = new TitledText();
        try {
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject.isNull("resultCode")) {
                baseResult.setTitle(jsonObject.isNull("returnCode") ? null : jsonObject.getString("returnCode"));
            } else {
                baseResult.setTitle(jsonObject.isNull("resultCode") ? null : jsonObject.getString("resultCode"));
            }
            baseResult.setText(jsonObject.isNull("msg") ? result : jsonObject.getString("msg"));
        } catch (JSONException e2) {
            e2.printStackTrace();
            baseResult.setTitle("C0010");
            baseResult.setText("JSON Error: " + e2.getMessage() + " JSON String: " + result);
        }
        return baseResult;
    }

    /**
     * Uses the same resultCode, base-URL and data layout as parseArticleDetail, but fills a
     * ListDetail through named setters. It also reports failure with the string code "-1", and
     * data is required for C0000 responses in the same way.
     */
    public static NewsDetailResult parseNewsDetail(String result) {
        NewsDetailResult baseResult = new NewsDetailResult();
        try {
            JSONObject jsonObject = new JSONObject(result);
            baseResult.setReturnCode(jsonObject.isNull("resultCode") ? null : jsonObject.getString("resultCode"));
            baseResult.setMsg(jsonObject.isNull("msg") ? null : jsonObject.getString("msg"));
            if (baseResult.getReturnCode().equals("C0000")) {
                baseResult.setImgBaseUrl(jsonObject.isNull("imgBaseUrl") ? null : jsonObject.getString("imgBaseUrl"));
                baseResult.setImgBaseWapUrl(jsonObject.isNull("imgBaseWapUrl") ? null : jsonObject.getString("imgBaseWapUrl"));
                String strInfo = jsonObject.isNull("data") ? null : jsonObject.getString("data");
                JSONObject infoJson = new JSONObject(strInfo);
                ListDetail detail = new ListDetail();
                detail.setAddTime(infoJson.isNull("addTime") ? null : infoJson.getString("addTime"));
                detail.setNote(infoJson.isNull("bannerImg") ? null : infoJson.getString("bannerImg"));
                detail.setChannel(infoJson.isNull("channel") ? null : infoJson.getString("channel"));
                // channelId is read as an int but stored as its decimal string, which gives "0"
                // when it is absent.
                detail.setChannelId(String.valueOf(infoJson.isNull("channelId") ? 0 : infoJson.getInt("channelId")));
                detail.setChannelSrc(infoJson.isNull("channelSrc") ? null : infoJson.getString("channelSrc"));
                detail.setComments(infoJson.isNull("comments") ? -1 : infoJson.getInt("comments"));
                detail.setLabel(infoJson.isNull("content") ? null : infoJson.getString("content"));
                detail.setContentChannelId(infoJson.isNull("contentChannelId") ? null : infoJson.getString("contentChannelId"));
                detail.setContentId(infoJson.isNull("contentId") ? null : infoJson.getString("contentId"));
                detail.setContentTypeId(infoJson.isNull("contentTypeId") ? 0 : infoJson.getInt("contentTypeId"));
                detail.setFakeTitle(infoJson.isNull("fakeTitle") ? null : infoJson.getString("fakeTitle"));
                detail.setIntroduction(infoJson.isNull("introduction") ? null : infoJson.getString("introduction"));
                detail.setKeyword(infoJson.isNull("keyword") ? null : infoJson.getString("keyword"));
                detail.setPublishTime(infoJson.isNull("publishTime") ? null : infoJson.getString("publishTime"));
                detail.setSource(infoJson.isNull("source") ? null : infoJson.getString("source"));
                detail.setSourceLitImg(infoJson.isNull("sourceLitimg") ? null : infoJson.getString("sourceLitimg"));
                detail.setSubTitle(infoJson.isNull("subTitle") ? null : infoJson.getString("subTitle"));
                detail.setTitle(infoJson.isNull("title") ? null : infoJson.getString("title"));
                detail.setViewNum(infoJson.isNull("viewNum") ? 0 : infoJson.getInt("viewNum"));
                // checked is true only when AppUtils.isStringEmpty reports both base URLs as
                // empty. If either URL is set, checked is false.
                if (AppUtils.isStringEmpty(baseResult.getImgBaseUrl()) && AppUtils.isStringEmpty(baseResult.getImgBaseWapUrl())) {
                    detail.setChecked(true);
                } else {
                    detail.setChecked(false);
                }
                // pics is optional. A null value goes to parsePictures, whose own catch turns the
                // failed parse into an empty list, so the detail always gets a list.
                detail.setItems(parsePictures(infoJson.isNull("pics") ? null : infoJson.getString("pics")));
                baseResult.setDetail(detail);
            }
        } catch (Exception e) {
            e.printStackTrace();
            baseResult.setReturnCode("-1");
            baseResult.setMsg("JSON Error: " + e.getMessage() + " JSON String: " + result);
        }
        return baseResult;
    }

    /**
     * Builds one detail object per entry, choosing the class by the required contentTypeId: 1
     * gives UrlDetail, 2 ListDetail, 3 MemoDetail and 5 NoteDetail. All shared keys are read up
     * front, so each branch only copies them. Entries of any other type, such as 4, are dropped
     * without notice, so the result can be shorter than the array. Unlike parseTopicContents,
     * channelId is read as a string from each entry.
     */
    private static ArrayList parseContentItems(JSONArray jsonArray) throws JSONException {
        ArrayList items = new ArrayList();
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject = jsonArray.getJSONObject(i);
            int typeId = jsonObject.getInt("contentTypeId");
            String t_addTime = jsonObject.isNull("addTime") ? null : jsonObject.getString("addTime");
            String t_bigTitimg = jsonObject.isNull("bigTitimg") ? null : jsonObject.getString("bigTitimg");
            String t_channel = jsonObject.isNull("channel") ? null : jsonObject.getString("channel");
            String t_channelId = jsonObject.isNull("channelId") ? null : jsonObject.getString("channelId");
            String t_channelSrc = jsonObject.isNull("channelSrc") ? null : jsonObject.getString("channelSrc");
            String t_contentChannelId = jsonObject.isNull("contentChannelId") ? null : jsonObject.getString("contentChannelId");
            String t_contentId = jsonObject.isNull("contentId") ? null : jsonObject.getString("contentId");
            String t_externalLink = jsonObject.isNull("externalLink") ? null : jsonObject.getString("externalLink");
            String t_introduction = jsonObject.isNull("introduction") ? null : jsonObject.getString("introduction");
            String t_keyword = jsonObject.isNull("keyword") ? null : jsonObject.getString("keyword");
            String t_publishTime = jsonObject.isNull("publishTime") ? null : jsonObject.getString("publishTime");
            String t_smallLitimg = jsonObject.isNull("smallLitimg") ? null : jsonObject.getString("smallLitimg");
            String t_source = jsonObject.isNull("source") ? null : jsonObject.getString("source");
            String t_subTitle = jsonObject.isNull("subTitle") ? null : jsonObject.getString("subTitle");
            String t_title = jsonObject.isNull("title") ? null : jsonObject.getString("title");
            // comments defaults to -1 and viewNum to 0 when absent. These two are the only numeric
            // fields shared by every branch below.
            int t_comments = jsonObject.isNull("comments") ? -1 : jsonObject.getInt("comments");
            String t_bannerImg = jsonObject.isNull("bannerImg") ? null : jsonObject.getString("bannerImg");
            String t_sourceLitimg = jsonObject.isNull("sourceLitimg") ? null : jsonObject.getString("sourceLitimg");
            int t_viewNum = jsonObject.isNull("viewNum") ? 0 : jsonObject.getInt("viewNum");
            switch (typeId) {
                case 1: {
                    UrlDetail detail = new UrlDetail();
                    detail.setAddTime(t_addTime);
                    detail.setBigTitleImg(t_bigTitimg);
                    detail.setChannel(t_channel);
                    detail.setChannelId(t_channelId);
                    detail.setChannelSrc(t_channelSrc);
                    detail.setContentChannelId(t_contentChannelId);
                    detail.setContentId(t_contentId);
                    detail.setContentTypeId(1);
                    detail.setIntroduction(t_introduction);
                    detail.setKeyword(t_keyword);
                    detail.setPublishTime(t_publishTime);
                    detail.setSmallLitImg(t_smallLitimg);
                    detail.setSource(t_source);
                    detail.setSubTitle(t_subTitle);
                    detail.setTitle(t_title);
                    detail.setExternalLink(t_externalLink);
                    detail.setComments(t_comments);
                    detail.setSourceLitImg(t_sourceLitimg);
                    detail.setViewNum(t_viewNum);
                    items.add(detail);
                    break;
                }
                case 2: {
                    ListDetail detail = new ListDetail();
                    detail.setAddTime(t_addTime);
                    detail.setBigTitleImg(t_bigTitimg);
                    detail.setChannel(t_channel);
                    detail.setChannelId(t_channelId);
                    detail.setChannelSrc(t_channelSrc);
                    detail.setContentChannelId(t_contentChannelId);
                    detail.setContentId(t_contentId);
                    detail.setContentTypeId(2);
                    detail.setIntroduction(t_introduction);
                    detail.setKeyword(t_keyword);
                    detail.setPublishTime(t_publishTime);
                    detail.setSmallLitImg(t_smallLitimg);
                    detail.setSource(t_source);
                    detail.setSubTitle(t_subTitle);
                    detail.setTitle(t_title);
                    detail.setExternalLink(t_externalLink);
                    detail.setComments(t_comments);
                    // Only type 2 reads pics, and it always marks itself unchecked, unlike
                    // parseNewsDetail, which derives checked from the base URLs.
                    detail.setItems(parsePictures(jsonObject.isNull("pics") ? null : jsonObject.getString("pics")));
                    detail.setSourceLitImg(t_sourceLitimg);
                    detail.setViewNum(t_viewNum);
                    detail.setChecked(false);
                    items.add(detail);
                    break;
                }
                case 3: {
                    MemoDetail detail = new MemoDetail();
                    detail.setAddTime(t_addTime);
                    detail.setBigTitleImg(t_bigTitimg);
                    detail.setChannel(t_channel);
                    detail.setChannelId(t_channelId);
                    detail.setChannelSrc(t_channelSrc);
                    detail.setContentChannelId(t_contentChannelId);
                    detail.setContentId(t_contentId);
                    detail.setContentTypeId(3);
                    detail.setIntroduction(t_introduction);
                    detail.setKeyword(t_keyword);
                    detail.setPublishTime(t_publishTime);
                    detail.setSmallLitImg(t_smallLitimg);
                    detail.setSource(t_source);
                    detail.setSubTitle(t_subTitle);
                    detail.setTitle(t_title);
                    detail.setExternalLink(t_externalLink);
                    detail.setComments(t_comments);
                    // Type 3 keeps videoUrl as its memo, in the same way parseTopicContents keeps
                    // t_videoUrl.
                    detail.setMemo(jsonObject.isNull("videoUrl") ? null : jsonObject.getString("videoUrl"));
                    detail.setSourceLitImg(t_sourceLitimg);
                    detail.setViewNum(t_viewNum);
                    items.add(detail);
                    break;
                }
                case 5: {
                    NoteDetail detail = new NoteDetail();
                    // Only type 5 uses bannerImg, which is stored as the note.
                    detail.setNote(t_bannerImg);
                    detail.setBigTitleImg(t_bigTitimg);
                    detail.setAddTime(t_addTime);
                    detail.setChannel(t_channel);
                    detail.setChannelId(t_channelId);
                    detail.setChannelSrc(t_channelSrc);
                    detail.setContentChannelId(t_contentChannelId);
                    detail.setContentId(t_contentId);
                    detail.setContentTypeId(5);
                    detail.setIntroduction(t_introduction);
                    detail.setKeyword(t_keyword);
                    detail.setPublishTime(t_publishTime);
                    detail.setSmallLitImg(t_smallLitimg);
                    detail.setSource(t_source);
                    detail.setSubTitle(t_subTitle);
                    detail.setTitle(t_title);
                    detail.setExternalLink(t_externalLink);
                    detail.setComments(t_comments);
                    detail.setSourceLitImg(t_sourceLitimg);
                    detail.setViewNum(t_viewNum);
                    items.add(detail);
                    break;
                }
                // Unknown type ids fall through without adding an entry, so callers cannot match
                // result positions to array indexes.
                default:
                    break;
            }
        }
        return items;
    }

    /**
     * Comment lists use resultCode. For C0000, total is read (0 when absent) and the required data
     * array is flattened with its nested replies into one list by collectComments, starting with
     * no parent.
     */
    public static PagedList parseCommentList(String result) {
        PagedList baseResult = new PagedList();
        try {
            JSONObject jsonObject = new JSONObject(result);
            baseResult.setReturnCode(jsonObject.isNull("resultCode") ? null : jsonObject.getString("resultCode"));
            baseResult.setMsg(jsonObject.isNull("msg") ? result : jsonObject.getString("msg"));
            if (baseResult.getReturnCode().equals("C0000")) {
                baseResult.setTotal(jsonObject.isNull("total") ? 0 : jsonObject.getInt("total"));
                ArrayList items = new ArrayList();
                collectComments(null, items, jsonObject.getJSONArray("data"));
                baseResult.setList(items);
            }
        } catch (Exception e) {
            e.printStackTrace();
            baseResult.setReturnCode("C0010");
            baseResult.setMsg("JSON Error: " + e.getMessage() + " JSON String: " + result);
        }
        return baseResult;
    }

    // Flattens the comment tree; every reply carries the value of its top-level comment.
    private static void collectComments(NewsArticle parentResult, ArrayList items, JSONArray jsonArray) throws JSONException {
        // Entries are added depth-first, each comment before its replies. A top-level comment's
        // state is its own id. A reply's state is the id of the comment directly above it, so for
        // comment 10 with reply 11, which has reply 12, the list is 10, 11, 12 with states 10, 10,
        // 11. A null or empty array adds nothing.
        if (jsonArray != null && jsonArray.length() != 0) {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                NewsArticle item = new NewsArticle();
                parseCommentFields(item, jsonObject);
                if (parentResult == null) {
                    item.setState(item.getPosition());
                } else {
                    item.setState(parentResult.getPosition());
                }
                items.add(item);
                // childComments is optional, and a null or empty array ends the recursion for this
                // comment.
                JSONArray childArray = jsonObject.isNull("childComments") ? null : jsonObject.getJSONArray("childComments");
                if (childArray != null && childArray.length() > 0) {
                    collectComments(item, items, childArray);
                }
            }
        }
    }

    /**
     * Fills a NewsArticle from one comment object using setters that differ from the keys:
     * commentContent goes to title, commentUser to summary, commentTime to author, userId to date,
     * favour to level, id to position and status to flag. position must be set before
     * collectComments reads it for the state.
     */
    private static void parseCommentFields(NewsArticle item, JSONObject jsonObject) throws JSONException {
        JSONObject contentObject;
        item.setTitle(jsonObject.isNull("commentContent") ? null : jsonObject.getString("commentContent"));
        item.setSummary(jsonObject.isNull("commentUser") ? null : jsonObject.getString("commentUser"));
        item.setAuthor(jsonObject.isNull("commentTime") ? null : jsonObject.getString("commentTime"));
        item.setDate(jsonObject.isNull("userId") ? null : jsonObject.getString("userId"));
        item.setLevel(jsonObject.isNull("favour") ? 0 : jsonObject.getInt("favour"));
        item.setPosition(jsonObject.isNull("id") ? 0 : jsonObject.getInt("id"));
        item.setFlag(jsonObject.isNull("status") ? 0 : jsonObject.getInt("status"));
        // viewCount prefers the flat contentId. Otherwise it comes from the id of a nested content
        // object, which also supplies the link (title, or "" when absent) and replyCount
        // (contentTypeId). When contentId is present, link and replyCount are not set, and with
        // neither key viewCount is 0.
        if (!jsonObject.isNull("contentId")) {
            item.setViewCount(jsonObject.getInt("contentId"));
        } else if (jsonObject.isNull("content")) {
            item.setViewCount(0);
        } else {
            contentObject = jsonObject.getJSONObject("content");
            if (contentObject != null) {
                item.setViewCount(contentObject.isNull("id") ? 0 : contentObject.getInt("id"));
                item.setLink(contentObject.isNull("title") ? "" : contentObject.getString("title"));
                item.setReplyCount(contentObject.isNull("contentTypeId") ? 0 : contentObject.getInt("contentTypeId"));
            } else {
                item.setViewCount(0);
            }
        }
    }

    /**
     * Int-coded response in which returnCode and msg are required. dataList is read only for code
     * 0 and becomes DateItem entries carrying content, title and logTime.
     */
    public static LogResult parseLogList(String sValue) {
        LogResult baseResult = new LogResult();
        try {
            JSONObject jo = new JSONObject(sValue);
            baseResult.setReturnCode(jo.getInt("returnCode"));
            baseResult.setMsg(jo.getString("msg"));
            if (baseResult.getReturnCode() == 0) {
                baseResult.setLogs(parseLogEntries(jo.getJSONArray("dataList")));
            }
        } catch (Exception e2) {
            e2.printStackTrace();
            baseResult.setReturnCode(-1);
            baseResult.setMsg("JSON Error: " + e2.getMessage() + " JSON String: " + sValue);
        }
        return baseResult;
    }

    /**
     * Int-coded like parseLogList, with required returnCode and msg. For code 0 the required
     * dataList becomes BannerItem entries.
     */
    public static ListResult parseBannerList(String sValue) {
        ListResult baseResult = new ListResult();
        try {
            JSONObject jo = new JSONObject(sValue);
            baseResult.setReturnCode(jo.getInt("returnCode"));
            baseResult.setMsg(jo.getString("msg"));
            if (baseResult.getReturnCode() == 0) {
                baseResult.setList(parseBannerItems(jo.getJSONArray("dataList")));
            }
        } catch (Exception e2) {
            e2.printStackTrace();
            baseResult.setReturnCode(-1);
            baseResult.setMsg("JSON Error: " + e2.getMessage() + " JSON String: " + sValue);
        }
        return baseResult;
    }

    /**
     * Each banner keeps description, title and link (null when absent) and an id (-1 when absent).
     * A null array gives an empty list.
     */
    private static ArrayList parseBannerItems(JSONArray jsonArray) throws JSONException {
        if (jsonArray == null) {
            return new ArrayList();
        }
        ArrayList bannerList = new ArrayList();
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject = jsonArray.getJSONObject(i);
            BannerItem iItem = new BannerItem();
            iItem.setDescription(jsonObject.isNull("description") ? null : jsonObject.getString("description"));
            iItem.setTitle(jsonObject.isNull("title") ? null : jsonObject.getString("title"));
            iItem.setLink(jsonObject.isNull("link") ? null : jsonObject.getString("link"));
            iItem.setId(jsonObject.isNull("id") ? -1 : jsonObject.getInt("id"));
            bannerList.add(iItem);
        }
        return bannerList;
    }

    /**
     * Comparing with "C0000".equals(...) rather than calling equals on the code means a missing
     * returnCode simply skips the payload instead of throwing. The data array becomes Province
     * nodes, each with its children read as Review items, so only two levels of the tree are kept.
     */
    public static AddressListResult parseCategoryTree(String result) {
        AddressListResult baseResult = new AddressListResult();
        try {
            JSONObject jsonObject = new JSONObject(result);
            baseResult.setReturnCode(jsonObject.isNull("returnCode") ? null : jsonObject.getString("returnCode"));
            baseResult.setMsg(jsonObject.isNull("msg") ? result : jsonObject.getString("msg"));
            if ("C0000".equals(baseResult.getReturnCode())) {
                baseResult.setProvinces(parseCategoryNodes(jsonObject.getJSONArray("data")));
            }
        } catch (Exception e) {
            e.printStackTrace();
            baseResult.setReturnCode("C0010");
            baseResult.setMsg("JSON Error: " + e.getMessage() + " JSON String: " + result);
        }
        return baseResult;
    }

    /**
     * Each node needs a children array, because getJSONArray throws when it is missing and the
     * caller then reports C0010 for the whole tree. A missing id defaults to 1, not to -1 as in
     * most helpers.
     */
    private static ArrayList parseCategoryNodes(JSONArray jsonArray) throws JSONException {
        if (jsonArray == null) {
            return new ArrayList();
        }
        ArrayList items = new ArrayList();
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject = jsonArray.getJSONObject(i);
            Province province = new Province();
            province.setId(jsonObject.isNull("id") ? 1 : jsonObject.getInt("id"));
            province.setName(jsonObject.isNull("name") ? null : jsonObject.getString("name"));
            province.setLevel(jsonObject.isNull("level") ? -1 : jsonObject.getInt("level"));
            province.setSelected(jsonObject.isNull("selected") ? 0 : jsonObject.getInt("selected"));
            province.setUpId(jsonObject.isNull("upId") ? -1 : jsonObject.getInt("upId"));
            province.setCities(parseCategoryItems(jsonObject.getJSONArray("children")));
            items.add(province);
        }
        return items;
    }

    /**
     * Second-level nodes reuse Review with the same keys as their parents: name goes to text,
     * level to score, selected to replies and upId to likes. The defaults are -1, 0 and -1 for the
     * numeric ones.
     */
    private static ArrayList parseCategoryItems(JSONArray jsonArray) throws JSONException {
        if (jsonArray == null) {
            return new ArrayList();
        }
        ArrayList items = new ArrayList();
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject = jsonArray.getJSONObject(i);
            Review review = new Review();
            review.setId(jsonObject.isNull("id") ? -1 : jsonObject.getInt("id"));
            review.setText(jsonObject.isNull("name") ? null : jsonObject.getString("name"));
            review.setScore(jsonObject.isNull("level") ? -1 : jsonObject.getInt("level"));
            review.setReplies(jsonObject.isNull("selected") ? 0 : jsonObject.getInt("selected"));
            review.setLikes(jsonObject.isNull("upId") ? -1 : jsonObject.getInt("upId"));
            items.add(review);
        }
        return items;
    }

    /**
     * Reads a profile only for C0000, with the same constant-first check as parseCategoryTree, and
     * every field is optional: strings default to null, sex to -1 and balance to 0. An Address is
     * attached whenever the code matches, and it stays empty when the response has no address
     * object.
     */
    public static UserInfoResult parseUserProfile(String result) {
        UserInfoResult baseResult = new UserInfoResult();
        try {
            JSONObject jsonObject = new JSONObject(result);
            baseResult.setReturnCode(jsonObject.isNull("returnCode") ? null : jsonObject.getString("returnCode"));
            baseResult.setMsg(jsonObject.isNull("msg") ? result : jsonObject.getString("msg"));
            if ("C0000".equals(baseResult.getReturnCode())) {
                baseResult.setBirthday(jsonObject.isNull("birthday") ? null : jsonObject.getString("birthday"));
                baseResult.setPhone(jsonObject.isNull("phone") ? null : jsonObject.getString("phone"));
                baseResult.setSex(jsonObject.isNull("sex") ? -1 : jsonObject.getInt("sex"));
                baseResult.setMiddleHeadImg(jsonObject.isNull("middleHeadImg") ? null : jsonObject.getString("middleHeadImg"));
                baseResult.setSmallHeadImg(jsonObject.isNull("smallHeadImg") ? null : jsonObject.getString("smallHeadImg"));
                baseResult.setHeadImg(jsonObject.isNull("headImg") ? null : jsonObject.getString("headImg"));
                baseResult.setAid(jsonObject.isNull("aid") ? null : jsonObject.getString("aid"));
                baseResult.setBalance(jsonObject.isNull("balance") ? 0 : jsonObject.getInt("balance"));
                baseResult.setEmail(jsonObject.isNull("email") ? null : jsonObject.getString("email"));
                baseResult.setNickName(jsonObject.isNull("nickName") ? null : jsonObject.getString("nickName"));
                baseResult.setRealName(jsonObject.isNull("realName") ? null : jsonObject.getString("realName"));
                Address address = new Address();
                JSONObject addressObj;
                if (!jsonObject.isNull("address")) {
                    addressObj = jsonObject.getJSONObject("address");
                    if (addressObj != null) {
                        address.setId(addressObj.isNull("id") ? -1 : addressObj.getInt("id"));
                        address.setName(addressObj.isNull("name") ? null : addressObj.getString("name"));
                        // upAddress is optional. When present, its name and id become the
                        // address's up name and up id, with -1 for a missing id.
                        if (!addressObj.isNull("upAddress")) {
                            JSONObject upAddressObj = addressObj.getJSONObject("upAddress");
                            address.setUpName(upAddressObj.isNull("name") ? null : upAddressObj.getString("name"));
                            address.setUpId(upAddressObj.isNull("id") ? -1 : upAddressObj.getInt("id"));
                        }
                    }
                }
                baseResult.setAddress(address);
            }
        } catch (Exception e) {
            e.printStackTrace();
            baseResult.setReturnCode("C0010");
            baseResult.setMsg("JSON Error: " + e.getMessage() + " JSON String: " + result);
        }
        return baseResult;
    }

    /**
     * Stores the int returnCode as the group id and msg as its name. For code 0, total and
     * dataList are required, and each feedback item becomes a Section holding its replies.
     */
    public static Group parseFeedbackResult(String result) {
        Group groupResult = new Group();
        try {
            JSONObject jsonObject = new JSONObject(result);
            groupResult.setId(jsonObject.isNull("returnCode") ? -1 : jsonObject.getInt("returnCode"));
            groupResult.setName(jsonObject.isNull("msg") ? null : jsonObject.getString("msg"));
            if (groupResult.getId() == 0) {
                groupResult.setSize(jsonObject.getInt("total"));
                groupResult.setMembers(parseFeedbacks(jsonObject.getJSONArray("dataList")));
            }
        } catch (Exception e) {
            e.printStackTrace();
            groupResult.setId(-1);
            groupResult.setName("JSON Error: " + e.getMessage() + " JSON String: " + result);
        }
        return groupResult;
    }

    /**
     * Every key is required at both levels. An item needs id, date, content and replies, and each
     * reply needs id, date and content; otherwise the JSONException aborts the whole list. A reply
     * is stored as a NamedValue with content as the name, date as the value and id as the count.
     */
    private static ArrayList parseFeedbacks(JSONArray jsonArray) throws JSONException {
        ArrayList list = new ArrayList();
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject = jsonArray.getJSONObject(i);
            Section groupInfo = new Section();
            groupInfo.setId(jsonObject.getInt("id"));
            groupInfo.setDate(jsonObject.getString("date"));
            groupInfo.setTitle(jsonObject.getString("content"));
            JSONArray replies = jsonObject.getJSONArray("replies");
            ArrayList items = new ArrayList();
            for (int j = 0; j < replies.length(); j++) {
                JSONObject subJson = replies.getJSONObject(j);
                NamedValue option = new NamedValue();
                int count = subJson.getInt("id");
                String date = subJson.getString("date");
                option.setName(subJson.getString("content"));
                option.setValue(date);
                option.setCount(count);
                items.add(option);
            }
            groupInfo.setItems(items);
            list.add(groupInfo);
        }
        return list;
    }

    /**
     * String-coded, with the same constant-first C0000 check as parseCategoryTree. The required
     * data array becomes MediaItem entries.
     */
    public static ListWrapper parseActivityList(String result) {
        ListWrapper baseResult = new ListWrapper();
        try {
            JSONObject jsonObject = new JSONObject(result);
            baseResult.setReturnCode(jsonObject.isNull("returnCode") ? null : jsonObject.getString("returnCode"));
            baseResult.setMsg(jsonObject.isNull("msg") ? result : jsonObject.getString("msg"));
            if ("C0000".equals(baseResult.getReturnCode())) {
                baseResult.setItems(parseActivityItems(jsonObject.getJSONArray("data")));
            }
        } catch (Exception e) {
            e.printStackTrace();
            baseResult.setReturnCode("C0010");
            baseResult.setMsg("JSON Error: " + e.getMessage() + " JSON String: " + result);
        }
        return baseResult;
    }

    /**
     * MediaItem fields are reused for activity data: beginDate goes to url, endDate to imageUrl,
     * state to count and desc to remark. Only id and name keep their own names.
     */
    private static ArrayList parseActivityItems(JSONArray jsonArray) throws JSONException {
        if (jsonArray == null) {
            return new ArrayList();
        }
        ArrayList items = new ArrayList();
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject = jsonArray.getJSONObject(i);
            MediaItem activity = new MediaItem();
            activity.setId(jsonObject.isNull("id") ? -1 : jsonObject.getInt("id"));
            activity.setName(jsonObject.isNull("name") ? null : jsonObject.getString("name"));
            activity.setUrl(jsonObject.isNull("beginDate") ? null : jsonObject.getString("beginDate"));
            activity.setImageUrl(jsonObject.isNull("endDate") ? null : jsonObject.getString("endDate"));
            activity.setCount(jsonObject.isNull("state") ? 0 : jsonObject.getInt("state"));
            activity.setRemark(jsonObject.isNull("desc") ? null : jsonObject.getString("desc"));
            items.add(activity);
        }
        return items;
    }

    /**
     * Uses a constant-first C0000 check. total defaults to 0, and the required data array becomes
     * AwardItem entries whose id and level default to -1.
     */
    public static AwardListResult parseAwardList(String result) {
        AwardListResult baseResult = new AwardListResult();
        try {
            JSONObject jsonObject = new JSONObject(result);
            baseResult.setReturnCode(jsonObject.isNull("returnCode") ? null : jsonObject.getString("returnCode"));
            baseResult.setMsg(jsonObject.isNull("msg") ? result : jsonObject.getString("msg"));
            if ("C0000".equals(baseResult.getReturnCode())) {
                baseResult.setTotal(jsonObject.isNull("total") ? 0 : jsonObject.getInt("total"));
                baseResult.setAwards(parseAwardItems(jsonObject.getJSONArray("data")));
            }
        } catch (Exception e) {
            e.printStackTrace();
            baseResult.setReturnCode("C0010");
            baseResult.setMsg("JSON Error: " + e.getMessage() + " JSON String: " + result);
        }
        return baseResult;
    }

    private static ArrayList parseAwardItems(JSONArray jsonArray) throws JSONException {
        ArrayList items = new ArrayList();
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                AwardItem award = new AwardItem();
                award.setId(jsonObject.isNull("id") ? -1 : jsonObject.getInt("id"));
                award.setActivityName(jsonObject.isNull("activityName") ? null : jsonObject.getString("activityName"));
                award.setDate(jsonObject.isNull("date") ? null : jsonObject.getString("date"));
                award.setAwardName(jsonObject.isNull("awardName") ? null : jsonObject.getString("awardName"));
                award.setImg(jsonObject.isNull("img") ? null : jsonObject.getString("img"));
                award.setLevel(jsonObject.isNull("level") ? -1 : jsonObject.getInt("level"));
                items.add(award);
            }
            return items;
        }
        return items;
    }

    /**
     * Reads lottery records for C0000, with total defaulting to 0, and reports failures with D0003
     * rather than C0010.
     */
    public static LotteryRecordResult parseSearchResult(String result) {
        LotteryRecordResult baseResult = new LotteryRecordResult();
        try {
            JSONObject jsonObject = new JSONObject(result);
            baseResult.setReturnCode(jsonObject.isNull("returnCode") ? null : jsonObject.getString("returnCode"));
            baseResult.setMsg(jsonObject.isNull("msg") ? null : jsonObject.getString("msg"));
            if (baseResult.getReturnCode().equals("C0000")) {
                baseResult.setTotal(jsonObject.isNull("total") ? 0 : jsonObject.getInt("total"));
                baseResult.setRecords(parseLotteryRecords(jsonObject.getJSONArray("data")));
            }
        } catch (Exception e) {
            e.printStackTrace();
            baseResult.setReturnCode("D0003");
            baseResult.setMsg("JSON Error: " + e.getMessage() + " JSON String: " + result);
        }
        return baseResult;
    }

    /**
     * Public, so other code can reuse it on an array that is already parsed. Every field is
     * optional, with level defaulting to 0 and strings to null. A null array is not accepted,
     * because length() is called on it directly.
     */
    public static ArrayList parseLotteryRecords(JSONArray jsonArray) throws JSONException {
        int i;
        ArrayList list = new ArrayList();
        for (i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject = jsonArray.getJSONObject(i);
            LotteryRecord lot = new LotteryRecord();
            lot.setLevel(jsonObject.isNull("level") ? 0 : jsonObject.getInt("level"));
            lot.setImg(jsonObject.isNull("img") ? null : jsonObject.getString("img"));
            lot.setDate(jsonObject.isNull("date") ? null : jsonObject.getString("date"));
            lot.setActivityName(jsonObject.isNull("activityName") ? null : jsonObject.getString("activityName"));
            lot.setAwardName(jsonObject.isNull("awardName") ? null : jsonObject.getString("awardName"));
            list.add(lot);
        }
        return list;
    }

    /**
     * Int-coded login response stored in a VideoItem: returnCode goes to id and msg to title, and
     * both are required. For code 0, nickName, headImgUrl, coins and lottery are required and go
     * to image, note, count and index. userName, isSign, isFeedBack and uid are optional. Only
     * JSONException is caught, so a failure sets id to -1 while fields already copied stay.
     */
    public static VideoItem parseLoginResult(String result) {
        VideoItem baseResult = new VideoItem();
        try {
            String str;
            boolean z;
            JSONObject jsonObject = new JSONObject(result);
            baseResult.setId(jsonObject.getInt("returnCode"));
            baseResult.setTitle(jsonObject.getString("msg"));
            if (baseResult.getId() == 0) {
                baseResult.setImage(jsonObject.getString("nickName"));
                baseResult.setSubtitle(jsonObject.isNull("userName") ? null : jsonObject.getString("userName"));
                baseResult.setSelected(jsonObject.isNull("isSign") ? false : jsonObject.getBoolean("isSign"));
                if (jsonObject.isNull("isFeedBack")) {
                    z = false;
                } else {
                    z = jsonObject.getBoolean("isFeedBack");
                }
                baseResult.setEnabled(z);
                baseResult.setNote(jsonObject.getString("headImgUrl"));
                baseResult.setCount(jsonObject.getInt("coins"));
                baseResult.setIndex(jsonObject.getInt("lottery"));
                if (jsonObject.isNull("uid")) {
                    str = null;
                } else {
                    str = jsonObject.getString("uid");
                }
                baseResult.setExtra(str);
            }
        } catch (JSONException e2) {
            e2.printStackTrace();
            baseResult.setId(-1);
            baseResult.setTitle("JSON Error: " + e2.getMessage() + " JSON String: " + result);
        }
        return baseResult;
    }

    /**
     * For C0000 the data array becomes CheckInRecord entries through parseAwardRecords, and
     * failures give C0010.
     */
    public static CheckInResult parseCheckInResultList(String result) {
        CheckInResult baseResult = new CheckInResult();
        try {
            JSONObject jsonObject = new JSONObject(result);
            baseResult.setReturnCode(jsonObject.isNull("returnCode") ? null : jsonObject.getString("returnCode"));
            baseResult.setMsg(jsonObject.isNull("msg") ? null : jsonObject.getString("msg"));
            if (baseResult.getReturnCode().equals("C0000")) {
                baseResult.setRecords(parseAwardRecords(jsonObject.getJSONArray("data")));
            }
        } catch (Exception e) {
            e.printStackTrace();
            baseResult.setReturnCode("C0010");
            baseResult.setMsg("JSON Error: " + e.getMessage() + " JSON String: " + result);
        }
        return baseResult;
    }

    /**
     * id, phone, checkInActivityName and state are required. state is read as an int and stored as
     * its string, so 2 becomes "2". Only the award name and the receive time may be null.
     */
    private static ArrayList parseAwardRecords(JSONArray jsonArray) throws JSONException {
        ArrayList list = new ArrayList();
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject = jsonArray.getJSONObject(i);
            CheckInRecord checkInRecord = new CheckInRecord();
            checkInRecord.setId(jsonObject.getInt("id"));
            checkInRecord.setPhone(jsonObject.getString("phone"));
            checkInRecord.setActivityName(jsonObject.getString("checkInActivityName"));
            checkInRecord.setAwardName(jsonObject.isNull("checkInAwardName") ? null : jsonObject.getString("checkInAwardName"));
            checkInRecord.setState(String.valueOf(jsonObject.getInt("state")));
            checkInRecord.setReceiveTime(jsonObject.isNull("receiveTime") ? null : jsonObject.getString("receiveTime"));
            list.add(checkInRecord);
        }
        return list;
    }

    /**
     * Uses the same envelope as parseCheckInResultList, but the entries are read by
     * parseCheckInDetails, which expects the fuller record with activity, award, factor and stock
     * fields.
     */
    public static CheckInResult parseCheckInDetailList(String result) {
        CheckInResult baseResult = new CheckInResult();
        try {
            JSONObject jsonObject = new JSONObject(result);
            baseResult.setReturnCode(jsonObject.isNull("returnCode") ? null : jsonObject.getString("returnCode"));
            baseResult.setMsg(jsonObject.isNull("msg") ? null : jsonObject.getString("msg"));
            if (baseResult.getReturnCode().equals("C0000")) {
                baseResult.setRecords(parseCheckInDetails(jsonObject.getJSONArray("data")));
            }
        } catch (Exception e) {
            e.printStackTrace();
            baseResult.setReturnCode("C0010");
            baseResult.setMsg("JSON Error: " + e.getMessage() + " JSON String: " + result);
        }
        return baseResult;
    }

    /**
     * Most keys are required here. state is read directly as a string, gived is stored through
     * setGiven, and only the award name, finish time, receive time and activity prompt may be
     * absent.
     */
    private static ArrayList parseCheckInDetails(JSONArray jsonArray) throws JSONException {
        ArrayList list = new ArrayList();
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject = jsonArray.getJSONObject(i);
            CheckInRecord checkInRecord = new CheckInRecord();
            checkInRecord.setId(jsonObject.getInt("id"));
            checkInRecord.setActivityId(jsonObject.getInt("checkInActivityId"));
            checkInRecord.setAwardId(jsonObject.getInt("checkInAwardId"));
            checkInRecord.setPhone(jsonObject.getString("phone"));
            checkInRecord.setActivityName(jsonObject.getString("checkInActivityName"));
            checkInRecord.setAwardName(jsonObject.isNull("checkInAwardName") ? null : jsonObject.getString("checkInAwardName"));
            checkInRecord.setFactorName(jsonObject.getString("factorName"));
            checkInRecord.setFactorCode(jsonObject.getString("factorCode"));
            checkInRecord.setStock(jsonObject.getInt("stock"));
            checkInRecord.setState(jsonObject.getString("state"));
            checkInRecord.setGiven(jsonObject.getInt("gived"));
            checkInRecord.setFinishTime(jsonObject.isNull("finishTime") ? null : jsonObject.getString("finishTime"));
            checkInRecord.setReceiveTime(jsonObject.isNull("receiveTime") ? null : jsonObject.getString("receiveTime"));
            checkInRecord.setActivityPrompt(jsonObject.isNull("checkInActivityPrompte") ? null : jsonObject.getString("checkInActivityPrompte"));
            list.add(checkInRecord);
        }
        return list;
    }

    /**
     * Int-coded; for code 0 the required dataList becomes PushMessage entries. Because the catch
     * takes any Exception, a date that does not match the expected pattern also turns the result
     * into -1.
     */
    public static PushMessageData parsePushMessages(String sValue) {
        PushMessageData baseResult = new PushMessageData();
        try {
            JSONObject jo = new JSONObject(sValue);
            baseResult.setReturnCode(jo.getInt("returnCode"));
            baseResult.setMsg(jo.getString("msg"));
            if (baseResult.getReturnCode() == 0) {
                baseResult.setMessages(parsePushMessageItems(jo.getJSONArray("dataList")));
            }
        } catch (Exception e) {
            e.printStackTrace();
            baseResult.setReturnCode(-1);
            baseResult.setMsg("JSON Error: " + e.getMessage() + " JSON String: " + sValue);
        }
        return baseResult;
    }

    /**
     * Each message needs id, title, date, content and pushType. The date is parsed with the
     * pattern yyyy-MM-dd HH:mm:ss, and a ParseException propagates to the caller.
     */
    private static ArrayList parsePushMessageItems(JSONArray jsonArray) throws ParseException, JSONException {
        ArrayList items = new ArrayList();
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject = jsonArray.getJSONObject(i);
            PushMessage pMessage = new PushMessage();
            pMessage.setId(jsonObject.getInt("id"));
            pMessage.setTitle(jsonObject.getString("title"));
            String date = jsonObject.getString("date");
            pMessage.setDate(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(date));
            pMessage.setContent(jsonObject.getString("content"));
            PushType pushType;
            // pushType values 1 to 4 map to LINK, ACTIVITY, CLIENT and NEWS. Any other value falls
            // back to LINK, which then requires outLink below.
            switch (jsonObject.getInt("pushType")) {
                case 1:
                    pushType = PushType.LINK;
                    break;
                case 2:
                    pushType = PushType.ACTIVITY;
                    break;
                case 3:
                    pushType = PushType.CLIENT;
                    break;
                case 4:
                    pushType = PushType.NEWS;
                    break;
                default:
                    pushType = PushType.LINK;
                    break;
            }
            pMessage.setType(pushType);
            // LINK and CLIENT messages must carry outLink, while ACTIVITY and NEWS messages must
            // carry an int activityId. The other field is left unset.
            if (pushType != PushType.LINK && pushType != PushType.CLIENT) {
                pMessage.setActivityId(jsonObject.getInt("activityId"));
            } else {
                pMessage.setOutLink(jsonObject.getString("outLink"));
            }
            items.add(pMessage);
        }
        return items;
    }

    /**
     * Count response keyed by resultCode. For C0000, total is read and defaults to 0. A missing
     * msg leaves the raw text as the message.
     */
    public static CountedText parseTotalResult(String result) {
        CountedText baseResult = new CountedText();
        try {
            JSONObject jsonObject = new JSONObject(result);
            baseResult.setReturnCode(jsonObject.isNull("resultCode") ? null : jsonObject.getString("resultCode"));
            baseResult.setMsg(jsonObject.isNull("msg") ? result : jsonObject.getString("msg"));
            if (baseResult.getReturnCode().equals("C0000")) {
                baseResult.setTotal(jsonObject.isNull("total") ? 0 : jsonObject.getInt("total"));
            }
        } catch (Exception e) {
            e.printStackTrace();
            baseResult.setReturnCode("C0010");
            baseResult.setMsg("JSON Error: " + e.getMessage() + " JSON String: " + result);
        }
        return baseResult;
    }

    /**
     * Puts the draw result in a ShareInfo: returnCode in url and msg in icon. For C0000 it also
     * sets isWin in enabled, level in index, id in sortType, awardName in title and
     * leftActivityChances in count, all of them optional. Failures set url to D0003.
     */
    public static ShareInfo parseLotteryDraw(String result) {
        ShareInfo baseResult = new ShareInfo();
        try {
            JSONObject jsonObject = new JSONObject(result);
            baseResult.setUrl(jsonObject.isNull("returnCode") ? null : jsonObject.getString("returnCode"));
            baseResult.setIcon(jsonObject.isNull("msg") ? null : jsonObject.getString("msg"));
            if (baseResult.getUrl().equals("C0000")) {
                boolean z;
                if (jsonObject.isNull("isWin")) {
                    z = false;
                } else {
                    z = jsonObject.getBoolean("isWin");
                }
                baseResult.setEnabled(z);
                baseResult.setIndex(jsonObject.isNull("level") ? 0 : jsonObject.getInt("level"));
                baseResult.setSortType(jsonObject.isNull("id") ? 0 : jsonObject.getInt("id"));
                baseResult.setTitle(jsonObject.isNull("awardName") ? null : jsonObject.getString("awardName"));
                baseResult.setCount(jsonObject.isNull("leftActivityChances") ? 0 : jsonObject.getInt("leftActivityChances"));
            }
        } catch (Exception e) {
            e.printStackTrace();
            baseResult.setUrl("D0003");
            baseResult.setIcon("JSON Error: " + e.getMessage() + " JSON String: " + result);
        }
        return baseResult;
    }

    /**
     * For C0000, reads the leftActivityChances and leftChannelChances counters, each 0 when
     * absent. Failures set D0003.
     */
    public static Banner parseLeftChances(String result) {
        Banner baseResult = new Banner();
        try {
            JSONObject jsonObject = new JSONObject(result);
            baseResult.setReturnCode(jsonObject.isNull("returnCode") ? null : jsonObject.getString("returnCode"));
            baseResult.setMsg(jsonObject.isNull("msg") ? null : jsonObject.getString("msg"));
            if (baseResult.getReturnCode().equals("C0000")) {
                baseResult.setLeftActivityChances(jsonObject.isNull("leftActivityChances") ? 0 : jsonObject.getInt("leftActivityChances"));
                baseResult.setLeftChannelChances(jsonObject.isNull("leftChannelChances") ? 0 : jsonObject.getInt("leftChannelChances"));
            }
        } catch (Exception e) {
            e.printStackTrace();
            baseResult.setReturnCode("D0003");
            baseResult.setMsg("JSON Error: " + e.getMessage() + " JSON String: " + result);
        }
        return baseResult;
    }

    /**
     * Int-coded; for code 0 the required dataList is read with the share-style keys (title, link,
     * imgUrl, description) by passing true to parseMenuItems.
     */
    public static ItemListResult3 parseMenuResult(String result) {
        ItemListResult3 baseResult = new ItemListResult3();
        try {
            JSONObject jsonObject = new JSONObject(result);
            baseResult.setReturnCode(jsonObject.isNull("returnCode") ? -1 : jsonObject.getInt("returnCode"));
            baseResult.setMsg(jsonObject.isNull("msg") ? null : jsonObject.getString("msg"));
            if (baseResult.getReturnCode() == 0) {
                baseResult.setItems(parseMenuItems(Boolean.valueOf(true), jsonObject.getJSONArray("dataList")));
            }
        } catch (Exception e) {
            e.printStackTrace();
            baseResult.setReturnCode(-1);
            baseResult.setMsg("JSON Error: " + e.getMessage() + " JSON String: " + result);
        }
        return baseResult;
    }

    /**
     * Int-coded; for code 0, total defaults to -1 rather than 0, and the required dataList becomes
     * PicData items.
     */
    public static ItemListResult parsePictureResult(String result) {
        ItemListResult baseResult = new ItemListResult();
        try {
            JSONObject jsonObject = new JSONObject(result);
            baseResult.setReturnCode(jsonObject.isNull("returnCode") ? -1 : jsonObject.getInt("returnCode"));
            baseResult.setMsg(jsonObject.isNull("msg") ? null : jsonObject.getString("msg"));
            if (baseResult.getReturnCode() == 0) {
                baseResult.setTotal(jsonObject.isNull("total") ? -1 : jsonObject.getInt("total"));
                baseResult.setPictures(parsePictureItems(jsonObject.getJSONArray("dataList")));
            }
        } catch (Exception e) {
            e.printStackTrace();
            baseResult.setReturnCode(-1);
            baseResult.setMsg("JSON Error: " + e.getMessage() + " JSON String: " + result);
        }
        return baseResult;
    }

    /**
     * Every key is optional: id and categoryId default to -1 and strings to null. The _size keys
     * are stored beside their image URLs.
     */
    private static ArrayList parsePictureItems(JSONArray jsonArray) throws JSONException {
        ArrayList items = new ArrayList();
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject = jsonArray.getJSONObject(i);
            PicData item = new PicData();
            item.setId(jsonObject.isNull("id") ? -1 : jsonObject.getInt("id"));
            item.setType(jsonObject.isNull("type") ? null : jsonObject.getString("type"));
            item.setCategoryId(jsonObject.isNull("categoryId") ? -1 : jsonObject.getInt("categoryId"));
            item.setThumb(jsonObject.isNull("thumb") ? null : jsonObject.getString("thumb"));
            item.setThumbSize(jsonObject.isNull("thumb_size") ? null : jsonObject.getString("thumb_size"));
            item.setLargeImage(jsonObject.isNull("largeImage") ? null : jsonObject.getString("largeImage"));
            item.setLargeImageSize(jsonObject.isNull("largeImage_size") ? null : jsonObject.getString("largeImage_size"));
            items.add(item);
        }
        return items;
    }

    /**
     * Int-coded; for code 0, total is required, expiredTotal defaults to 0, and dataList goes to
     * parseActivities. Date parsing failures there also end in -1.
     */
    public static ActivityListResult parseActivityPage(String result) {
        ActivityListResult baseResult = new ActivityListResult();
        try {
            JSONObject jsonObject = new JSONObject(result);
            baseResult.setReturnCode(jsonObject.isNull("returnCode") ? -1 : jsonObject.getInt("returnCode"));
            baseResult.setMsg(jsonObject.isNull("msg") ? null : jsonObject.getString("msg"));
            if (baseResult.getReturnCode() == 0) {
                baseResult.setTotal(jsonObject.getInt("total"));
                baseResult.setExpiredTotal(jsonObject.isNull("expiredTotal") ? 0 : jsonObject.getInt("expiredTotal"));
                baseResult.setActivities(parseActivities(jsonObject.getJSONArray("dataList")));
            }
        } catch (Exception e) {
            e.printStackTrace();
            baseResult.setReturnCode(-1);
            baseResult.setMsg("JSON Error: " + e.getMessage() + " JSON String: " + result);
        }
        return baseResult;
    }

    /**
     * activityId, categoryId, scrollModeImgUrl, title, begin, end, participate, area, introduction
     * and shares are required, and begin and end must match yyyy.MM.dd. listModeImgUrl,
     * listModeImgUrl1 and the links may be absent.
     */
    private static ArrayList parseActivities(JSONArray jsonArray) throws ParseException, JSONException {
        ArrayList items = new ArrayList();
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject = jsonArray.getJSONObject(i);
            com.ixrivo.szlife.model.ActivityItem activity = new com.ixrivo.szlife.model.ActivityItem();
            int activityId = jsonObject.getInt("activityId");
            int categoryId = jsonObject.getInt("categoryId");
            String t_listModeImgUrl = jsonObject.isNull("listModeImgUrl") ? null : jsonObject.getString("listModeImgUrl");
            String t_scrollModeImgUrl = jsonObject.getString("scrollModeImgUrl");
            String title = jsonObject.getString("title");
            SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd", Locale.CHINA);
            Date begin = format.parse(jsonObject.getString("begin"));
            Date end = format.parse(jsonObject.getString("end"));
            String participate = jsonObject.getString("participate");
            String area = jsonObject.getString("area");
            String introduction = jsonObject.getString("introduction");
            int share_count = jsonObject.getInt("shares");
            // The link prefers outLink and falls back to externalLink when outLink is absent or
            // empty according to AppUtils.isStringEmpty. It can end up null.
            String t_Url = jsonObject.isNull("outLink") ? null : jsonObject.getString("outLink");
            if (AppUtils.isStringEmpty(t_Url)) {
                t_Url = jsonObject.isNull("externalLink") ? null : jsonObject.getString("externalLink");
            }
            activity.setActivityId(activityId);
            activity.setCategoryId(categoryId);
            activity.setListModeImgUrl(t_listModeImgUrl);
            activity.setListModeImgUrl1(jsonObject.isNull("listModeImgUrl1") ? null : jsonObject.getString("listModeImgUrl1"));
            activity.setScrollModeImgUrl(t_scrollModeImgUrl);
            activity.setTitle(title);
            activity.setBeginDate(begin);
            activity.setEndDate(end);
            activity.setParticipate(participate);
            activity.setArea(area);
            activity.setIntroduction(introduction);
            activity.setShares(share_count);
            activity.setLink(t_Url);
            items.add(activity);
        }
        return items;
    }

    /**
     * Unlike the other list helpers, this one gives null rather than an empty list for a null
     * array. Every field of an entry is optional.
     */
    private static ArrayList parseLogEntries(JSONArray jsonArray) throws JSONException {
        ArrayList items = null;
        if (jsonArray != null) {
            items = new ArrayList();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                DateItem dItem = new DateItem();
                dItem.setContent(jsonObject.isNull("content") ? null : jsonObject.getString("content"));
                dItem.setTitle(jsonObject.isNull("title") ? null : jsonObject.getString("title"));
                dItem.setLogTime(jsonObject.isNull("logTime") ? null : jsonObject.getString("logTime"));
                items.add(dItem);
            }
        }
        return items;
    }

    /**
     * Reads only the launch-image block that parseAppConfig also reads, into an Order: end goes to
     * code, start to address, id to count (0 when absent) and the chosen picture URL to remark.
     * The block is used only for code 0 and only when androidPics, start and end are all present.
     */
    public static Order parseLaunchImage(String sValue) {
        Order baseResult = new Order();
        try {
            JSONObject jo = new JSONObject(sValue);
            baseResult.setReturnCode(jo.isNull("returnCode") ? -1 : jo.getInt("returnCode"));
            baseResult.setMsg(jo.isNull("msg") ? null : jo.getString("msg"));
            if (baseResult.getReturnCode() == 0 && !jo.isNull("launchImgs")) {
                JSONObject adv = new JSONObject(jo.getString("launchImgs"));
                if (!(adv.isNull("androidPics") || adv.isNull("start") || adv.isNull("end"))) {
                    baseResult.setCode(adv.getString("end"));
                    baseResult.setAddress(adv.getString("start"));
                    baseResult.setCount(adv.isNull("id") ? 0 : adv.getInt("id"));
                    JSONArray bannerArray = new JSONArray(adv.getString("androidPics"));
                    ArrayList bannerList = new ArrayList();
                    for (int i = 0; i < bannerArray.length(); i++) {
                        JSONObject imgJson = bannerArray.getJSONObject(i);
                        PageInfo pageInfo = new PageInfo();
                        pageInfo.setHeight(imgJson.getInt("height"));
                        pageInfo.setWidth(imgJson.getInt("width"));
                        pageInfo.setTitle(imgJson.getString("picUrl"));
                        bannerList.add(pageInfo);
                    }
                    // Prefer the picture whose width/height ratio matches the session's ratio, else the first one.
                    for (int i2 = 0; i2 < bannerList.size(); i2++) {
                        if (Math.abs(SessionData.getInstance().getAspectRatio() - (((double) ((PageInfo) bannerList.get(i2)).getTotal()) / ((double) ((PageInfo) bannerList.get(i2)).getPage()))) < 1.0E-9d) {
                            baseResult.setRemark(((PageInfo) bannerList.get(i2)).getTitle());
                            break;
                        }
                    }
                    // Without a match the first picture is used. An empty picture array makes
                    // get(0) throw, and the result becomes -1.
                    if (baseResult.getRemark() == null) {
                        baseResult.setRemark(((PageInfo) bannerList.get(0)).getTitle());
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            baseResult.setReturnCode(-1);
            baseResult.setMsg("JSON Error: " + e.getMessage() + " JSON String: " + sValue);
        }
        return baseResult;
    }

    /**
     * Stores resultCode through setTitle, and when getReturnCode gives C0000 it fills the page:
     * total into type, imgBaseWapUrl into icon, the data array into children through
     * parseContentItems, totalPages into level and imgBaseUrl into parentName. Failures set the
     * title to C0010.
     */
    public static DetailNode parseContentPage(String sValue) {
        DetailNode baseResult = new DetailNode();
        try {
            JSONObject jo = new JSONObject(sValue);
            baseResult.setTitle(jo.isNull("resultCode") ? null : jo.getString("resultCode"));
            baseResult.setMsg(jo.isNull("msg") ? null : jo.getString("msg"));
            if (baseResult.getReturnCode().equals("C0000")) {
                baseResult.setType(jo.isNull("total") ? 0 : jo.getInt("total"));
                baseResult.setIcon(jo.isNull("imgBaseWapUrl") ? null : jo.getString("imgBaseWapUrl"));
                baseResult.setChildren(parseContentItems(jo.getJSONArray("data")));
                baseResult.setLevel(jo.isNull("totalPages") ? 0 : jo.getInt("totalPages"));
                baseResult.setParentName(jo.isNull("imgBaseUrl") ? null : jo.getString("imgBaseUrl"));
            }
        } catch (Exception e) {
            e.printStackTrace();
            baseResult.setTitle("C0010");
            baseResult.setMsg("JSON Error: " + e.getMessage() + " JSON String: " + sValue);
        }
        return baseResult;
    }

    /**
     * Int-coded into the id of an ItemGroup. For code 0 the required dataList goes to
     * parseContentMixed, and any failure there, including date or number parsing, sets -1.
     */
    public static ItemGroup parseSearchWords(String sValue) {
        ItemGroup itemGroup = new ItemGroup();
        try {
            JSONObject jo = new JSONObject(sValue);
            itemGroup.setId(jo.isNull("returnCode") ? -1 : jo.getInt("returnCode"));
            itemGroup.setName(jo.isNull("msg") ? null : jo.getString("msg"));
            if (itemGroup.getId() == 0) {
                itemGroup.setItems(parseContentMixed(jo.getJSONArray("dataList")));
            }
        } catch (Exception e) {
            e.printStackTrace();
            itemGroup.setId(-1);
            itemGroup.setName("JSON Error: " + e.getMessage() + " JSON String: " + sValue);
        }
        return itemGroup;
    }

    /**
     * Works in two passes. The first pass reads each object by its type string into a model class
     * for activity, news, pictureNews, picture, magazineArticle, video or topic, and skips entries
     * with no type or any other type. The second pass keeps the order but replaces groups of
     * pictures with hotPicture entries of three.
     */
    private static ArrayList parseContentMixed(JSONArray jsonArray) throws ParseException, JSONException {
        ArrayList entries = new ArrayList();
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject = jsonArray.getJSONObject(i);
            String type = jsonObject.isNull("type") ? null : jsonObject.getString("type");
            if (type != null) {
                if (type.equals("activity")) {
                    com.ixrivo.szlife.model.ActivityItem entry = new com.ixrivo.szlife.model.ActivityItem();
                    Date begin;
                    Date end;
                    // Missing begin or end dates fall back to the current time. Present ones must
                    // match yyyy.MM.dd, or a ParseException ends the whole parse.
                    String begDate = jsonObject.isNull("begin") ? null : jsonObject.getString("begin");
                    SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd", Locale.CHINA);
                    if (begDate != null) {
                        begin = format.parse(begDate);
                    } else {
                        begin = new Date();
                    }
                    String endDate = jsonObject.isNull("end") ? null : jsonObject.getString("end");
                    if (endDate != null) {
                        end = format.parse(endDate);
                    } else {
                        end = new Date();
                    }
                    String t_Url = jsonObject.isNull("outLink") ? null : jsonObject.getString("outLink");
                    if (AppUtils.isStringEmpty(t_Url)) {
                        t_Url = jsonObject.isNull("externalLink") ? null : jsonObject.getString("externalLink");
                    }
                    entry.setListModeImgUrl(jsonObject.isNull("listModeImgUrl") ? null : jsonObject.getString("listModeImgUrl"));
                    entry.setListModeImgUrl1(jsonObject.isNull("listModeImgUrl1") ? null : jsonObject.getString("listModeImgUrl1"));
                    entry.setScrollModeImgUrl(jsonObject.isNull("scrollModeImgUrl") ? null : jsonObject.getString("scrollModeImgUrl"));
                    entry.setCategoryId(jsonObject.isNull("categoryId") ? -1 : jsonObject.getInt("categoryId"));
                    entry.setType(type);
                    entry.setBeginDate(begin);
                    entry.setActivityId(jsonObject.isNull("activityId") ? -1 : jsonObject.getInt("activityId"));
                    entry.setShares(jsonObject.isNull("shares") ? -1 : jsonObject.getInt("shares"));
                    entry.setTitle(jsonObject.isNull("title") ? null : jsonObject.getString("title"));
                    // area defaults to the string "0", and hasComments is always false for
                    // activities, whatever the response says.
                    entry.setArea(jsonObject.isNull("area") ? "0" : jsonObject.getString("area"));
                    entry.setLikes(jsonObject.isNull("likes") ? -1 : jsonObject.getInt("likes"));
                    entry.setParticipate(jsonObject.isNull("participate") ? null : jsonObject.getString("participate"));
                    entry.setEndDate(end);
                    entry.setHasComments(false);
                    entry.setIntroduction(jsonObject.isNull("introduction") ? null : jsonObject.getString("introduction"));
                    entry.setCatName(jsonObject.isNull("catname") ? null : jsonObject.getString("catname"));
                    entry.setLink(t_Url);
                    entries.add(entry);
                } else if (type.equals("news")) {
                    ArticleItem entry2 = new ArticleItem();
                    entry2.setType(type);
                    entry2.setId(jsonObject.isNull("id") ? -1 : jsonObject.getInt("id"));
                    entry2.setTitle(jsonObject.isNull("title") ? null : jsonObject.getString("title"));
                    entry2.setTime(jsonObject.isNull("time") ? null : jsonObject.getString("time"));
                    String t_Url = jsonObject.isNull("outLink") ? null : jsonObject.getString("outLink");
                    if (AppUtils.isStringEmpty(t_Url)) {
                        t_Url = jsonObject.isNull("externalLink") ? null : jsonObject.getString("externalLink");
                    }
                    entry2.setLink(t_Url);
                    // categoryId and areaId default to 1. Ids other than 0 and 88888 are folded
                    // with the area by encodeCategoryId, so category 7 in area 3 is stored as
                    // 388895, and splitCategoryId recovers both values.
                    int categoryId = jsonObject.optInt("categoryId", 1);
                    int areaId = jsonObject.optInt("areaId", 1);
                    if (categoryId != 0 && categoryId != 88888) {
                        categoryId = encodeCategoryId(categoryId, areaId, 88888);
                    }
                    entry2.setCategoryId(categoryId);
                    entry2.setAreaId(areaId);
                    // channel and thumb default to the four-letter string "null" rather than a
                    // null reference. categorySrcId and srcid are required.
                    entry2.setChannel(jsonObject.isNull("channel") ? "null" : jsonObject.getString("channel"));
                    entry2.setIntroduction(jsonObject.isNull("introduction") ? null : jsonObject.getString("introduction"));
                    entry2.setThumb(jsonObject.isNull("thumb") ? "null" : jsonObject.getString("thumb"));
                    entry2.setChannelSrc(jsonObject.isNull("channelSrc") ? null : jsonObject.getString("channelSrc"));
                    entry2.setCategorySrcId(jsonObject.getInt("categorySrcId"));
                    entry2.setSrcId(jsonObject.getInt("srcid"));
                    // hasComments records whether the comments key exists, and only then is the
                    // count read. The same pattern repeats for pictureNews, picture,
                    // magazineArticle and video.
                    if (jsonObject.isNull("comments")) {
                        entry2.setHasComments(false);
                    } else {
                        entry2.setHasComments(true);
                        entry2.setCommentCount(jsonObject.getInt("comments"));
                    }
                    entries.add(entry2);
                } else if (type.equals("pictureNews")) {
                    PictureNews entry3 = new PictureNews();
                    entry3.setType(type);
                    entry3.setId(jsonObject.isNull("id") ? -1 : jsonObject.getInt("id"));
                    entry3.setTitle(jsonObject.isNull("title") ? null : jsonObject.getString("title"));
                    entry3.setCategoryId(jsonObject.isNull("categoryId") ? -1 : jsonObject.getInt("categoryId"));
                    // The list array is required for pictureNews, and externalLink defaults to an
                    // empty string.
                    entry3.setPictures(parsePictureDescs(jsonObject.getJSONArray("list")));
                    entry3.setThumb(jsonObject.isNull("thumb") ? null : jsonObject.getString("thumb"));
                    entry3.setAreaId(jsonObject.isNull("areaId") ? -1 : jsonObject.getInt("areaId"));
                    entry3.setIntroduction(jsonObject.isNull("introduction") ? null : jsonObject.getString("introduction"));
                    entry3.setExternalLink(jsonObject.isNull("externalLink") ? "" : jsonObject.getString("externalLink"));
                    if (jsonObject.isNull("comments")) {
                        entry3.setHasComments(false);
                    } else {
                        entry3.setHasComments(true);
                        entry3.setCommentCount(jsonObject.getInt("comments"));
                    }
                    entries.add(entry3);
                } else if (type.equals("picture")) {
                    PicData entry4 = new PicData();
                    entry4.setId(jsonObject.isNull("id") ? -1 : jsonObject.getInt("id"));
                    entry4.setType(type);
                    entry4.setCategoryId(jsonObject.isNull("categoryId") ? -1 : jsonObject.getInt("categoryId"));
                    entry4.setThumb(jsonObject.isNull("thumb") ? null : jsonObject.getString("thumb"));
                    entry4.setThumbSize(jsonObject.isNull("thumb_size") ? null : jsonObject.getString("thumb_size"));
                    entry4.setLargeImage(jsonObject.isNull("largeImage") ? null : jsonObject.getString("largeImage"));
                    entry4.setLargeImageSize(jsonObject.isNull("largeImage_size") ? null : jsonObject.getString("largeImage_size"));
                    // When this picture is the third in a group below, the first ten characters of
                    // its time are used. That case therefore needs a time at least ten characters
                    // long.
                    entry4.setTime(jsonObject.isNull("time") ? null : jsonObject.getString("time"));
                    entry4.setTitle(jsonObject.isNull("title") ? null : jsonObject.getString("title"));
                    if (jsonObject.isNull("comments")) {
                        entry4.setHasComments(false);
                    } else {
                        entry4.setHasComments(true);
                        entry4.setCommentCount(jsonObject.getInt("comments"));
                    }
                    entries.add(entry4);
                } else if (type.equals("magazineArticle")) {
                    VideoDetail entry = new VideoDetail();
                    entry.setType(type);
                    // Mapping: articleId goes to id, articleTitle to name, brandId to count3,
                    // categoryId to rank, introduction to icon, issue to url, magazinId to level
                    // and thumb to brief. This matches parseMagazineArticles.
                    entry.setId(jsonObject.isNull("articleId") ? 0 : jsonObject.getInt("articleId"));
                    entry.setName(jsonObject.isNull("articleTitle") ? null : jsonObject.getString("articleTitle"));
                    entry.setCount3(jsonObject.isNull("brandId") ? 0 : jsonObject.getInt("brandId"));
                    entry.setRank(jsonObject.isNull("categoryId") ? 0 : jsonObject.getInt("categoryId"));
                    entry.setIcon(jsonObject.isNull("introduction") ? null : jsonObject.getString("introduction"));
                    entry.setUrl(jsonObject.isNull("issue") ? null : jsonObject.getString("issue"));
                    entry.setLevel(jsonObject.isNull("magazinId") ? 0 : jsonObject.getInt("magazinId"));
                    entry.setBrief(jsonObject.isNull("thumb") ? null : jsonObject.getString("thumb"));
                    entry.setTitle(jsonObject.isNull("title") ? null : jsonObject.getString("title"));
                    if (jsonObject.isNull("comments")) {
                        entry.setHasComments(false);
                    } else {
                        entry.setHasComments(true);
                        entry.setCommentCount(jsonObject.getInt("comments"));
                    }
                    entries.add(entry);
                } else if (type.equals("video")) {
                    VideoItem2 entry5 = new VideoItem2();
                    entry5.setCategoryId(jsonObject.isNull("categoryId") ? 0 : jsonObject.getInt("categoryId"));
                    entry5.setContent(jsonObject.isNull("content") ? null : jsonObject.getString("content"));
                    entry5.setContentUrl(jsonObject.isNull("contentUrl") ? null : jsonObject.getString("contentUrl"));
                    entry5.setHdVideoUrl(jsonObject.isNull("hdVideoUrl") ? null : jsonObject.getString("hdVideoUrl"));
                    entry5.setId(jsonObject.isNull("id") ? 0 : jsonObject.getInt("id"));
                    entry5.setIntroduction(jsonObject.isNull("introduction") ? null : jsonObject.getString("introduction"));
                    entry5.setLargeImage(jsonObject.isNull("largeImage") ? null : jsonObject.getString("largeImage"));
                    entry5.setLikes(jsonObject.isNull("likes") ? 0 : jsonObject.getInt("likes"));
                    entry5.setSdVideoUrl(jsonObject.isNull("sdVideoUrl") ? null : jsonObject.getString("sdVideoUrl"));
                    entry5.setThumb(jsonObject.isNull("thumb") ? null : jsonObject.getString("thumb"));
                    // time holds milliseconds since the epoch as text. Long.parseLong throws
                    // NumberFormatException when it is missing or not a number, which aborts the
                    // whole list.
                    String t_releaseDate = jsonObject.isNull("time") ? null : jsonObject.getString("time");
                    entry5.setTime(new Date(Long.parseLong(t_releaseDate)));
                    entry5.setTitle(jsonObject.isNull("title") ? null : jsonObject.getString("title"));
                    entry5.setType(type);
                    entry5.setViews(jsonObject.isNull("views") ? 0 : jsonObject.getInt("views"));
                    if (jsonObject.isNull("comments")) {
                        entry5.setHasComments(false);
                    } else {
                        entry5.setHasComments(true);
                        entry5.setCommentCount(jsonObject.getInt("comments"));
                    }
                    entries.add(entry5);
                } else if (type.equals("topic")) {
                    Profile topic = new Profile();
                    topic.setCategoryId(jsonObject.isNull("categoryId") ? 0 : jsonObject.getInt("categoryId"));
                    topic.setAddress(jsonObject.isNull("channelSrc") ? null : jsonObject.getString("channelSrc"));
                    topic.setUrl(jsonObject.isNull("channel") ? null : jsonObject.getString("channel"));
                    topic.setId(jsonObject.isNull("id") ? 0 : jsonObject.getInt("id"));
                    topic.setDesc(jsonObject.isNull("introduction") ? null : jsonObject.getString("introduction"));
                    topic.setCommentCount(jsonObject.isNull("comments") ? 0 : jsonObject.getInt("comments"));
                    // Topics always report hasComments as true, with 0 comments when the key is
                    // absent.
                    topic.setHasComments(true);
                    topic.setRank(jsonObject.isNull("srcid") ? 0 : jsonObject.getInt("srcid"));
                    topic.setIcon(jsonObject.isNull("thumb") ? null : jsonObject.getString("thumb"));
                    String time = jsonObject.isNull("time") ? null : jsonObject.getString("time");
                    // Only the first ten characters of time are kept, so a 19-character value is
                    // cut to characters 0 to 9; shorter values are kept as they are. addTime is
                    // stored in full through setEmail.
                    if (time != null && time.length() >= 10) {
                        time = time.substring(0, 10);
                    }
                    topic.setPhone(time);
                    topic.setEmail(jsonObject.isNull("addTime") ? null : jsonObject.getString("addTime"));
                    topic.setName(jsonObject.isNull("title") ? null : jsonObject.getString("title"));
                    topic.setType(type);
                    entries.add(topic);
                }
            }
        }
        // Pictures are bundled three at a time into one "hotPicture" entry.
        ArrayList mixed = new ArrayList();
        if (entries != null && entries.size() > 0) {
            ArrayList pictures = new ArrayList();
            // Non-picture entries pass straight through. Pictures fill a buffer, and when it
            // reaches three, one group is emitted at the third picture's position. A further
            // picture starts a fresh buffer instead of clearing the old one, so the emitted group
            // keeps its own three items. A final buffer of one or two pictures is never emitted:
            // news, four pictures, topic gives news, one group, topic.
            for (int i2 = 0; i2 < entries.size(); i2++) {
                BaseEntry entry6 = (BaseEntry) entries.get(i2);
                if (!entry6.getType().equals("picture")) {
                    mixed.add(entry6);
                } else if (pictures.size() < 3) {
                    PicData picItem = (PicData) entry6;
                    pictures.add(picItem);
                    if (pictures.size() == 3) {
                        ItemList picGroup = new ItemList();
                        picGroup.setType("hotPicture");
                        // The group takes the third picture's title as its name, and as its desc
                        // the first ten time characters with every "-" replaced by ".", so
                        // "aaaa-bb-cc" becomes "aaaa.bb.cc".
                        picGroup.setName(picItem.getTitle());
                        picGroup.setDesc(picItem.getTime().substring(0, 10).replace("-", "."));
                        picGroup.setItems(pictures);
                        mixed.add(picGroup);
                    }
                } else {
                    pictures = new ArrayList();
                    pictures.add((PicData) entry6);
                }
            }
            return mixed;
        }
        return mixed;
    }

    /**
     * Int-coded; for code 0 a single ActivityItem is built. begin and end are optional and set
     * only when non-empty, unlike in the list parsers, which require them. activityId, joinType,
     * area, categoryId, scrollModeImgUrl, description, introduction, shares, stepInUrl and
     * shareContent are required.
     */
    public static ActivityDetailResult parseActivityDetail(String result) {
        ActivityDetailResult baseResult = new ActivityDetailResult();
        try {
            JSONObject jsonObject = new JSONObject(result);
            baseResult.setReturnCode(jsonObject.isNull("returnCode") ? -1 : jsonObject.getInt("returnCode"));
            baseResult.setMsg(jsonObject.isNull("msg") ? null : jsonObject.getString("msg"));
            if (baseResult.getReturnCode() == 0) {
                com.ixrivo.szlife.model.ActivityItem activity = new com.ixrivo.szlife.model.ActivityItem();
                int activityId = jsonObject.getInt("activityId");
                String title = jsonObject.isNull("title") ? null : jsonObject.getString("title");
                String begDate = jsonObject.isNull("begin") ? null : jsonObject.getString("begin");
                SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd", Locale.CHINA);
                if (!AppUtils.isStringEmpty(begDate)) {
                    activity.setBeginDate(format.parse(begDate));
                }
                String endDate = jsonObject.isNull("end") ? null : jsonObject.getString("end");
                if (!AppUtils.isStringEmpty(endDate)) {
                    activity.setEndDate(format.parse(endDate));
                }
                boolean isJoin = jsonObject.isNull("isJoin") ? false : jsonObject.getBoolean("isJoin");
                int substituteType = jsonObject.getInt("joinType");
                String participate = jsonObject.isNull("participate") ? null : jsonObject.getString("participate");
                String area = jsonObject.getString("area");
                int typeId = jsonObject.getInt("categoryId");
                String scrollModeImgUrl = jsonObject.getString("scrollModeImgUrl");
                String description = jsonObject.getString("description");
                String introduction = jsonObject.getString("introduction");
                int share_count = jsonObject.getInt("shares");
                String stepInUrl = jsonObject.getString("stepInUrl");
                String shareContent = jsonObject.getString("shareContent");
                // The link follows the same outLink-then-externalLink rule as parseActivities and
                // parseContentMixed.
                String t_Url = jsonObject.isNull("outLink") ? null : jsonObject.getString("outLink");
                if (AppUtils.isStringEmpty(t_Url)) {
                    t_Url = jsonObject.isNull("externalLink") ? null : jsonObject.getString("externalLink");
                }
                activity.setActivityId(activityId);
                activity.setTitle(title);
                activity.setJoined(isJoin);
                activity.setJoinType(substituteType);
                activity.setParticipate(participate);
                activity.setArea(area);
                activity.setCategoryId(typeId);
                activity.setScrollModeImgUrl(scrollModeImgUrl);
                activity.setDescription(description);
                activity.setIntroduction(introduction);
                activity.setShares(share_count);
                activity.setLink(t_Url);
                activity.setStepInUrl(stepInUrl);
                activity.setShareContent(shareContent);
                activity.setFavorite(jsonObject.isNull("isFavorite") ? false : jsonObject.getBoolean("isFavorite"));
                baseResult.setActivity(activity);
            }
        } catch (Exception e) {
            e.printStackTrace();
            baseResult.setReturnCode(-1);
            baseResult.setMsg("JSON Error: " + e.getMessage() + " JSON String: " + result);
        }
        return baseResult;
    }

    /**
     * Parses a JSON array given as text into KeyValue items; each entry needs picIntro, picUrl,
     * picTitle and picID. Failures are caught here rather than passed up. The returned list holds
     * the items read before the failing entry, and null or malformed text gives an empty list,
     * which is why callers can pass a missing pics value.
     */
    private static ArrayList parsePictures(String sValue) {
        ArrayList list = new ArrayList();
        try {
            JSONArray jsonArray = new JSONArray(sValue);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                String intro = jsonObject.getString("picIntro");
                String image = jsonObject.getString("picUrl");
                String title = jsonObject.getString("picTitle");
                String id = jsonObject.getString("picID");
                KeyValue pItem = new KeyValue();
                pItem.setPicId(id);
                pItem.setPicIntro(intro);
                pItem.setPicTitle(title);
                pItem.setPicUrl(image);
                list.add(pItem);
            }
            return list;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * id defaults to -1 and desc and thumbs to null. A null array is not accepted, because
     * length() is called on it directly.
     */
    private static ArrayList parsePictureDescs(JSONArray jsonArray) throws JSONException {
        ArrayList items = new ArrayList();
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject = jsonArray.getJSONObject(i);
            PictureDescItem item = new PictureDescItem();
            item.setId(jsonObject.isNull("id") ? -1 : jsonObject.getInt("id"));
            item.setDesc(jsonObject.isNull("desc") ? null : jsonObject.getString("desc"));
            item.setThumbs(jsonObject.isNull("thumbs") ? null : jsonObject.getString("thumbs"));
            items.add(item);
        }
        return items;
    }

    /**
     * For C0000, reads an optional phone and the required data array of strings, each trimmed by
     * parseStringList.
     */
    public static ItemListResult2 parsePhoneList(String result) {
        ItemListResult2 baseResult = new ItemListResult2();
        try {
            JSONObject jsonObject = new JSONObject(result);
            baseResult.setReturnCode(jsonObject.isNull("returnCode") ? null : jsonObject.getString("returnCode"));
            baseResult.setMsg(jsonObject.isNull("msg") ? null : jsonObject.getString("msg"));
            if (baseResult.getReturnCode().equals("C0000")) {
                baseResult.setPhone(jsonObject.isNull("phone") ? null : jsonObject.getString("phone"));
                baseResult.setItems(parseStringList(jsonObject.getJSONArray("data")));
            }
        } catch (Exception e) {
            e.printStackTrace();
            baseResult.setReturnCode("C0010");
            baseResult.setMsg("JSON Error: " + e.getMessage() + " JSON String: " + result);
        }
        return baseResult;
    }

    /**
     * Each string is trimmed of surrounding whitespace, unlike in parseStringArray, and the array
     * must not be null.
     */
    private static ArrayList parseStringList(JSONArray jsonArray) throws JSONException {
        ArrayList items = new ArrayList();
        for (int i = 0; i < jsonArray.length(); i++) {
            items.add(jsonArray.getString(i).trim());
        }
        return items;
    }

    /**
     * Keeps the strings exactly as given, in a fixed-size array sized to the JSON array.
     * parseAppConfig uses it for the search words.
     */
    private static String[] parseStringArray(JSONArray jsonArray) throws JSONException {
        String[] words = new String[jsonArray.length()];
        for (int i = 0; i < jsonArray.length(); i++) {
            words[i] = jsonArray.getString(i);
        }
        return words;
    }

    /**
     * Appends one Category per node to the caller's list in depth-first order, each parent before
     * its children. parentId is the raw id of the enclosing node, 0 at top level. Only children of
     * the node whose raw id is 88888 get an encoded id built with their own areaId, and have that
     * area recorded. Children receive the raw categoryId, not the encoded one, as their parent id.
     */
    public static void collectCategories(ArrayList items, JSONArray jsonArray, int parentId) throws JSONException {
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject = jsonArray.getJSONObject(i);
            Category category = new Category();
            int categoryId = jsonObject.getInt("categoryId");
            if (parentId == 88888) {
                // optInt gives 0 when areaId is absent. With area 2, child category 3 becomes
                // 288891.
                int areaId = jsonObject.optInt("areaId");
                category.setAreaId(areaId);
                category.setId(encodeCategoryId(categoryId, areaId, parentId));
            } else {
                category.setId(categoryId);
            }
            category.setName(jsonObject.getString("categoryName"));
            category.setParentId(parentId);
            items.add(category);
            if (!jsonObject.isNull("children")) {
                collectCategories(items, jsonObject.getJSONArray("children"), categoryId);
            }
        }
    }

    /**
     * Builds ContactInfo menus from one of two key sets chosen by isShare. With true, title, link,
     * imgUrl and description go into email, phone, name and company. With false, name, url and
     * logo go into email, phone and name, and company is left unset. A null array gives an empty
     * list.
     */
    private static ArrayList parseMenuItems(Boolean isShare, JSONArray jsonArray) throws JSONException {
        if (jsonArray == null) {
            return new ArrayList();
        }
        ArrayList menus = new ArrayList();
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject = jsonArray.getJSONObject(i);
            ContactInfo menu = new ContactInfo();
            if (isShare.booleanValue()) {
                menu.setEmail(jsonObject.isNull("title") ? null : jsonObject.getString("title"));
                menu.setPhone(jsonObject.isNull("link") ? null : jsonObject.getString("link"));
                menu.setName(jsonObject.isNull("imgUrl") ? null : jsonObject.getString("imgUrl"));
                menu.setCompany(jsonObject.isNull("description") ? null : jsonObject.getString("description"));
            } else {
                menu.setEmail(jsonObject.isNull("name") ? null : jsonObject.getString("name"));
                menu.setPhone(jsonObject.isNull("url") ? null : jsonObject.getString("url"));
                menu.setName(jsonObject.isNull("logo") ? null : jsonObject.getString("logo"));
            }
            menus.add(menu);
        }
        return menus;
    }

    /**
     * Reads a magazine's list entries: id (-1 when absent), title into name and url into desc.
     */
    private static ArrayList parseLinkItems(JSONArray jsonArray) throws JSONException {
        ArrayList list = new ArrayList();
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject = jsonArray.getJSONObject(i);
            Category2 entry = new Category2();
            entry.setId(jsonObject.isNull("id") ? -1 : jsonObject.getInt("id"));
            entry.setName(jsonObject.isNull("title") ? null : jsonObject.getString("title"));
            entry.setDesc(jsonObject.isNull("url") ? null : jsonObject.getString("url"));
            list.add(entry);
        }
        return list;
    }

    /**
     * Int-coded into a Catalog's id, with msg into its title. For code 0, total and dataList are
     * required.
     */
    public static Catalog parseMagazineList(String result) {
        Catalog baseResult = new Catalog();
        try {
            JSONObject jsonObject = new JSONObject(result);
            baseResult.setId(jsonObject.isNull("returnCode") ? -1 : jsonObject.getInt("returnCode"));
            baseResult.setTitle(jsonObject.isNull("msg") ? null : jsonObject.getString("msg"));
            if (baseResult.getId() == 0) {
                baseResult.setCount(jsonObject.getInt("total"));
                baseResult.setList(parseMagazineArticles(jsonObject.getJSONArray("dataList")));
            }
        } catch (Exception e) {
            e.printStackTrace();
            baseResult.setId(-1);
            baseResult.setTitle("JSON Error: " + e.getMessage() + " JSON String: " + result);
        }
        return baseResult;
    }

    /**
     * Uses the same field mapping as the magazineArticle branch of parseContentMixed, except that
     * type is read from the entry rather than fixed and categoryId is not read.
     */
    private static ArrayList parseMagazineArticles(JSONArray jsonArray) throws JSONException {
        ArrayList list = new ArrayList();
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject = jsonArray.getJSONObject(i);
            VideoDetail entry = new VideoDetail();
            entry.setType(jsonObject.isNull("type") ? null : jsonObject.getString("type"));
            entry.setId(jsonObject.isNull("articleId") ? 0 : jsonObject.getInt("articleId"));
            entry.setName(jsonObject.isNull("articleTitle") ? null : jsonObject.getString("articleTitle"));
            entry.setLevel(jsonObject.isNull("magazinId") ? 0 : jsonObject.getInt("magazinId"));
            entry.setCount3(jsonObject.isNull("brandId") ? 0 : jsonObject.getInt("brandId"));
            entry.setTitle(jsonObject.isNull("title") ? null : jsonObject.getString("title"));
            entry.setUrl(jsonObject.isNull("issue") ? null : jsonObject.getString("issue"));
            entry.setIcon(jsonObject.isNull("introduction") ? null : jsonObject.getString("introduction"));
            entry.setBrief(jsonObject.isNull("thumb") ? null : jsonObject.getString("thumb"));
            list.add(entry);
        }
        return list;
    }

    /**
     * Here dataList is an object, not an array. Its time is millisecond text and is required: when
     * it is absent, Long.parseLong gets null and throws NumberFormatException, which the catch
     * turns into -1. The list array inside is required as well.
     */
    public static Playlist parseMagazineDetail(String result) {
        Playlist baseResult = new Playlist();
        try {
            JSONObject jsonObject = new JSONObject(result);
            baseResult.setId(jsonObject.isNull("returnCode") ? -1 : jsonObject.getInt("returnCode"));
            baseResult.setTitle(jsonObject.isNull("msg") ? null : jsonObject.getString("msg"));
            if (baseResult.getId() == 0) {
                JSONObject dataList = jsonObject.getJSONObject("dataList");
                baseResult.setSubtitle(dataList.isNull("type") ? null : dataList.getString("type"));
                baseResult.setRank(dataList.isNull("magazinId") ? 0 : dataList.getInt("magazinId"));
                baseResult.setTotal(dataList.isNull("categoryId") ? 0 : dataList.getInt("categoryId"));
                baseResult.setPage(dataList.isNull("brandId") ? 0 : dataList.getInt("brandId"));
                baseResult.setAuthor(dataList.isNull("title") ? null : dataList.getString("title"));
                baseResult.setSource(dataList.isNull("issue") ? null : dataList.getString("issue"));
                baseResult.setImage(dataList.isNull("introduction") ? null : dataList.getString("introduction"));
                baseResult.setUrl(dataList.isNull("thumb") ? null : dataList.getString("thumb"));
                baseResult.setTime(new Date(Long.parseLong(dataList.isNull("time") ? null : dataList.getString("time"))));
                baseResult.setItems(parseLinkItems(dataList.getJSONArray("list")));
            }
        } catch (Exception e) {
            e.printStackTrace();
            baseResult.setId(-1);
            baseResult.setTitle("JSON Error: " + e.getMessage() + " JSON String: " + result);
        }
        return baseResult;
    }

    /**
     * The article is read from the same top-level object that holds returnCode and msg, not from a
     * nested object.
     */
    public static Article parseDetailResult(String result) {
        Article baseResult = new Article();
        try {
            JSONObject jsonObject = new JSONObject(result);
            baseResult.setId(jsonObject.isNull("returnCode") ? -1 : jsonObject.getInt("returnCode"));
            baseResult.setTitle(jsonObject.isNull("msg") ? null : jsonObject.getString("msg"));
            if (baseResult.getId() == 0) {
                baseResult.setDetail(parseArticle(jsonObject));
            }
        } catch (Exception e) {
            e.printStackTrace();
            baseResult.setId(-1);
            baseResult.setTitle("JSON Error: " + e.getMessage() + " JSON String: " + result);
        }
        return baseResult;
    }

    /**
     * Maps article keys onto Program setters: magazinId goes to width, brandId to height, title to
     * author, introduction to place, content to thumb, contentUrl to description, lastId to
     * status, nextId to position, nextTitle to notes and lastTitle to extra. time is required as
     * millisecond text, and Long.parseLong throws when it is absent.
     */
    private static Program parseArticle(JSONObject jsonObject) throws JSONException {
        Program item = new Program();
        item.setName(jsonObject.isNull("type") ? null : jsonObject.getString("type"));
        item.setId(jsonObject.isNull("id") ? 0 : jsonObject.getInt("id"));
        item.setWidth(jsonObject.isNull("magazinId") ? 0 : jsonObject.getInt("magazinId"));
        item.setHeight(jsonObject.isNull("brandId") ? 0 : jsonObject.getInt("brandId"));
        item.setName(jsonObject.isNull("type") ? null : jsonObject.getString("type"));
        item.setTime(new Date(Long.parseLong(jsonObject.isNull("time") ? null : jsonObject.getString("time"))));
        item.setAuthor(jsonObject.isNull("title") ? null : jsonObject.getString("title"));
        item.setPlace(jsonObject.isNull("introduction") ? null : jsonObject.getString("introduction"));
        item.setThumb(jsonObject.isNull("content") ? null : jsonObject.getString("content"));
        item.setDescription(jsonObject.isNull("contentUrl") ? null : jsonObject.getString("contentUrl"));
        item.setStatus(jsonObject.isNull("lastId") ? 0 : jsonObject.getInt("lastId"));
        item.setPosition(jsonObject.isNull("nextId") ? 0 : jsonObject.getInt("nextId"));
        item.setNotes(jsonObject.isNull("nextTitle") ? null : jsonObject.getString("nextTitle"));
        item.setExtra(jsonObject.isNull("lastTitle") ? null : jsonObject.getString("lastTitle"));
        return item;
    }

    /**
     * As in parseDetailResult, the video fields sit at the top level beside returnCode and are
     * read only for code 0.
     */
    public static VideoDetailResult parseVideoDetailResult(String result) {
        VideoDetailResult baseResult = new VideoDetailResult();
        try {
            JSONObject jsonObject = new JSONObject(result);
            baseResult.setReturnCode(jsonObject.isNull("returnCode") ? -1 : jsonObject.getInt("returnCode"));
            baseResult.setMsg(jsonObject.isNull("msg") ? null : jsonObject.getString("msg"));
            if (baseResult.getReturnCode() == 0) {
                baseResult.setVideo(parseVideoDetail(jsonObject));
            }
        } catch (Exception e) {
            e.printStackTrace();
            baseResult.setReturnCode(-1);
            baseResult.setMsg("JSON Error: " + e.getMessage() + " JSON String: " + result);
        }
        return baseResult;
    }

    private static VideoDetail2 parseVideoDetail(JSONObject jsonObject) throws JSONException {
        VideoDetail2 item = new VideoDetail2();
        item.setType(jsonObject.isNull("type") ? null : jsonObject.getString("type"));
        item.setHdVideoUrl(jsonObject.isNull("hdVideoUrl") ? null : jsonObject.getString("hdVideoUrl"));
        item.setContentUrl(jsonObject.isNull("contentUrl") ? null : jsonObject.getString("contentUrl"));
        item.setCategoryId(jsonObject.isNull("categoryId") ? 0 : jsonObject.getInt("categoryId"));
        item.setLargeImage(jsonObject.isNull("largeImage") ? null : jsonObject.getString("largeImage"));
        item.setId(jsonObject.isNull("id") ? 0 : jsonObject.getInt("id"));
        item.setContent(jsonObject.isNull("content") ? null : jsonObject.getString("content"));
        item.setTitle(jsonObject.isNull("title") ? null : jsonObject.getString("title"));
        String time = jsonObject.isNull("time") ? null : jsonObject.getString("time");
        // time is optional here and left unset when absent, whereas parseVideoItems requires it
        // for every list item.
        if (time != null) {
            long parseLong = Long.parseLong(time);
            item.setTime(new Date(parseLong));
        }
        item.setViews(jsonObject.isNull("views") ? 0 : jsonObject.getInt("views"));
        item.setLikes(jsonObject.isNull("likes") ? 0 : jsonObject.getInt("likes"));
        item.setSdVideoUrl(jsonObject.isNull("sdVideoUrl") ? null : jsonObject.getString("sdVideoUrl"));
        item.setThumb(jsonObject.isNull("thumb") ? null : jsonObject.getString("thumb"));
        item.setIntroduction(jsonObject.isNull("introduction") ? null : jsonObject.getString("introduction"));
        return item;
    }

    /**
     * Int-coded; for code 0, total and dataList are both required.
     */
    public static ListResponse parseVideosResult(String result) {
        ListResponse baseRes = new ListResponse();
        try {
            JSONObject jsonObject = new JSONObject(result);
            baseRes.setReturnCode(jsonObject.isNull("returnCode") ? -1 : jsonObject.getInt("returnCode"));
            baseRes.setMsg(jsonObject.isNull("msg") ? null : jsonObject.getString("msg"));
            if (baseRes.getReturnCode() == 0) {
                baseRes.setTotal(jsonObject.getInt("total"));
                baseRes.setVideos(parseVideoItems(jsonObject.getJSONArray("dataList")));
            }
        } catch (Exception e) {
            e.printStackTrace();
            baseRes.setReturnCode(-1);
            baseRes.setMsg("JSON Error: " + e.getMessage() + " JSON String: " + result);
        }
        return baseRes;
    }

    private static ArrayList parseVideoItems(JSONArray jsonArray) throws JSONException {
        ArrayList items = new ArrayList();
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject = jsonArray.getJSONObject(i);
            VideoItem2 item = new VideoItem2();
            item.setType(jsonObject.isNull("type") ? null : jsonObject.getString("type"));
            item.setHdVideoUrl(jsonObject.isNull("hdVideoUrl") ? null : jsonObject.getString("hdVideoUrl"));
            item.setContentUrl(jsonObject.isNull("contentUrl") ? null : jsonObject.getString("contentUrl"));
            item.setCategoryId(jsonObject.isNull("categoryId") ? 0 : jsonObject.getInt("categoryId"));
            item.setLargeImage(jsonObject.isNull("largeImage") ? null : jsonObject.getString("largeImage"));
            item.setId(jsonObject.isNull("id") ? 0 : jsonObject.getInt("id"));
            item.setContent(jsonObject.isNull("content") ? null : jsonObject.getString("content"));
            item.setTitle(jsonObject.isNull("title") ? null : jsonObject.getString("title"));
            String time = jsonObject.isNull("time") ? null : jsonObject.getString("time");
            // A missing time reaches Long.parseLong as null and throws, which fails the whole list
            // and sets the caller's code to -1.
            item.setTime(new Date(Long.parseLong(time)));
            item.setViews(jsonObject.isNull("views") ? 0 : jsonObject.getInt("views"));
            item.setLikes(jsonObject.isNull("likes") ? 0 : jsonObject.getInt("likes"));
            item.setSdVideoUrl(jsonObject.isNull("sdVideoUrl") ? null : jsonObject.getString("sdVideoUrl"));
            item.setThumb(jsonObject.isNull("thumb") ? null : jsonObject.getString("thumb"));
            item.setIntroduction(jsonObject.isNull("introduction") ? null : jsonObject.getString("introduction"));
            items.add(item);
        }
        return items;
    }

    /**
     * Keeps only returnCode as a string and ignores msg. On any failure the value is D0003.
     */
    public static Tag parseReturnCode(String result) {
        Tag tag = new Tag();
        try {
            JSONObject jsonObject = new JSONObject(result);
            tag.setValue(jsonObject.isNull("returnCode") ? null : jsonObject.getString("returnCode"));
        } catch (Exception e) {
            e.printStackTrace();
            tag.setValue("D0003");
        }
        return tag;
    }

    /**
     * returnCode goes to the label and msg to the value. For C0000, leftChannelChances becomes the
     * sort order, 0 when absent. Failures give C0010.
     */
    public static Option parseUserResult(String result) {
        Option option = new Option();
        try {
            JSONObject jsonObject = new JSONObject(result);
            option.setLabel(jsonObject.isNull("returnCode") ? null : jsonObject.getString("returnCode"));
            option.setValue(jsonObject.isNull("msg") ? null : jsonObject.getString("msg"));
            if (option.getLabel().equals("C0000")) {
                option.setSortOrder(jsonObject.isNull("leftChannelChances") ? 0 : jsonObject.getInt("leftChannelChances"));
            }
        } catch (Exception e) {
            e.printStackTrace();
            option.setLabel("C0010");
            option.setValue("JSON Error: " + e.getMessage() + " JSON String: " + result);
        }
        return option;
    }

    /**
     * Reads the same way as parseTotalResult, into a CountResponse: resultCode, msg falling back
     * to the raw text, and for C0000 a total defaulting to 0.
     */
    public static CountResponse parseCountResult(String result) {
        CountResponse baseResult = new CountResponse();
        try {
            JSONObject jsonObject = new JSONObject(result);
            baseResult.setReturnCode(jsonObject.isNull("resultCode") ? null : jsonObject.getString("resultCode"));
            baseResult.setMsg(jsonObject.isNull("msg") ? result : jsonObject.getString("msg"));
            if (baseResult.getReturnCode().equals("C0000")) {
                baseResult.setTotal(jsonObject.isNull("total") ? 0 : jsonObject.getInt("total"));
            }
        } catch (Exception e) {
            e.printStackTrace();
            baseResult.setReturnCode("C0010");
            baseResult.setMsg("JSON Error: " + e.getMessage() + " JSON String: " + result);
        }
        return baseResult;
    }
}
