/*
 * Sits between the async HTTP client and a ResponseCallback, forwarding the client's onStart,
 * onSuccess or onFailure, and onFinish calls in that order. prefs() decides whether caching
 * applies at all. onSuccess then checks the body's shape, then the REST code, and only then stores
 * the body, so only successful bodies are kept.
 */
package com.ixrivo.szlife.request;

import android.content.Context;
import android.content.SharedPreferences;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Date;

/**
 * Hands a JSON reply to a ResponseCallback. With a prefs file and a key, a reply whose code says
 * success (returnCode 0, or resultCode "C0000" for the REST services) is kept there with its time,
 * and with replay set the kept body is handed on first, before the request goes out. A body that
 * is no JSON object is a failure.
 */
public class CachedJsonCallback extends AsyncHttpResponseHandler {

    final Context context;
    final String prefFile;
    final String key;
    final boolean replay;
    final ResponseCallback callback;
    final boolean rest;

    public CachedJsonCallback(Context context, String prefFile, String key, ResponseCallback callback) {
        // Replay and rest both default to false.
        this(context, prefFile, key, false, callback, false);
    }

    public CachedJsonCallback(Context context, String prefFile, String key, boolean replay, ResponseCallback callback) {
        this(context, prefFile, key, replay, callback, false);
    }

    public CachedJsonCallback(Context context, String prefFile, String key, boolean replay, ResponseCallback callback,
            boolean rest) {
        this.context = context;
        this.prefFile = prefFile;
        this.key = key;
        this.replay = replay;
        this.callback = callback;
        this.rest = rest;
    }

    private SharedPreferences prefs() {
        // Null when either name is null, in which case caching and replay are skipped and the
        // Context is never asked for preferences.
        return prefFile == null || key == null ? null : context.getSharedPreferences(prefFile, Context.MODE_PRIVATE);
    }

    @Override
    public void onStart() {
        callback.onStart();
        SharedPreferences prefs = prefs();
        // The cached body goes out after callback.onStart but before any network reply. Its time
        // is stored under key plus "_time", for example "news_time" for the key "news". A missing
        // time reads as 0, which gives new Date(0).
        if (replay && prefs != null && prefs.contains(key)) {
            callback.onCacheLoaded(prefs.getString(key, null), new Date(prefs.getLong(key + "_time", 0)));
        }
    }

    @Override
    public void onSuccess(int statusCode, String content) {
        // Checked first, so the later steps always parse a known JSON object.
        if (!isValid(content)) {
            callback.onFailure(statusCode, content);
            return;
        }
        // In REST mode, a valid body without "C0000" fails with its resultCode, which is empty
        // when absent, and is never cached.
        if (rest && !succeeded(content)) {
            callback.onFailure(resultCode(content), content);
            return;
        }
        // One timestamp serves both the stored time and the callback, so a later replay reports
        // the same time.
        Date now = new Date();
        SharedPreferences prefs = prefs();
        // Outside REST mode, a valid body whose returnCode is nonzero or missing still reaches
        // onSuccess, but it is not stored.
        if (prefs != null && succeeded(content)) {
            prefs.edit().putString(key, content).putLong(key + "_time", now.getTime()).commit();
        }
        callback.onSuccess(content, now);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable error, String content) {
        // When no body arrived, the error's string form is passed instead, which is "null" if the
        // error itself is null.
        callback.onFailure(statusCode, content != null ? content : String.valueOf(error));
    }

    @Override
    public void onFinish() {
        callback.onFinish();
    }

    boolean isValid(String content) {
        try {
            // Any exception counts as invalid, not only JSONException.
            new JSONObject(content);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    String resultCode(String content) {
        try {
            return new JSONObject(content).optString("resultCode");
        } catch (JSONException e) {
            return "";
        }
    }

    boolean succeeded(String content) {
        try {
            JSONObject json = new JSONObject(content);
            // A missing returnCode reads as -1, so it fails the test.
            return rest ? "C0000".equals(json.optString("resultCode")) : json.optInt("returnCode", -1) == 0;
        } catch (JSONException e) {
            return false;
        }
    }
}
