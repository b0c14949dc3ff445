package com.ixrivo.szlife.model;

import com.cn.welbetro.Category;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * What the running app keeps in memory: screen figures from the splash, device ids read once
 * (IMEI in shareUrl, IMSI in phone, MAC in email, UUID in address), the chosen area (mode), the
 * login state, the content image host (pendingUrl), the channel to site-path table (lastError), the
 * read count, the news categories, lottery chances (offset), prize pictures (ranking) and the
 * lottery rules page (token).
 */
public class SessionData {

    private static final SessionData instance = new SessionData();

    private int rowCount;
    private int colCount;
    private double rating;
    private String shareUrl;
    private String phone;
    private String email;
    private String address;
    private String nickname;
    private int mode = 1;
    private boolean enabled;
    private boolean verified;
    private DisplayImageOptions imageOptions;
    private boolean closed;
    private String pendingUrl;
    private String lastError;
    private int totalCount;
    private ArrayList categories;
    private ArrayList ranking;
    private String token;
    private String keyword;
    private int offset;
    private Address settings;
    private int selectedId;
    private int lastIndex;
    private ArrayList addressList;
    private boolean loading;
    private String city;
    private ArrayList favorites;
    private boolean autoRefresh;
    private boolean debug;
    private int level;
    private ItemPage profile;
    private int pageSize;
    private ArrayList<ContentItem> banners = new ArrayList<ContentItem>();
    private ArrayList<CheckInRecord> history;

    public static SessionData getInstance() {
        return instance;
    }

    public DisplayImageOptions getImageOptions() {
        if (imageOptions == null) {
            imageOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build();
        }
        return imageOptions;
    }

    public int getRowCount() {
        return rowCount;
    }

    public void setRowCount(int rowCount) {
        this.rowCount = rowCount;
    }

    public int getColCount() {
        return colCount;
    }

    public void setColCount(int colCount) {
        this.colCount = colCount;
    }

    public double getRating() {
        return rating;
    }

    public void setRating(double rating) {
        this.rating = rating;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /** A channel that overrides the manifest's; none unless set. */
    public String getNickname() {
        return nickname;
    }

    public int getMode() {
        return mode;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setVerified(boolean verified) {
        this.verified = verified;
    }

    /** The app has ended: the login state of this run is dropped. */
    public void onAppExit() {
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

    public String getPendingUrl() {
        return pendingUrl;
    }

    public void setPendingUrl(String pendingUrl) {
        this.pendingUrl = pendingUrl;
    }

    public String getLastError() {
        return lastError;
    }

    public void setLastError(String lastError) {
        this.lastError = lastError;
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
        this.categories = categories;
    }

    /** The news category with this id among those loaded, or null. */
    public Category findCategoryById(int id) {
        if (categories != null) {
            for (Object c : categories) {
                if (((Category) c).getId() == id) {
                    return (Category) c;
                }
            }
        }
        return null;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public String getToken() {
        return token;
    }

    public ArrayList getRanking() {
        return ranking;
    }

    public void setRanking(ArrayList ranking) {
        this.ranking = ranking;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public int getSelectedId() {
        return selectedId;
    }

    public void setSelectedId(int selectedId) {
        this.selectedId = selectedId;
    }

    /** The user's address; an empty one until the account is loaded, and again after logout clears it. */
    public Address getSettings() {
        if (settings == null) {
            settings = new Address();
        }
        return settings;
    }

    public void setSettings(Address settings) {
        this.settings = settings;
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

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public boolean isDebug() {
        return debug;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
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

    public void setToken(String token) {
        this.token = token;
    }

    public ArrayList<ContentItem> getBanners() {
        return banners;
    }

    public void setBanners(ArrayList<ContentItem> banners) {
        this.banners = banners;
    }

    /** Adds the categories saved as {categoryId, categoryName, categoryParentId, areaId} to items. */
    public void fillCategories(List items, JSONArray saved) throws JSONException {
        for (int i = 0; i < saved.length(); i++) {
            JSONObject json = saved.getJSONObject(i);
            Category category = new Category();
            category.setId(json.getInt("categoryId"));
            category.setName(json.getString("categoryName"));
            category.setParentId(json.optInt("categoryParentId"));
            category.setAreaId(json.optInt("areaId"));
            category.setIsSelected(true);
            items.add(category);
        }
    }
}
