/*
 * Wraps one shared AsyncHttpClient behind static entry points that all end in get or post. Each
 * call gives the library the response handler, or a new no-op one when it is null, and then
 * records the handler with its RequestHandle in inFlight through hold. The thread pool's
 * afterExecute hook runs on a worker after every request task. It sweeps finished entries out of
 * inFlight and posts a task to the main looper that releases them. A handler therefore stays
 * reachable until the main thread has handled the messages queued before that task.
 */
package com.ixrivo.szlife.request;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;

import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;
import org.apache.http.protocol.SyncBasicHttpContext;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * The app's one HTTP client. get always GETs and post always POSTs the form; the other names POST
 * the form when there is one and GET the URL when there is none. A null handler ignores the reply.
 */
public class HttpClient2 {

    /**
     * Each request gets its own HTTP context: the library shares one between all requests, and
     * the HTTP client of this build reads the connection of the request from it, so requests at
     * the same time could pick up each other's connection.
     */
    private static final AsyncHttpClient client = new AsyncHttpClient() {
        @Override
        protected RequestHandle sendRequest(DefaultHttpClient httpClient, HttpContext context, HttpUriRequest request,
                String contentType, ResponseHandlerInterface handler, Context androidContext) {
            // Wrapping the shared context in a new BasicHttpContext keeps its attributes readable
            // as defaults, while anything this request sets lands in its own layer;
            // SyncBasicHttpContext makes that layer synchronized.
            return super.sendRequest(httpClient, new SyncBasicHttpContext(new BasicHttpContext(context)), request,
                    contentType, handler, androidContext);
        }
    };

    /**
     * The library hands replies to the main thread through a handler that holds the response
     * handler only weakly, so each one is held here until the messages of its finished request
     * have been handled.
     */
    private static final List<Object[]> inFlight = new ArrayList<Object[]>();

    static {
        // No core threads, no upper bound and a SynchronousQueue: each request goes straight to an
        // idle or new thread and is never queued, and idle threads end after 60 seconds.
        client.setThreadPool(new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60, TimeUnit.SECONDS,
                new SynchronousQueue<Runnable>()) {
            @Override
            protected void afterExecute(Runnable request, Throwable error) {
                // done is filled under the lock but cleared only on the main thread, so the posted
                // Runnable keeps it, and with it the handlers, alive until the main looper reaches
                // it.
                final List<Object[]> done = new ArrayList<Object[]>();
                synchronized (inFlight) {
                    for (Iterator<Object[]> i = inFlight.iterator(); i.hasNext(); ) {
                        Object[] entry = i.next();
                        // Every entry whose request has finished is taken, not only this task's,
                        // because afterExecute gets the Runnable and not its entry.
                        if (((RequestHandle) entry[1]).isFinished()) {
                            done.add(entry);
                            i.remove();
                        }
                    }
                }
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    public void run() {
                        done.clear();
                    }
                });
            }
        });
    }

    public static void get(String url, RequestParams params, AsyncHttpResponseHandler handler) {
        hold(handler, client.get(url, params, orNoOp(handler)));
    }

    public static void post(String url, RequestParams params, AsyncHttpResponseHandler handler) {
        hold(handler, client.post(url, params, orNoOp(handler)));
    }

    /**
     * The entry is removed by the sweep in afterExecute once the handle reports finished; for a
     * null handler it holds null, so the no-op made by orNoOp is not kept.
     */
    private static void hold(AsyncHttpResponseHandler handler, RequestHandle request) {
        synchronized (inFlight) {
            inFlight.add(new Object[] {handler, request});
        }
    }

    /**
     * request, sendRequest, sendTrace and postCached are the same call whatever their names: each
     * only delegates to send.
     */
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

    /**
     * The choice rests on params alone: null GETs the URL as given, and any params object, even an
     * empty one, POSTs; for example send(u, null, h) is get(u, null, h).
     */
    public static void send(String url, RequestParams params, AsyncHttpResponseHandler handler) {
        if (params == null) {
            get(url, null, handler);
        } else {
            post(url, params, handler);
        }
    }

    /**
     * A null handler becomes a plain AsyncHttpResponseHandler, so the library always has a handler
     * to call back.
     */
    private static AsyncHttpResponseHandler orNoOp(AsyncHttpResponseHandler handler) {
        return handler != null ? handler : new AsyncHttpResponseHandler();
    }
}
