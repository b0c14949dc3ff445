/*
 * Keeps app-wide state in one instance, created eagerly and reached through getInstance, so every
 * screen reads and writes the same fields. Most members are plain get/set pairs. A few do more:
 * image options and the address are built on first read, the area id starts at 1, banners start as
 * an empty list, and categories can be rebuilt from saved JSON and searched by id. Several lists
 * are raw ArrayLists, so callers must know their element types.
 */
package com.ixrivo.szlife.model;

import com.cn.welbetro.Category;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * What the running app keeps in memory: screen figures from the splash, device ids read once, the
 * chosen area, the login state, the content image host, the channel to site-path table, the read
 * count, the news categories, lottery chances, prize pictures and the lottery rules page.
 */
public class SessionData {

    /**
     * Created when the class loads, so getInstance never returns null, and the JVM's class
     * initialization makes creating it thread-safe.
     */
    private static final SessionData instance = new SessionData();

    private int screenHeight;
    private int screenWidth;
    private double aspectRatio;
    private String imei;
    private String imsi;
    private String mac;
    private String uuid;
    private String channel;
    /**
     * Starts at 1, not 0, so getAreaId has a value before any area is chosen.
     */
    private int areaId = 1;
    /**
     * The login flags start false, and onAppExit clears both of them together.
     */
    private boolean enabled;
    private boolean verified;
    /**
     * Null until the first getImageOptions call builds it.
     */
    private DisplayImageOptions imageOptions;
    private boolean closed;
    private String imageHost;
    private String channelPaths;
    private int totalCount;
    /**
     * A raw list of Category objects; findCategoryById casts each element.
     */
    private ArrayList categories;
    private ArrayList prizePictures;
    private String lotteryRulesPage;
    private String birthday;
    private int drawChances;
    private Address address;
    private int sex;
    private int lastIndex;
    private ArrayList addressList;
    private boolean loading;
    private String city;
    private ArrayList favorites;
    private boolean autoRefresh;
    private boolean signedToday;
    private int signedDays;
    private ItemPage profile;
    private int signInScore;
    /**
     * Starts as an empty list, so getBanners returns non-null unless setBanners is handed null.
     */
    private ArrayList<ContentItem> banners = new ArrayList<ContentItem>();
    /**
     * Null until setHistory runs.
     */
    private ArrayList<CheckInRecord> history;

    public static SessionData getInstance() {
        return instance;
    }

    public DisplayImageOptions getImageOptions() {
        // Built on the first call with memory and disk caching, then reused. There is no setter,
        // so every caller shares this one options object.
        if (imageOptions == null) {
            imageOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build();
        }
        return imageOptions;
    }

    public int getScreenHeight() {
        return screenHeight;
    }

    public void setScreenHeight(int screenHeight) {
        this.screenHeight = screenHeight;
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public void setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
    }

    public double getAspectRatio() {
        return aspectRatio;
    }

    public void setAspectRatio(double aspectRatio) {
        this.aspectRatio = aspectRatio;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getImsi() {
        return imsi;
    }

    public void setImsi(String imsi) {
        this.imsi = imsi;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    /** A channel that overrides the manifest's; none unless set. */
    public String getChannel() {
        return channel;
    }

    public int getAreaId() {
        return areaId;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setVerified(boolean verified) {
        this.verified = verified;
    }

    /** The app has ended: the login state of this run is dropped. */
    public void onAppExit() {
        // Only these two flags are reset; address, favorites, categories and every other field
        // keep their values.
        enabled = false;
        verified = false;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isVerified() {
        return verified;
    }

    public boolean isClosed() {
        return closed;
    }

    public void setClosed(boolean closed) {
        this.closed = closed;
    }

    public String getImageHost() {
        return imageHost;
    }

    public void setImageHost(String imageHost) {
        this.imageHost = imageHost;
    }

    public String getChannelPaths() {
        return channelPaths;
    }

    public void setChannelPaths(String channelPaths) {
        this.channelPaths = channelPaths;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public ArrayList getCategories() {
        return categories;
    }

    public void setCategories(ArrayList categories) {
        // Replaces the list reference, and later findCategoryById calls search the new list.
        this.categories = categories;
    }

    /** The news category with this id among those loaded, or null. */
    public Category findCategoryById(int id) {
        // With null categories the result is null, not an exception. Each element is cast to
        // Category, so a list holding anything else throws ClassCastException. The first match
        // wins: for ids [3, 7, 3], id 3 returns the first element.
        if (categories != null) {
            for (Object c : categories) {
                if (((Category) c).getId() == id) {
                    return (Category) c;
                }
            }
        }
        return null;
    }

    public int getDrawChances() {
        return drawChances;
    }

    public void setDrawChances(int drawChances) {
        this.drawChances = drawChances;
    }

    public String getLotteryRulesPage() {
        return lotteryRulesPage;
    }

    public ArrayList getPrizePictures() {
        return prizePictures;
    }

    public void setPrizePictures(ArrayList prizePictures) {
        this.prizePictures = prizePictures;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    /** The user's address; an empty one until the account is loaded, and again after logout clears it. */
    public Address getAddress() {
        // Created on demand and kept, so this never returns null. After setAddress(null), the next
        // call makes a fresh empty Address.
        if (address == null) {
            address = new Address();
        }
        return address;
    }

    public void setAddress(Address address) {
        this.address = address;
    }

    public ArrayList getAddressList() {
        return addressList;
    }

    public void setAddressList(ArrayList addressList) {
        this.addressList = addressList;
    }

    public int getLastIndex() {
        return lastIndex;
    }

    public void setLastIndex(int lastIndex) {
        this.lastIndex = lastIndex;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public boolean isAutoRefresh() {
        return autoRefresh;
    }

    public void setAutoRefresh(boolean autoRefresh) {
        this.autoRefresh = autoRefresh;
    }

    public ArrayList getFavorites() {
        return favorites;
    }

    public void setFavorites(ArrayList favorites) {
        this.favorites = favorites;
    }

    public void setAreaId(int areaId) {
        this.areaId = areaId;
    }

    public int getSignedDays() {
        return signedDays;
    }

    public void setSignedDays(int signedDays) {
        this.signedDays = signedDays;
    }

    public boolean isSignedToday() {
        return signedToday;
    }

    public void setSignedToday(boolean signedToday) {
        this.signedToday = signedToday;
    }

    public int getSignInScore() {
        return signInScore;
    }

    public void setSignInScore(int signInScore) {
        this.signInScore = signInScore;
    }

    public ItemPage getProfile() {
        return profile;
    }

    public void setProfile(ItemPage profile) {
        this.profile = profile;
    }

    public ArrayList<CheckInRecord> getHistory() {
        return history;
    }

    public void setHistory(ArrayList<CheckInRecord> history) {
        this.history = history;
    }

    public void setLotteryRulesPage(String lotteryRulesPage) {
        this.lotteryRulesPage = lotteryRulesPage;
    }

    public ArrayList<ContentItem> getBanners() {
        return banners;
    }

    public void setBanners(ArrayList<ContentItem> banners) {
        this.banners = banners;
    }

    /** Adds the categories saved as {categoryId, categoryName, categoryParentId, areaId} to items. */
    public void fillCategories(List items, JSONArray saved) throws JSONException {
        // Appends to items without clearing them, so two calls with the same array add every entry
        // twice. categoryId and categoryName are required: getInt and getString throw
        // JSONException when either is missing, and any categories added before that stay in
        // items. For example, {categoryId:5, categoryName:"x"} adds category 5 with parent 0 and
        // area 0, because optInt falls back to 0.
        for (int i = 0; i < saved.length(); i++) {
            JSONObject json = saved.getJSONObject(i);
            Category category = new Category();
            category.setId(json.getInt("categoryId"));
            category.setName(json.getString("categoryName"));
            category.setParentId(json.optInt("categoryParentId"));
            category.setAreaId(json.optInt("areaId"));
            // Every restored category comes back marked selected.
            category.setIsSelected(true);
            items.add(category);
        }
    }
}
