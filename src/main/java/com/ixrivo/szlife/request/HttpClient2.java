package com.ixrivo.szlife.request;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

/**
 * The app's one HTTP client. get always GETs and post always POSTs the form; the other names POST
 * the form when there is one and GET the URL when there is none. A null handler ignores the reply.
 */
public class HttpClient2 {

    private static final AsyncHttpClient client = new AsyncHttpClient();

    public static void get(String url, RequestParams params, AsyncHttpResponseHandler handler) {
        client.get(url, params, orNoOp(handler));
    }

    public static void post(String url, RequestParams params, AsyncHttpResponseHandler handler) {
        client.post(url, params, orNoOp(handler));
    }

    public static void request(String url, RequestParams params, AsyncHttpResponseHandler handler) {
        send(url, params, handler);
    }

    public static void sendRequest(String url, RequestParams params, AsyncHttpResponseHandler handler) {
        send(url, params, handler);
    }

    public static void sendTrace(String url, RequestParams params, AsyncHttpResponseHandler handler) {
        send(url, params, handler);
    }

    public static void postCached(String url, RequestParams params, AsyncHttpResponseHandler handler) {
        send(url, params, handler);
    }

    public static void send(String url, RequestParams params, AsyncHttpResponseHandler handler) {
        if (params == null) {
            get(url, null, handler);
        } else {
            post(url, params, handler);
        }
    }

    private static AsyncHttpResponseHandler orNoOp(AsyncHttpResponseHandler handler) {
        return handler != null ? handler : new AsyncHttpResponseHandler();
    }
}
