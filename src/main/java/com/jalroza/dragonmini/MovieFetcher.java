/*
 * Builds a "movies" query for one category from the device identity, activation code, genre and
 * year. It sends the query through the shared Volley queue and turns the JSON array reply into
 * Movie records for the one registered listener. The listener must be set before the reply
 * arrives, since it is used without a null check, and it hears only of successful replies.
 */
package com.jalroza.dragonmini;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Loads the movies of one category ("movies" mode) and hands them to the listener on the main
 * thread, where Volley delivers its responses.
 */
public class MovieFetcher {
    private OnMoviesLoadedListener listener;

    public interface OnMoviesLoadedListener {
        void onMoviesLoaded(List<Movie> movies);
    }

    public void setOnMoviesLoadedListener(OnMoviesLoadedListener listener) {
        this.listener = listener;
    }

    public void load(int categoryId, String genre, String year) {
        // Falls back from the framework MAC to wlan0 when it is null or the placeholder
        // 02:00:00:00:00:00, then to eth0 when wlan0 gives ""; if both interfaces are missing the
        // query carries an empty mac.
        String mac = MyApplication.getMacAddress();
        if (mac == null || mac.equals("02:00:00:00:00:00")) {
            mac = MyApplication.getInterfaceMacAddress("wlan0");
        }
        if (mac.isEmpty()) {
            mac = MyApplication.getInterfaceMacAddress("eth0");
        }
        // genre and year are appended as passed, so category 1 with "" and "" ends the URL in
        // "&category_id=1&genre=&year=".
        String url = new ApiUrls().getApiEndpoint() + "?mode=movies&code=" + ActivationCode.getInstance().code + "&sn=" + MyApplication.getSerialNumber() + "&mac=" + mac + "&category_id=" + categoryId + "&genre=" + genre + "&year=" + year;
        JsonArrayRequest request = new JsonArrayRequest(url, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                List<Movie> movies = new ArrayList<>();
                // Each entry needs all four fields; one that lacks any is dropped while the rest
                // are kept, so the list can be shorter than the reply.
                for (int i = 0; i < response.length(); i++) {
                    // entries that fail to parse are skipped
                    try {
                        JSONObject jsonObject = response.getJSONObject(i);
                        Movie movie = new Movie();
                        movie.id = jsonObject.getInt("id");
                        movie.title = jsonObject.getString("title");
                        movie.image = jsonObject.getString("image");
                        movie.url = jsonObject.getString("url");
                        movies.add(movie);
                    } catch (Exception ignored) {
                    }
                }
                // Called even when the reply is empty or every entry failed, so the listener may
                // receive an empty list.
                listener.onMoviesLoaded(movies);
            }
        }, new Response.ErrorListener() {
            // Failures are swallowed, so on a network or parse error the listener is never called.
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
        VolleyManager.getInstance().getRequestQueue().add(request);
    }
}
