/*
 * Fetches a category list (mode=packages) and a stream list (mode=channels) from the API endpoint
 * through the shared Volley queue, and stores each parsed entry as a row through
 * MyApplication.database. loadAll clears stored data, then queues both GET requests, and each
 * response goes to its own parser. Each parser skips entries it can't read, and the stream parser
 * reports success through onLoaded. A network error on either request, or a body that is not a
 * JSON array, calls onError. Because the two requests report independently, a caller can receive
 * onError and then onLoaded, or onError twice, for one load.
 */
package com.jalroza.dragonmini;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ContentLoader {
    public Boolean ready = false;
    /**
     * A fresh ApiUrls per loader; getApiEndpoint rebuilds the base, including any preference
     * override, for each request.
     */
    ApiUrls urls = new ApiUrls();
    private LoadCallback callback;
    private Context context = MyApplication.getAppContext();
    /**
     * Set true once category parsing has walked the whole array; loadAll does not reset it.
     */
    private Boolean categoriesLoaded = false;
    /**
     * Used only by loadAll to clear stored data; parsed rows are written through
     * MyApplication.database instead.
     */
    private Database database;
    private Handler handler;
    private RequestQueue requestQueue;
    private Boolean streamsLoaded = false;
    private VolleyManager volleyManager;

    /**
     * onError can fire once per failed request, and onLoaded comes only from a stream response
     * that parsed as an array.
     */
    public interface LoadCallback {
        void onError();
        void onLoaded();
    }

    public ContentLoader(LoadCallback callback) {
        this.callback = callback;
        this.database = new Database(this.context);
        this.volleyManager = VolleyManager.getInstance();
        this.requestQueue = this.volleyManager.getRequestQueue();
        // The no-argument Handler binds to the constructing thread's Looper, so the loader must be
        // created on a thread that has one, such as the main thread.
        this.handler = new Handler();
    }

    /**
     * A body that is not a JSON array reaches the outer catch and calls onError. categoriesLoaded
     * is set only once every entry has been visited.
     */
    private void parseCategories(String response) {
        try {
            JSONArray jsonArray = new JSONArray(response);
            for (int i = 0; i < jsonArray.length(); i++) {
                // entries that fail to parse are skipped
                try {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    Category category = new Category();
                    // getInt and getString throw when a key is missing or not convertible, so the
                    // inner catch drops the whole entry rather than storing a partial row.
                    category.id = jsonObject.getInt("id");
                    category.categoryName = jsonObject.getString("category_name");
                    category.categoryIcon = jsonObject.getString("category_icon");
                    category.viewOrder = jsonObject.getInt("view_order");
                    category.parent = jsonObject.getInt("parent");
                    MyApplication.database.addCategory(category);
                } catch (Exception ignored) {
                }
            }
            this.categoriesLoaded = true;
        } catch (Exception e) {
            this.callback.onError();
        }
    }

    private void parseStreams(String response) {
        // The full response body is logged before parsing.
        Log.i("Content", response);
        try {
            JSONArray jsonArray = new JSONArray(response);
            for (int i = 0; i < jsonArray.length(); i++) {
                // entries that fail to parse are skipped
                try {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    Stream stream = new Stream();
                    stream.id = jsonObject.getInt("id");
                    stream.displayName = jsonObject.getString("stream_display_name");
                    stream.icon = jsonObject.getString("stream_icon");
                    stream.viewOrder = jsonObject.getInt("view_order");
                    // A missing or non-numeric category_id keeps the stream with category 0
                    // instead of dropping it.
                    try {
                        stream.categoryId = jsonObject.getInt("category_id");
                    } catch (Exception e) {
                        stream.categoryId = 0;
                    }
                    // Every stream is stored with status 0, whatever the response contains.
                    stream.status = 0;
                    MyApplication.database.addStream(stream);
                } catch (Exception ignored) {
                }
            }
        } catch (JSONException e) {
            // Only a body that is not a JSON array reaches this catch; onError is called, and the
            // return skips streamsLoaded and onLoaded. By contrast, "[]" parses, stores nothing
            // and still calls onLoaded.
            e.printStackTrace();
            this.callback.onError();
            return;
        }
        this.streamsLoaded = true;
        this.callback.onLoaded();
    }

    private void requestChannels() {
        String mac = MyApplication.getMacAddress();
        // fall back to the interface addresses when no real MAC address is reported
        if (mac == null || mac.equals("02:00:00:00:00:00")) {
            mac = MyApplication.getInterfaceMacAddress("wlan0");
        }
        if (mac == "") {
            mac = MyApplication.getInterfaceMacAddress("eth0");
        }
        // The query carries the activation code, serial number, chosen MAC address and IP address,
        // concatenated as they are.
        String url = this.urls.getApiEndpoint() + "?mode=channels&code=" + ActivationCode.getInstance().code + "&sn=" + MyApplication.getSerialNumber() + "&mac=" + mac + "&ip=" + MyApplication.getIpAddress();
        StringRequest request = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.i("response channels---", response);
                // Volley delivers responses on the main thread by default, so parsing and each
                // database insert run there.
                parseStreams(response);
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                callback.onError();
            }
        });
        // 60 seconds becomes 60000 ms with zero retries, so there is one attempt, and a server
        // silent for 60 s produces a single onError.
        request.setRetryPolicy(new DefaultRetryPolicy((int) TimeUnit.SECONDS.toMillis(60L), 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        this.requestQueue.add(request);
    }

    private void requestPackages() {
        String mac = MyApplication.getMacAddress();
        // fall back to the interface addresses when no real MAC address is reported
        if (mac == null || mac.equals("02:00:00:00:00:00")) {
            mac = MyApplication.getInterfaceMacAddress("wlan0");
        }
        if (mac == "") {
            mac = MyApplication.getInterfaceMacAddress("eth0");
        }
        // Same query as requestChannels except for mode=packages.
        String url = this.urls.getApiEndpoint() + "?mode=packages&code=" + ActivationCode.getInstance().code + "&sn=" + MyApplication.getSerialNumber() + "&mac=" + mac + "&ip=" + MyApplication.getIpAddress();
        StringRequest request = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.i("response------------", response);
                // parseCategories never calls onLoaded, so a successful category response alone
                // sends the caller no signal.
                parseCategories(response);
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                callback.onError();
            }
        });
        request.setRetryPolicy(new DefaultRetryPolicy((int) TimeUnit.SECONDS.toMillis(60L), 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        this.requestQueue.add(request);
    }

    /**
     * The stored data is cleared before both requests are queued together; they can complete in
     * either order. Only the stream response calls onLoaded, so categories may still be loading
     * when it fires.
     */
    public void loadAll() {
        this.database.clearAll();
        requestPackages();
        requestChannels();
    }
}
