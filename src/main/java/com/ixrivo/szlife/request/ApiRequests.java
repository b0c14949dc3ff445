/*
 * Builds signed request data for the app's HTTP API in two forms. The buildX methods fill a
 * TreeMap with an action name, device identifiers from DeviceUtil, the cached phone number and
 * code from CachePrefs, and the caller's arguments. They then add a sign value that
 * EncryptUtil.signParams computes over everything already in the map, and wrap the map in a
 * RequestParams. The xxxUrl methods instead build a REST-style path, run EncryptUtil.md5 over that
 * path followed by SIGN_SALT, and return host or chathost plus the path plus the digest as a final
 * segment. getDeviceId supplies the uuid field for most builders, and no state is kept apart from
 * the two base strings and the salt.
 */
package com.ixrivo.szlife.request;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.ixrivo.szlife.model.SessionData;
import com.ixrivo.szlife.model.LocalStore.CachePrefs;
import com.ixrivo.szlife.util.DeviceUtil;
import com.ixrivo.szlife.util.EncryptUtil;

import java.util.TreeMap;

/**
 * Every builder and URL method reads device and account values afresh on each call. A change saved
 * in CachePrefs or SessionData therefore shows up in the next request built, with no refresh step.
 */
public class ApiRequests {

    /**
     * Base for the account, draw, signIn, address and task URLs. Only the path after this base
     * goes into the hash, so the digest does not depend on which base is used.
     */
    private static String host = "http://member.portal.example/interface";
    /**
     * Base for the content and contentComment URLs built below.
     */
    private static String chathost = "http://member.portal.example/content-interface";

    // Appended to each URL path before hashing to build the URL signature
    private static final String SIGN_SALT = "YOUR_SIGN_SALT";

    /**
     * Parameters for joinActivity: device identity, the cached phone number as userName, the
     * cached code, and the activity id as decimal text.
     */
    public static RequestParams buildJoinActivity(Context context, int activityId) {
        // A TreeMap keeps its keys in natural String order, so the map handed to signParams and
        // RequestParams iterates as action, code, imei, and so on, whatever order the puts run in.
        // For example, putting uuid, action and imei iterates as action, imei, uuid, so reordering
        // the puts changes nothing.
        TreeMap<String, String> params = new TreeMap<String, String>();
        params.put("uuid", getDeviceId(context));
        params.put("action", "joinActivity");
        params.put("imei", DeviceUtil.getImei(context));
        params.put("imsi", DeviceUtil.getImsi(context));
        params.put("mac", DeviceUtil.getMacAddress(context));
        params.put("packageName", DeviceUtil.getPackageName(context));
        params.put("versionCode", String.valueOf(DeviceUtil.getVersionCode(context)));
        params.put("userName", CachePrefs.getInstance(context).getUserPhoneNum());
        params.put("code", CachePrefs.getInstance(context).getCode());
        params.put("activityId", String.valueOf(activityId));
        // sign must stay the last put. signParams sees only the keys already present, so a field
        // added after this line would travel outside the signature, and the sign key is absent
        // from its own input.
        params.put("sign", EncryptUtil.signParams(params));
        return new RequestParams(params);
    }

    /**
     * clientInfo adds screen size and the install channel to the common device and account fields.
     * Width and height are ints turned into decimal text.
     */
    public static RequestParams buildClientInfo(Context context) {
        TreeMap<String, String> params = new TreeMap<String, String>();
        params.put("uuid", getDeviceId(context));
        params.put("userName", CachePrefs.getInstance(context).getUserPhoneNum());
        params.put("code", CachePrefs.getInstance(context).getCode());
        params.put("mac", DeviceUtil.getMacAddress(context));
        params.put("action", "clientInfo");
        params.put("imei", DeviceUtil.getImei(context));
        params.put("imsi", DeviceUtil.getImsi(context));
        params.put("packageName", DeviceUtil.getPackageName(context));
        params.put("versionCode", String.valueOf(DeviceUtil.getVersionCode(context)));
        params.put("screenWidth", String.valueOf(DeviceUtil.getScreenWidth(context)));
        params.put("screenHeight", String.valueOf(DeviceUtil.getScreenHeight(context)));
        params.put("channel", DeviceUtil.getChannel(context));
        params.put("sign", EncryptUtil.signParams(params));
        return new RequestParams(params);
    }

    /**
     * statFlow reports data usage between two time strings. The three sizes are longs sent as
     * decimal text, so a wapSize of 2048 becomes "2048".
     */
    public static RequestParams buildStatFlow(Context context, String startTime, String endTime,
                                  long wapSize, long netSize, long otherSize, String source) {
        TreeMap<String, String> params = new TreeMap<String, String>();
        params.put("uuid", getDeviceId(context));
        params.put("action", "statFlow");
        params.put("imei", DeviceUtil.getImei(context));
        params.put("imsi", DeviceUtil.getImsi(context));
        params.put("mac", DeviceUtil.getMacAddress(context));
        params.put("userName", CachePrefs.getInstance(context).getUserPhoneNum());
        params.put("code", CachePrefs.getInstance(context).getCode());
        params.put("packageName",DeviceUtil.getPackageName(context));
        params.put("versionCode",String.valueOf(DeviceUtil.getVersionCode(context)));
        // client is the fixed text 3 here, and buildTrace sends the same value.
        params.put("client", "3");
        params.put("startTime", startTime);
        // startTime goes in as given, but endTime passes through String.valueOf(Object). A null
        // startTime is therefore stored as a null map value, while a null endTime becomes the text
        // null.
        params.put("endTime", String.valueOf(endTime));
        params.put("wapFlow", String.valueOf(wapSize));
        params.put("netFlow", String.valueOf(netSize));
        params.put("otherFlow", String.valueOf(otherSize));
        params.put("source", source);
        params.put("channel", DeviceUtil.getChannel(context));
        params.put("sign", EncryptUtil.signParams(params));
        return new RequestParams(params);
    }

    /**
     * addSharesAndLikes sends the caller's type and activityId as text, and the method applies no
     * range check to either.
     */
    public static RequestParams buildAddSharesAndLikes(Context context, int type, int activityId) {
        TreeMap<String, String> params = new TreeMap<String, String>();
        params.put("uuid", getDeviceId(context));
        params.put("action", "addSharesAndLikes");
        params.put("imei", DeviceUtil.getImei(context));
        params.put("imsi", DeviceUtil.getImsi(context));
        params.put("type", String.valueOf(type));
        params.put("packageName", DeviceUtil.getPackageName(context));
        params.put("versionCode", String.valueOf(DeviceUtil.getVersionCode(context)));
        params.put("activityId", String.valueOf(activityId));
        params.put("userName", CachePrefs.getInstance(context).getUserPhoneNum());
        params.put("code", CachePrefs.getInstance(context).getCode());
        params.put("channel", DeviceUtil.getChannel(context));
        params.put("sign", EncryptUtil.signParams(params));
        return new RequestParams(params);
    }

    /**
     * getPhoneType sends the fullest device profile in this class: manufacturer, model, OS and SDK
     * versions, version name and code, and screen size.
     */
    public static RequestParams buildPhoneType(Context context) {
        TreeMap<String, String> params = new TreeMap<String, String>();
        params.put("uuid", getDeviceId(context));
        params.put("action", "getPhoneType");
        params.put("imei", DeviceUtil.getImei(context));
        params.put("imsi", DeviceUtil.getImsi(context));
        // The package name is sent with the character 2 appended, so com.ixrivo.szlife becomes
        // com.ixrivo.szlife2. This field therefore differs from the one every other builder sends.
        params.put("packageName", DeviceUtil.getPackageName(context) + "2");
        params.put("manufacturer", DeviceUtil.getManufacturer());
        params.put("mac", DeviceUtil.getMacAddress(context));
        params.put("model", DeviceUtil.getModel());
        params.put("osVersion", DeviceUtil.getOsVersion());
        params.put("sdkVersion", String.valueOf(DeviceUtil.getSdkVersion()));
        params.put("versionName", DeviceUtil.getVersionName(context));
        params.put("versionCode", String.valueOf(DeviceUtil.getVersionCode(context)));
        // marketCode is always the text 0, both here and in buildTrace.
        params.put("marketCode", String.valueOf(0));
        params.put("screenHeight", String.valueOf(DeviceUtil.getScreenHeight(context)));
        params.put("screenWidth",  String.valueOf(DeviceUtil.getScreenWidth(context)));
        params.put("channel", DeviceUtil.getChannel(context));
        params.put("sign", EncryptUtil.signParams(params));
        return new RequestParams(params);
    }

    /**
     * updateVersion sends the installed version code twice, as currentVersion and as versionCode,
     * each read from DeviceUtil on the same call.
     */
    public static RequestParams buildUpdateVersion(Context context) {
        TreeMap<String, String> params = new TreeMap<String, String>();
        params.put("uuid", getDeviceId(context));
        params.put("action", "updateVersion");
        params.put("imei", DeviceUtil.getImei(context));
        params.put("imsi", DeviceUtil.getImsi(context));
        // source is the text 3 here, whereas the feedback, notice and update-log builders send
        // android.
        params.put("source", "3");
        params.put("currentVersion", String.valueOf(DeviceUtil.getVersionCode(context)));
        params.put("packageName", DeviceUtil.getPackageName(context));
        params.put("versionCode", String.valueOf(DeviceUtil.getVersionCode(context)));
        params.put("mac", DeviceUtil.getMacAddress(context));
        params.put("userName", CachePrefs.getInstance(context).getUserPhoneNum());
        params.put("code", CachePrefs.getInstance(context).getCode());
        params.put("channel", DeviceUtil.getChannel(context));
        params.put("sign", EncryptUtil.signParams(params));
        return new RequestParams(params);
    }

    /**
     * Activity list with requestType 1 and sort 3. start and limit pass through unchanged as
     * decimal text, and areaId is always sent.
     */
    public static RequestParams buildContentQuery(Context context, int categoryId,
                                      int start, int limit, int areaId) {
        TreeMap<String, String> params = new TreeMap<String, String>();
        params.put("uuid", getDeviceId(context));
        params.put("packageName", DeviceUtil.getPackageName(context));
        params.put("versionCode", String.valueOf(DeviceUtil.getVersionCode(context)));
        params.put("code", CachePrefs.getInstance(context).getCode());
        params.put("action", "getActivityList");
        params.put("imei", DeviceUtil.getImei(context));
        params.put("imsi", DeviceUtil.getImsi(context));
        params.put("screenWidth", String.valueOf(DeviceUtil.getScreenWidth(context)));
        params.put("screenHeight", String.valueOf(DeviceUtil.getScreenHeight(context)));
        params.put("userName", CachePrefs.getInstance(context).getUserPhoneNum());
        params.put("mac", DeviceUtil.getMacAddress(context));
        params.put("requestType", String.valueOf(1));
        params.put("sort", String.valueOf(3));
        // A categoryId of 0 means no category filter. The key is left out of the map entirely, so
        // it is neither sent nor signed.
        if (categoryId != 0 ){
            params.put("categoryId", String.valueOf(categoryId));
        }
        params.put("areaId", String.valueOf(areaId));
        params.put("start", String.valueOf(start));
        params.put("limit", String.valueOf(limit));
        params.put("channel", DeviceUtil.getChannel(context));
        params.put("sign", EncryptUtil.signParams(params));
        return new RequestParams(params);
    }

    //按时间轴
    public static RequestParams buildContentQueryByDate(Context context, int categoryId,
                                      int start, int limit, String startDate, String endDate, int areaId) {
        // Same fields as buildContentQuery plus startDate and endDate, which are stored as given
        // with no format check. action and requestType match buildContentQuery, so the two date
        // keys are the only difference in the request.
        TreeMap<String, String> params = new TreeMap<String, String>();
        params.put("uuid", getDeviceId(context));
        params.put("packageName", DeviceUtil.getPackageName(context));
        params.put("versionCode", String.valueOf(DeviceUtil.getVersionCode(context)));
        params.put("code", CachePrefs.getInstance(context).getCode());
        params.put("action", "getActivityList");
        params.put("imei", DeviceUtil.getImei(context));
        params.put("imsi", DeviceUtil.getImsi(context));
        params.put("screenWidth", String.valueOf(DeviceUtil.getScreenWidth(context)));
        params.put("screenHeight", String.valueOf(DeviceUtil.getScreenHeight(context)));
        params.put("userName", CachePrefs.getInstance(context).getUserPhoneNum());
        params.put("mac", DeviceUtil.getMacAddress(context));
        params.put("requestType", String.valueOf(1));
        params.put("sort", String.valueOf(3));
        // As in buildContentQuery, a categoryId of 0 omits the key.
        if (categoryId != 0 ){
            params.put("categoryId", String.valueOf(categoryId));
        }
        params.put("areaId", String.valueOf(areaId));
        params.put("start", String.valueOf(start));
        params.put("limit", String.valueOf(limit));
        params.put("startDate", startDate);
        params.put("endDate", endDate);
        params.put("channel", DeviceUtil.getChannel(context));
        params.put("sign", EncryptUtil.signParams(params));
        return new RequestParams(params);
    }

    /**
     * getContentDetail for one item: contentType names the kind of content, id the item and page
     * the page within it. buildMagazineList and buildVideoDetail call this with fixed types and
     * the session area id.
     */
    public static RequestParams buildContentDetail(Context context, String contentType, int areaId, int id, int page) {
        TreeMap<String, String> params = new TreeMap<String, String>();
        params.put("action", "getContentDetail");
        params.put("packageName", DeviceUtil.getPackageName(context));
        params.put("versionCode", String.valueOf(DeviceUtil.getVersionCode(context)));
        params.put("userName", CachePrefs.getInstance(context).getUserPhoneNum());
        params.put("code", CachePrefs.getInstance(context).getCode());
        params.put("imei", DeviceUtil.getImei(context));
        params.put("imsi", DeviceUtil.getImsi(context));
        params.put("mac", DeviceUtil.getMacAddress(context));
        params.put("uuid", getDeviceId(context));
        params.put("screenWidth", String.valueOf(DeviceUtil.getScreenWidth(context)));
        params.put("screenHeight", String.valueOf(DeviceUtil.getScreenHeight(context)));
        params.put("areaId", String.valueOf(areaId));
        // contentType is put as given. A null value stays in the TreeMap as a null entry, because
        // TreeMap rejects only null keys.
        params.put("contentType", contentType);
        params.put("id", String.valueOf(id));
        params.put("page", String.valueOf(page));
        params.put("channel", DeviceUtil.getChannel(context));
        params.put("sign", EncryptUtil.signParams(params));
        return new RequestParams(params);
    }

    /**
     * Comment submission puts the cached phone number under commentUser rather than userName, and
     * adds no uuid or action key.
     */
    public static RequestParams buildComment(Context context, String userId, String commentContent) {
        TreeMap<String, String> params = new TreeMap<String, String>();
        params.put("imei", DeviceUtil.getImei(context));
        params.put("imsi", DeviceUtil.getImsi(context));
        params.put("mac", DeviceUtil.getMacAddress(context));
        params.put("packageName", DeviceUtil.getPackageName(context));
        params.put("versionCode", String.valueOf(DeviceUtil.getVersionCode(context)));
        params.put("commentUser", CachePrefs.getInstance(context).getUserPhoneNum());
        params.put("code", CachePrefs.getInstance(context).getCode());
        params.put("commentContent", commentContent);
        params.put("userId", userId);
        params.put("channel", DeviceUtil.getChannel(context));
        params.put("sign", EncryptUtil.signParams(params));
        return new RequestParams(params);
    }

    /**
     * Profile update carries the four profile strings and device data but no userName, code, uuid
     * or action. Each profile value is stored as given, nulls included.
     */
    public static RequestParams buildUpdateProfile(Context context, String nickName, String addressId, String birthday, String sex) {
        TreeMap<String, String> params = new TreeMap<String, String>();
        params.put("imei", DeviceUtil.getImei(context));
        params.put("imsi", DeviceUtil.getImsi(context));
        params.put("mac", DeviceUtil.getMacAddress(context));
        params.put("packageName", DeviceUtil.getPackageName(context));
        params.put("versionCode", String.valueOf(DeviceUtil.getVersionCode(context)));
        params.put("nickName", nickName);
        params.put("addressId", addressId);
        params.put("birthday", birthday);
        params.put("sex", sex);
        params.put("channel", DeviceUtil.getChannel(context));
        params.put("sign", EncryptUtil.signParams(params));
        return new RequestParams(params);
    }

    /**
     * trace records one user action: source and sourceId are ints sent as text, and act is stored
     * as given.
     */
    public static RequestParams buildTrace(Context context,
                               int source, int sourceId, String link, String act) {
        TreeMap<String, String> params = new TreeMap<String, String>();
        params.put("userName", CachePrefs.getInstance(context).getUserPhoneNum());
        params.put("code", CachePrefs.getInstance(context).getCode());
        params.put("uuid", getDeviceId(context));
        params.put("action", "trace");
        params.put("imei", DeviceUtil.getImei(context));
        params.put("imsi", DeviceUtil.getImsi(context));
        params.put("mac", DeviceUtil.getMacAddress(context));
        params.put("packageName", DeviceUtil.getPackageName(context));
        params.put("versionCode",String.valueOf(DeviceUtil.getVersionCode(context)));
        params.put("marketCode", String.valueOf(0));
        params.put("client", "3");
        params.put("source", String.valueOf(source));
        params.put("sourceId", String.valueOf(sourceId));
        // A null link becomes the empty string, so the link key always holds a non-null value; act
        // gets no such substitution.
        params.put("link", link == null ? "" : link);
        params.put("act", act);
        params.put("channel", DeviceUtil.getChannel(context));
        params.put("sign", EncryptUtil.signParams(params));
        return new RequestParams(params);
    }

    /**
     * joinIn uses the key operFlag instead of action and sends the cached phone number under both
     * userName and phone. No code is sent.
     */
    public static RequestParams buildJoinIn(Context context, int activityId) {
        TreeMap<String, String> params = new TreeMap<String, String>();
        params.put("userName", CachePrefs.getInstance(context).getUserPhoneNum());
        params.put("uuid", getDeviceId(context));
        params.put("operFlag", "joinIn");
        params.put("imei", DeviceUtil.getImei(context));
        params.put("imsi", DeviceUtil.getImsi(context));
        params.put("mac", DeviceUtil.getMacAddress(context));
        params.put("packageName", DeviceUtil.getPackageName(context));
        params.put("versionCode",String.valueOf(DeviceUtil.getVersionCode(context)));
        params.put("phone", CachePrefs.getInstance(context).getUserPhoneNum());
        // activityId + "" gives the same decimal text as String.valueOf, so 15 becomes "15".
        params.put("actid", activityId + "");
        params.put("channel", DeviceUtil.getChannel(context));
        params.put("sign", EncryptUtil.signParams(params));
        return new RequestParams(params);
    }

    /**
     * updateUserInfo takes the phone number from the caller rather than CachePrefs. A null
     * userPhone omits the userName key instead of storing a null entry, and no code is sent.
     */
    public static RequestParams buildUpdateUserInfo(Context context, String userPhone) {
        TreeMap<String, String> params = new TreeMap<String, String>();
        params.put("uuid", getDeviceId(context));
        params.put("action", "updateUserInfo");
        params.put("imei", DeviceUtil.getImei(context));
        params.put("imsi", DeviceUtil.getImsi(context));
        params.put("packageName", DeviceUtil.getPackageName(context));
        params.put("versionCode",String.valueOf(DeviceUtil.getVersionCode(context)));
        if (userPhone != null) {
            params.put("userName", userPhone);
        }
        params.put("channel", DeviceUtil.getChannel(context));
        params.put("sign", EncryptUtil.signParams(params));
        return new RequestParams(params);
    }

    /**
     * Feedback text is sent as given with source android. The argument order differs from the
     * other builders, with the context second.
     */
    public static RequestParams buildFeedback(String feedback, Context context) {
        TreeMap<String, String> params = new TreeMap<String, String>();
        params.put("action", "sendFeedback");
        params.put("imei", DeviceUtil.getImei(context));
        params.put("imsi", DeviceUtil.getImsi(context));
        params.put("source", "android");
        params.put("mac", DeviceUtil.getMacAddress(context));
        params.put("packageName", DeviceUtil.getPackageName(context));
        params.put("versionCode",String.valueOf(DeviceUtil.getVersionCode(context)));
        params.put("userName", CachePrefs.getInstance(context).getUserPhoneNum());
        params.put("code", CachePrefs.getInstance(context).getCode());
        params.put("feedback", feedback);
        params.put("channel", DeviceUtil.getChannel(context));
        params.put("sign", EncryptUtil.signParams(params));
        return new RequestParams(params);
    }

    /**
     * versionCode is put twice in this method. The second put replaces the first with the same
     * value read again, leaving a single entry.
     */
    public static RequestParams buildPushMessages(Context context) {
        TreeMap<String, String> params = new TreeMap<String, String>();
        params.put("uuid", getDeviceId(context));
        params.put("packageName", DeviceUtil.getPackageName(context));
        params.put("versionCode", String.valueOf(DeviceUtil.getVersionCode(context)));
        params.put("action", "pushMessages");
        params.put("imei", DeviceUtil.getImei(context));
        params.put("imsi", DeviceUtil.getImsi(context));
        params.put("versionCode", String.valueOf(DeviceUtil.getVersionCode(context)));
        params.put("mac", DeviceUtil.getMacAddress(context));
        params.put("userName", CachePrefs.getInstance(context).getUserPhoneNum());
        params.put("code", CachePrefs.getInstance(context).getCode());
        params.put("channel", DeviceUtil.getChannel(context));
        params.put("sign", EncryptUtil.signParams(params));
        return new RequestParams(params);
    }

    /**
     * The update-log query carries only device fields, source and channel, with no user identity
     * and no uuid.
     */
    public static RequestParams buildClientUpdateLogs(Context context) {
        TreeMap<String, String> params = new TreeMap<String, String>();
        params.put("action", "getClientUpdateLogs");
        params.put("imei", DeviceUtil.getImei(context));
        params.put("imsi", DeviceUtil.getImsi(context));
        params.put("source", "android");
        params.put("mac", DeviceUtil.getMacAddress(context));
        params.put("packageName", DeviceUtil.getPackageName(context));
        params.put("versionCode", String.valueOf(DeviceUtil.getVersionCode(context)));
        params.put("channel", DeviceUtil.getChannel(context));
        params.put("sign", EncryptUtil.signParams(params));
        return new RequestParams(params);
    }

    /**
     * default_channel goes out under the key mode, while the channel key holds
     * DeviceUtil.getChannel.
     */
    public static RequestParams buildConfigMenu(Context context, int default_channel) {
        TreeMap<String, String> params = new TreeMap<String, String>();
        params.put("action", "getConfigMenu");
        params.put("imei", DeviceUtil.getImei(context));
        params.put("imsi", DeviceUtil.getImsi(context));
        params.put("packageName", DeviceUtil.getPackageName(context));
        params.put("versionCode",String.valueOf(DeviceUtil.getVersionCode(context)));
        params.put("mac", DeviceUtil.getMacAddress(context));
        params.put("mode", String.valueOf(default_channel));
        params.put("uuid", getDeviceId(context));
        params.put("channel", DeviceUtil.getChannel(context));
        params.put("sign", EncryptUtil.signParams(params));
        return new RequestParams(params);
    }

    /**
     * getNotice is the one builder with neither channel nor user fields. It is signed over action,
     * imei, imsi, source, mac, packageName and versionCode only.
     */
    public static RequestParams buildNotice(Context context) {
        TreeMap<String, String> params = new TreeMap<String, String>();
        params.put("action", "getNotice");
        params.put("imei", DeviceUtil.getImei(context));
        params.put("imsi", DeviceUtil.getImsi(context));
        params.put("source", "android");
        params.put("mac", DeviceUtil.getMacAddress(context));
        params.put("packageName", DeviceUtil.getPackageName(context));
        params.put("versionCode",String.valueOf(DeviceUtil.getVersionCode(context)));
        params.put("sign", EncryptUtil.signParams(params));
        return new RequestParams(params);
    }

    /**
     * Feedback history adds each device or account value only when it is non-null. Missing values
     * are therefore left out of both the request and the signature rather than stored as null
     * entries.
     */
    public static RequestParams buildFeedbackHistory(Context context, int start, int limit) {
        TreeMap<String, String> params = new TreeMap<String, String>();
        params.put("action", "historyFeedbacks");
        // packageName is skipped when it is null and also when it is empty.
        if(DeviceUtil.getPackageName(context) != null && !DeviceUtil.getPackageName(context).equals("")){
            params.put("packageName", DeviceUtil.getPackageName(context));
        }
        // String.valueOf of an int never returns null, so versionCode is added on every call.
        if(String.valueOf(DeviceUtil.getVersionCode(context)) != null)
        {
            params.put("versionCode",String.valueOf(DeviceUtil.getVersionCode(context)));
        }
        if(CachePrefs.getInstance(context).getUserPhoneNum() != null)
        params.put("userName", CachePrefs.getInstance(context).getUserPhoneNum());
        if(CachePrefs.getInstance(context).getCode() != null)
        params.put("code", CachePrefs.getInstance(context).getCode());
        if(DeviceUtil.getImei(context) != null)
        params.put("imei", DeviceUtil.getImei(context));
        if(DeviceUtil.getImsi(context) != null)
        params.put("imsi", DeviceUtil.getImsi(context));
        if(DeviceUtil.getMacAddress(context) != null)
        params.put("mac", DeviceUtil.getMacAddress(context));
        if(getDeviceId(context) != null)
        params.put("uuid", getDeviceId(context));
        // source, start and limit are always added, and this builder sends no channel.
        params.put("source", "android");
        params.put("start", String.valueOf(start));
        params.put("limit", String.valueOf(limit));
        params.put("sign", EncryptUtil.signParams(params));
        return new RequestParams(params);
    }

    /**
     * Detail of one activity, carrying screen size, the cached account fields and the activity id
     * as text.
     */
    public static RequestParams buildActivityDetail(Context context, int activityId) {
        TreeMap<String, String> params = new TreeMap<String, String>();
        params.put("uuid", getDeviceId(context));
        params.put("action", "getActivityDetail");
        params.put("packageName", DeviceUtil.getPackageName(context));
        params.put("versionCode",String.valueOf(DeviceUtil.getVersionCode(context)));
        params.put("imei", DeviceUtil.getImei(context));
        params.put("imsi", DeviceUtil.getImsi(context));
        params.put("screenWidth", String.valueOf(DeviceUtil.getScreenWidth(context)));
        params.put("screenHeight", String.valueOf(DeviceUtil.getScreenHeight(context)));
        params.put("mac", DeviceUtil.getMacAddress(context));
        params.put("userName", CachePrefs.getInstance(context).getUserPhoneNum());
        params.put("code", CachePrefs.getInstance(context).getCode());
        params.put("activityId", String.valueOf(activityId));
        params.put("channel", DeviceUtil.getChannel(context));
        params.put("sign", EncryptUtil.signParams(params));
        return new RequestParams(params);
    }

    /**
     * addToFavorites sends the activity id as text alongside the cached account fields and the
     * device uuid.
     */
    public static RequestParams buildAddToFavorites(Context context, int activityId) {
        TreeMap<String, String> params = new TreeMap<String, String>();
        params.put("action", "addToFavorites");
        params.put("packageName", DeviceUtil.getPackageName(context));
        params.put("versionCode",String.valueOf(DeviceUtil.getVersionCode(context)));
        params.put("imei", DeviceUtil.getImei(context));
        params.put("imsi", DeviceUtil.getImsi(context));
        params.put("mac", DeviceUtil.getMacAddress(context));
        params.put("userName", CachePrefs.getInstance(context).getUserPhoneNum());
        params.put("code", CachePrefs.getInstance(context).getCode());
        params.put("activityId", String.valueOf(activityId));
        params.put("uuid", getDeviceId(context));
        params.put("channel", DeviceUtil.getChannel(context));
        params.put("sign", EncryptUtil.signParams(params));
        return new RequestParams(params);
    }

    /**
     * Activity list with requestType 4. The area comes from SessionData rather than an argument,
     * so it reflects whatever area the session holds at call time.
     */
    public static RequestParams buildContentListWithCode(Context context, int start,
            int limit) {
        TreeMap<String, String> params = new TreeMap<String, String>();
        params.put("uuid", getDeviceId(context));
        params.put("packageName", DeviceUtil.getPackageName(context));
        params.put("versionCode",String.valueOf(DeviceUtil.getVersionCode(context)));
        params.put("action", "getActivityList");
        params.put("imei", DeviceUtil.getImei(context));
        params.put("imsi", DeviceUtil.getImsi(context));
        params.put("screenWidth", String.valueOf(DeviceUtil.getScreenWidth(context)));
        params.put("screenHeight", String.valueOf(DeviceUtil.getScreenHeight(context)));
        params.put("userName", CachePrefs.getInstance(context).getUserPhoneNum());
        params.put("code", CachePrefs.getInstance(context).getCode());
        params.put("requestType", String.valueOf(4));
        params.put("sort", String.valueOf(3));
        params.put("start", String.valueOf(start));
        params.put("limit", String.valueOf(limit));
        params.put("areaId",String.valueOf(SessionData.getInstance().getAreaId()));
        params.put("channel", DeviceUtil.getChannel(context));
        params.put("sign", EncryptUtil.signParams(params));
        return new RequestParams(params);
    }

    /**
     * Activity list with requestType 5, which takes no search text from the caller.
     */
    public static RequestParams buildKeywordSearch(Context context, int start,
                                           int limit) {
        TreeMap<String, String> params = new TreeMap<String, String>();
        params.put("uuid", getDeviceId(context));
        params.put("packageName", DeviceUtil.getPackageName(context));
        params.put("versionCode",String.valueOf(DeviceUtil.getVersionCode(context)));
        params.put("action", "getActivityList");
        params.put("imei", DeviceUtil.getImei(context));
        params.put("imsi", DeviceUtil.getImsi(context));
        params.put("screenWidth", String.valueOf(DeviceUtil.getScreenWidth(context)));
        params.put("screenHeight", String.valueOf(DeviceUtil.getScreenHeight(context)));
        params.put("userName", CachePrefs.getInstance(context).getUserPhoneNum());
        params.put("code", CachePrefs.getInstance(context).getCode());
        params.put("requestType", String.valueOf(5));
        params.put("sort", String.valueOf(3));
        // keyWords is stored with a null value, which TreeMap accepts. The key is therefore
        // present in the map given to signParams and to RequestParams.
        params.put("keyWords", null);
        params.put("start", String.valueOf(start));
        params.put("limit", String.valueOf(limit));
        params.put("areaId",String.valueOf(SessionData.getInstance().getAreaId()));
        params.put("channel", DeviceUtil.getChannel(context));
        params.put("sign", EncryptUtil.signParams(params));
        return new RequestParams(params);
    }

    /**
     * Shared getContentList builder behind the list wrappers below. Optional inputs use sentinels:
     * -1 for areaId and id, and null for sort, requestType and keyword; each key is left out when
     * its input holds the sentinel. contentType is always put, even when null. For example,
     * buildPictureById(ctx, 0, 10, "2", null, 42) puts id 42, requestType 2 and contentType
     * pictureById, and omits sort and keyword.
     */
    public static RequestParams buildContentListGeneric(Context context, int start, int limit,String keyword,String requestType,String sort,int id,int areaId,String contentType){
        TreeMap<String, String> params = new TreeMap<String, String>();
        params.put("action", "getContentList");
        if(DeviceUtil.getPackageName(context) != null && !DeviceUtil.getPackageName(context).equals("")){
            params.put("packageName", DeviceUtil.getPackageName(context));
        }
        if(String.valueOf(DeviceUtil.getVersionCode(context)) != null)
        {
            params.put("versionCode",String.valueOf(DeviceUtil.getVersionCode(context)));
        }
        // userName is added unconditionally, unlike the null-checked device fields around it, so a
        // missing phone number becomes a null entry.
        params.put("userName", CachePrefs.getInstance(context).getUserPhoneNum());
        if(CachePrefs.getInstance(context).getCode() != null)
        {
            params.put("code", CachePrefs.getInstance(context).getCode());

        }
        if(DeviceUtil.getImei(context) != null){
            params.put("imei", DeviceUtil.getImei(context));
        }
        if(DeviceUtil.getImsi(context) != null)
        params.put("imsi", DeviceUtil.getImsi(context));
        if(DeviceUtil.getMacAddress(context) != null)
        params.put("mac", DeviceUtil.getMacAddress(context));
        if(getDeviceId(context) != null)
        params.put("uuid", getDeviceId(context));
        // As with versionCode, these checks on String.valueOf of an int always pass, so screen
        // size is always included.
        if(String.valueOf(DeviceUtil.getScreenWidth(context)) != null)
        {
            params.put("screenWidth", String.valueOf(DeviceUtil.getScreenWidth(context)));

        }
        if(String.valueOf(DeviceUtil.getScreenHeight(context)) != null)
        {
            params.put("screenHeight", String.valueOf(DeviceUtil.getScreenHeight(context)));

        }
        // Only -1 omits areaId; any other value, including 0, is sent.
        if(areaId != -1)
        {
            params.put("areaId", String.valueOf(areaId));

        }
        // Only -1 omits id; an id of 0 is sent as "0".
        if(id!= -1)
        params.put("id", String.valueOf(id));
        if (sort != null)
            params.put("sort", sort);
        params.put("contentType",contentType);

        if (requestType != null)
            params.put("requestType", requestType);
        if (keyword != null)
            params.put("keyword", keyword);
        params.put("start", String.valueOf(start));
        params.put("limit", String.valueOf(limit));
        params.put("channel", DeviceUtil.getChannel(context));
        params.put("sign", EncryptUtil.signParams(params));
        return new RequestParams(params);
    }

    /**
     * Hot list passes every argument through with contentType hot. An areaId of -1 omits the area.
     */
    public static RequestParams buildHotList(Context context, int start, int limit,String keyword,String requestType,String sort,int id,int areaId){
        return buildContentListGeneric(context,start,limit,keyword,requestType,sort,id,areaId,"hot");
    }

    /**
     * Picture list, with the same pass-through and contentType picture.
     */
    public static RequestParams buildPictureList(Context context, int start, int limit,String keyword,String requestType,String sort,int id,int areaId){
        return buildContentListGeneric(context,start,limit,keyword,requestType,sort,id,areaId,"picture");
    }

    /**
     * Video list takes the area from SessionData instead of an argument. A session area of -1 is
     * omitted like any other -1.
     */
    public static RequestParams buildVideoList(Context context, int start, int limit,String keyword,String requestType,String sort,int id){
        return buildContentListGeneric(context,start,limit,keyword,requestType,sort,id,SessionData.getInstance().getAreaId(),"video");
    }

    /**
     * Magazine detail for one id and page through buildContentDetail, using the session area.
     */
    public static RequestParams buildMagazineList(Context context, int id, int page){
        return buildContentDetail(context, "magazine", SessionData.getInstance().getAreaId(), id, page);
    }

    /**
     * Video detail through buildContentDetail, using the session area.
     */
    public static RequestParams buildVideoDetail(Context context, int id, int page){
        return buildContentDetail(context, "video", SessionData.getInstance().getAreaId(), id, page);
    }

    /**
     * Catalog queries never send a keyword: null is passed, so that key is always omitted.
     */
    public static RequestParams buildMagazineCatalog(Context context, int start, int limit,String requestType,String sort,int id){
        return buildContentListGeneric(context,start,limit,null,requestType,sort,id,SessionData.getInstance().getAreaId(),"magazineCatalog");
    }

    /**
     * Magazine article list, passing the caller's keyword through and using the session area.
     */
    public static RequestParams buildMagazineArticle(Context context, int start, int limit,String keyword,String requestType,String sort,int id){
        return buildContentListGeneric(context,start,limit,keyword,requestType,sort,id,SessionData.getInstance().getAreaId(),"magazineArticle");
    }

    /**
     * Picture lookup by id with no keyword. An id of -1 would drop the id key, leaving only the
     * paging and filter fields.
     */
    public static RequestParams buildPictureById(Context context, int start, int limit,String requestType,String sort,int id){
        return buildContentListGeneric(context,start,limit,null,requestType,sort,id,SessionData.getInstance().getAreaId(),"pictureById");
    }

    // Prefers a valid IMEI, then the MAC address, then a generated id
    public static String getDeviceId(Context context) {
        // Starts empty and is always replaced below. The IMEI is used only when it is non-null,
        // exactly 15 characters long and not fifteen zeros, so a 14-character value falls through
        // to the MAC address.
        String deviceId = "";
        // getImei is called up to four times in this condition, and each call reads through
        // DeviceUtil again.
        if (DeviceUtil.getImei(context) != null && DeviceUtil.getImei(context).length() == 15 && !DeviceUtil.getImei(context).equals("000000000000000")) {
            deviceId = DeviceUtil.getImei(context);
        } else {
            // The MAC branch is taken for any non-empty string. An empty MAC sends control to
            // DeviceUtil.getUuid, whose result is returned as it is.
            if (!DeviceUtil.getMacAddress(context).equals("")) {
                deviceId = DeviceUtil.getMacAddress(context);
            } else {
                deviceId = DeviceUtil.getUuid(context);
            }
        }
        return deviceId;
    }
    /**
     * Signed content-detail URL on chathost. The path is built first, md5 runs over path plus
     * SIGN_SALT, and the digest becomes the last segment. For id abc the hashed text is
     * /content/service/v2/getContentDetailById/abc/91 followed by the salt. The id is inserted
     * with no URL encoding.
     */
    public static String contentDetailByIdUrl(String id) {
        String url = "/content/service/v2/getContentDetailById/" + id
                + "/91";
        String md5hash = EncryptUtil.md5(url
                + SIGN_SALT);
        url = chathost + url + "/" + md5hash;
        return url;
    }
    /**
     * Same scheme as contentDetailByIdUrl, with the getContentDetail path in place of
     * getContentDetailById.
     */
    public static String contentDetailUrl(String id) {
        String url = "/content/service/v2/getContentDetail/" + id
                + "/91";
        String md5hash = EncryptUtil.md5(url
                + SIGN_SALT);
        url = chathost + url + "/" + md5hash;
        return url;
    }
    /**
     * The int id is concatenated as decimal text, so 7 gives the hashed path
     * /content/service/v2/view/7/91.
     */
    public static String viewUrl(int id) {
        String url = "/content/service/v2/view/" + id
                + "/91";
        String md5hash = EncryptUtil.md5(url
                + SIGN_SALT);
        url = chathost + url + "/" + md5hash;
        return url;
    }
    /**
     * Favor URL for an int id, with the same path-then-digest layout as viewUrl.
     */
    public static String favorUrl(int id) {
        String url = "/content/service/v2/favor/" + id
                + "/91";
        String md5hash = EncryptUtil.md5(url
                + SIGN_SALT);
        url = chathost + url + "/" + md5hash;
        return url;
    }
    /**
     * The extra num segment sits before the id, so favorNumUrl(7) hashes
     * /content/service/v2/favor/num/7/91 and yields a different digest from favorUrl(7).
     */
    public static String favorNumUrl(int id) {
        String url = "/content/service/v2/favor/num/" + id
                + "/91";
        String md5hash = EncryptUtil.md5(url
                + SIGN_SALT);
        url = chathost + url + "/" + md5hash;
        return url;
    }

    /**
     * type is joined directly to the text false with no slash between them. Type news, start 0 and
     * limit 20 give the hashed path /content/service/v2/getPageList/newsfalse/91/0/20.
     */
    public static String pageListUrl(String type, int start, int limit) {
        String url = "/content/service/v2/getPageList/" + type
                + "false/91/"+start+"/"+limit;
        String md5hash = EncryptUtil.md5(url
                + SIGN_SALT);
        url = chathost + url + "/" + md5hash;
        return url;
    }

    /**
     * Comments by userId: id, start and limit come before the trailing 91, and the digest is
     * appended after all of them.
     */
    public static String commentsUrl(String id,int start, int limit) {
        String url = "/contentComment/service/comments/userId/" + id
                + "/" + start + "/" + limit + "/" + 91;
        String md5hash = EncryptUtil.md5(url
                + SIGN_SALT);
        url = chathost + url + "/" + md5hash;
        return url;
    }

    /**
     * Looped comments for an int content id, with the same segment order as commentsUrl.
     */
    public static String commentsLoopUrl(int id,int start, int limit) {
        String url = "/contentComment/service/getCommentsLoop/" + id
                + "/" + start + "/" + limit + "/" + 91;
        String md5hash = EncryptUtil.md5(url
                + SIGN_SALT);
        url = chathost + url + "/" + md5hash;
        return url;
    }
    /**
     * addComment takes contentId and parentId as strings. A null parentId is concatenated as the
     * text null and hashed that way.
     */
    public static String addCommentUrl(String contentId,String parentId) {
        String url = "/contentComment/service/addComment/" + contentId
                + "/"+parentId+"/" + 91;
        String md5hash = EncryptUtil.md5(url
                + SIGN_SALT);
        url = chathost + url + "/" + md5hash;
        return url;
    }
    /**
     * Reads the phone number from CachePrefs when called and targets host rather than chathost. If
     * no number is cached, concatenation puts the text null into both the path and the hashed
     * text.
     */
    public static String infoUrl(Context context) {
        String url = "/account/service/info/"+CachePrefs.getInstance(context).getUserPhoneNum()+"/"+4050;
        String md5hash = EncryptUtil.md5(url
                + SIGN_SALT);
        url = host + url + "/" + md5hash;
        return url;
    }
    /**
     * Takes no arguments, so it returns the same URL and digest on every call.
     */
    public static String activitiesUrl() {
        String url = "/draw/service/activities/" + 4050;
        String md5hash = EncryptUtil.md5(url
                + SIGN_SALT);
        url = host + url + "/" + md5hash;
        return url;
    }

    /**
     * Draw history for the cached phone number, with categoryId, the two date strings, start and
     * limit joined in that order. The dates are inserted unencoded and form part of the hashed
     * text.
     */
    public static String historyUrl(Context context,int categoryId,String startDate,String endDate,int start,int limit) {
        String url = "/draw/service/history/"+CachePrefs.getInstance(context).getUserPhoneNum()+"/"+4050+"/"+categoryId+"/"+startDate+"/"+endDate+"/"
                + start + "/" + limit;
        String md5hash = EncryptUtil.md5(url
                + SIGN_SALT);
        url = host + url + "/" + md5hash;
        return url;
    }

    /**
     * Same path shape as historyUrl, but the phone is passed in and the category segment is the
     * fixed text 3553 instead of an argument.
     */
    public static String drawHistoryUrl(String phone,String startDate,String endDate,int start,int limit) {
        String url = "/draw/service/history/"+phone+"/"+4050+"/"+"3553"+"/"+startDate+"/"+endDate+"/"
                + start + "/" + limit;
        String md5hash = EncryptUtil.md5(url
                + SIGN_SALT);
        url = host + url + "/" + md5hash;
        return url;
    }

    /**
     * Rewards query for the cached phone. The segment after the phone is the literal 1, and page
     * and pageSize come before the trailing 4050.
     */
    public static String rewardsUrl(Context context,String startDate,String endDate,int page,int pageSize) {
        String url = "/signIn/service/getRewards/"+CachePrefs.getInstance(context).getUserPhoneNum()+"/1/"+startDate+"/"+endDate+"/"
                + String.valueOf(page)+"/"+String.valueOf(pageSize)+"/"+4050;
        String md5hash = EncryptUtil.md5(url
                + SIGN_SALT);
        url = host + url + "/" + md5hash;
        return url;
    }

    /**
     * receiveAward puts the id before the phone, the reverse of the other signIn paths here.
     */
    public static String receiveAwardUrl(String phone,int id){
        String url = "/signIn/service/receiveAward/"+String.valueOf(id)+"/"+phone+"/"+4050;
        String md5hash = EncryptUtil.md5(url
                + SIGN_SALT);
        url = host + url + "/" + md5hash;
        return url;
    }

    /**
     * Short getRewards form with only the phone. It shares rewardsUrl's prefix but has different
     * segments, and so a different digest.
     */
    public static String getRewardsUrl(String phone) {
        String url = "/signIn/service/getRewards/"+phone+"/"+4050;
        String md5hash = EncryptUtil.md5(url
                + SIGN_SALT);
        url = host + url + "/" + md5hash;
        return url;
    }

    /**
     * The date string is inserted as given between the phone and 4050.
     */
    public static String signInHistoryAwardUrl(String phone,String date) {
        String url = "/signIn/service/signInHistoryAward/"+phone+"/"+date+"/"+4050;
        String md5hash = EncryptUtil.md5(url
                + SIGN_SALT);
        url = host + url + "/" + md5hash;
        return url;
    }

    /**
     * queryChance ends with 2550 and 3553 rather than 4050, and drawUrl uses the same pair.
     */
    public static String queryChanceUrl(String phone) {
        String url = "/draw/service/queryChance/"+phone+"/"+2550+"/"+"3553";
        String md5hash = EncryptUtil.md5(url
                + SIGN_SALT);
        url = host + url + "/" + md5hash;
        return url;
    }

    /**
     * addressSelectedUrl has no /service segment in its path, unlike the other URLs on host.
     */
    public static String addressSelectedUrl(String id) {
        String url = "/address/selected/" + id
                + "/" + 4050;
        String md5hash = EncryptUtil.md5(url
                + SIGN_SALT);
        url = host + url + "/" + md5hash;
        return url;
    }

    /**
     * The task path ends with 4050 followed by 1550.
     */
    public static String doTaskUrl(String phone) {
        String url = "/task/service/doTask/"+phone+"/"+4050+"/"+"1550";
        String md5hash = EncryptUtil.md5(url
                + SIGN_SALT);
        url = host + url + "/" + md5hash;
        return url;
    }

    /**
     * takenUrl places the id last, after the 4050 segment.
     */
    public static String takenUrl(int id) {
        String url = "/draw/service/"+"taken/4050/"+id;
        String md5hash = EncryptUtil.md5(url
                + SIGN_SALT);
        url = host + url + "/" + md5hash;
        return url;
    }

    /**
     * drawUrl shares queryChance's 2550 and 3553 segments and adds a trailing 0 before the digest.
     */
    public static String drawUrl(String phone) {
        String url = "/draw/service/"+"draw/"+phone+"/"+2550+"/"+"3553"+"/"+0;
        String md5hash = EncryptUtil.md5(url
                + SIGN_SALT);
        url = host + url + "/" + md5hash;
        return url;
    }

    /**
     * updatingUrl identifies the user by getUserId from CachePrefs rather than by the phone
     * number.
     */
    public static String updatingUrl(Context context ) {
        String url = "/account/service/updating/id/"+CachePrefs.getInstance(context).getUserId()+"/"+4050;
        String md5hash = EncryptUtil.md5(url
                + SIGN_SALT);
        url = host + url + "/" + md5hash;
        return url;
    }

    /**
     * month is inserted as given before 4050 and is covered by the digest.
     */
    public static String signInHistoryUrl(String phone,String month) {
        String url = "/signIn/service/signInHistory/"+phone+"/"+month+"/"+4050;
        String md5hash = EncryptUtil.md5(url
                + SIGN_SALT);
        url = host + url + "/" + md5hash;
        return url;
    }

    /**
     * The path order is phone, categoryId, id, then the literal 2. This differs from the method's
     * argument order, which takes id first.
     */
    public static String addChanceUrl(int id,int categoryId, String phone) {
        String url = "/draw/service/"+"addChance/"+phone+"/"+categoryId+"/"+id+"/"+2;
        String md5hash = EncryptUtil.md5(url
                + SIGN_SALT);
        url = host + url + "/" + md5hash;
        return url;
    }

    /**
     * Checks today's sign-in for the given phone, using the same signIn shape as signInHistoryUrl
     * without the date segment.
     */
    public static String isSignInTodayUrl(String phone) {
        String url = "/signIn/service/isSignInToday/"+phone+"/"+4050;
        String md5hash = EncryptUtil.md5(url
                + SIGN_SALT);
        url = host + url + "/" + md5hash;
        return url;
    }
}
