/*
 * Shows one movie's details screen: it fills the title and poster from the launching intent, then
 * asks the server for the movie's info and stream links. When that reply arrives, it fills the
 * text views and sets up the quality selector, which keeps movieUrl pointing at the chosen stream.
 * The play, download and favorites buttons read that shared state when clicked. Each time the
 * screen starts, it reloads a horizontal list of other movies from the same category, and tapping
 * one opens a new instance of this screen.
 */
package com.jalroza.dragonmini;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.NotificationCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.NetworkImageView;
import com.downloader.core.DownloadCallback;
import com.downloader.core.DownloadError;
import com.downloader.core.Downloader;
import com.downloader.core.Request;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import me.grantland.widget.AutofitTextView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MovieDetailsActivity extends AppCompatActivity {

    private NetworkImageView posterImage;
    private TextView titleView, rateView, mpaaView, durationView, genreView, castView, descriptionView, dateView;
    private Button playButton, downloadButton,favoritesButton;
    /**
     * Kept so a failed download can re-attach the same click handler after the button was
     * disarmed.
     */
    private View.OnClickListener downloadListener;
    String movieImageUrl, movieTitle;
    private int movieId;
    private Toolbar toolbar;
    /**
     * movieUrl starts as the intent's MOVIE_URL and is replaced by the quality selector once
     * stream links load; subtitleUrl stays null until the info reply sets it.
     */
    private String movieUrl, subtitleUrl;
    private SegmentedGroup segmentedGroup;
    private RadioButton radio480p, radio720p, radio1080p;
    /**
     * Null until the movie-info reply arrives; maps quality keys such as "720p" to stream links.
     */
    private JSONObject streamUrls;
    private RecyclerView recommendedList;
    /**
     * Backing list for the adapter; loadRecommended replaces the reference with each fetched list.
     */
    private List<Movie> movies;
    private MovieAdapter adapter;
    private VolleyManager volleySingleton;
    private ImageLoader imageLoader;
    /**
     * Falls back to 0 when the intent has no CATEGORY_ID, which is the case when a recommended
     * item opens this screen.
     */
    private int categoryId = 0;


    /**
     * Must run only after streamUrls is set, because every branch reads it.
     */
    private void setupQualitySelector() {
        Log.i("MOVIE URL", "Enter");
        // The listener is registered before any check() call below, so the default selection also
        // runs through it and sets movieUrl. If a key lookup throws, movieUrl keeps its previous
        // value.
        segmentedGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {

                    case R.id.btn_480p:
                        try {
                            movieUrl = streamUrls.getString("480p");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                    case R.id.btn_720p:
                        try {
                            movieUrl = streamUrls.getString("720p");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                    case R.id.btn_1080p:
                        try {
                            movieUrl = streamUrls.getString("1080p");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                }
                Log.i("MOVIE URL", movieUrl);


            }
        });
        // Child indexes 0, 1 and 2 are treated as the 480p, 720p and 1080p buttons. A quality
        // counts as available only if its key exists and its text is not blank after trimming.
        // Missing or blank ones are dimmed to 0.4 alpha and made non-clickable.
        try {
            if (streamUrls.has("480p") && !(streamUrls.getString("480p").trim().length() == 0)) {
                radio480p.setTextColor(Color.GREEN);
                radio480p.setFocusable(true);
                segmentedGroup.getChildAt(0).setAlpha(1.0f);
            } else {
                segmentedGroup.getChildAt(0).setClickable(false);
                segmentedGroup.getChildAt(0).setAlpha(0.4f);
                radio480p.setTextColor(Color.BLACK);
            }
            if (streamUrls.has("720p") && !(streamUrls.getString("720p").trim().length() == 0)) {
                radio720p.setTextColor(Color.GREEN);
                radio720p.setFocusable(true);
                segmentedGroup.getChildAt(1).setAlpha(1.0f);
            } else {
                segmentedGroup.getChildAt(1).setClickable(false);
                segmentedGroup.getChildAt(1).setAlpha(0.4f);
                radio720p.setTextColor(Color.BLACK);
            }
            if (streamUrls.has("1080p") && !(streamUrls.getString("1080p").trim().length() == 0)) {
                radio1080p.setTextColor(Color.GREEN);
                radio1080p.setFocusable(true);
                segmentedGroup.getChildAt(2).setAlpha(1.0f);
            } else {
                segmentedGroup.getChildAt(2).setClickable(false);
                segmentedGroup.getChildAt(2).setAlpha(0.4f);
                radio1080p.setTextColor(Color.BLACK);
            }

            // Picks the highest available quality. For example, if 1080p is blank but 720p and
            // 480p are set, 720p is checked and movieUrl becomes its link. If none are available,
            // nothing is checked and the intent's URL stays in use.
            if (streamUrls.has("1080p") && streamUrls.getString("1080p").trim().length() > 0) {
                segmentedGroup.check(R.id.btn_1080p);
            } else if (streamUrls.has("720p") && streamUrls.getString("720p").trim().length() > 0) {
                segmentedGroup.check(R.id.btn_720p);
            } else if (streamUrls.has("480p") && streamUrls.getString("480p").trim().length() > 0) {
                segmentedGroup.check(R.id.btn_480p);
            }
        } catch (Exception ex) {
            Log.i("URLS ERROR", "" + ex.toString());
        }
    }

    /**
     * The fetch completes through a callback, so the adapter is notified only after the list
     * arrives.
     */
    private void loadRecommended() {
        Log.i("CATEGORY_ID", "" + categoryId);
        MovieFetcher movieFetcher = new MovieFetcher();
        movieFetcher.setOnMoviesLoadedListener(new MovieFetcher.OnMoviesLoadedListener() {
            @Override
            public void onMoviesLoaded(List<Movie> moviesList) {
                // The adapter reads the movies field, so swapping the reference here plus
                // notifyDataSetChanged shows the new list.
                movies = moviesList;
                // Drops the movie already on screen from its own recommendations. Breaking right
                // after remove ends the loop before the iterator checks for modification again.
                for(Movie movie: moviesList){
                    if(movie.id == movieId){
                        moviesList.remove(movie);
                        break;
                    }
                }

                Log.i("Movies Count", "" + moviesList.size());
                adapter.notifyDataSetChanged();
            }
        });
        movieFetcher.load(categoryId, "all", "all");
    }

    /**
     * Saves the stream currently in movieUrl, so the selected quality decides what is downloaded.
     */
    private void downloadMovie() {

        MyApplication.initDownloader();
        // The folder comes from the "pref" preferences, defaulting to IPTV_Downloads under
        // external storage. mkdir creates only the last folder level.
        String recordDir = getSharedPreferences("pref", MODE_APPEND).getString("RECORD_DIRECTORY", Environment.getExternalStorageDirectory() + File.separator + "IPTV_Downloads");
        File file = new File(recordDir);
        if(!file.exists()){
            file.mkdir();
        }
        // The file is named from the title and id, e.g. title "Up" with id 42 gives "Up-42.mp4".
        Request request = new Request.Builder().setTitle(movieTitle+"-"+movieId+".mp4").setUri(movieUrl).setFolder(file).build();
        Downloader.getInstance().download(request, movieUrl, new DownloadCallback() {
            @Override
            public void onStarted() {
                Log.i("Downloader", "Started");
                // The notification id used here is 1, the same id onFailed cancels.
                showDownloadNotification();

            }

            @Override
            public void onConnected(long total, boolean resumable) {
            }

            @Override
            public void onProgress(long downloaded, long total, int percent) {
                Log.i("Downloader", ""+percent);
            }

            // Undoes what the click handler did: removes the progress notification, restores the
            // label and re-attaches downloadListener, so the user can try again.
            @Override
            public void onFailed(DownloadError e) {
                Log.i("Downloader", ""+e.getMessage());
                ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).cancel(1);
                downloadButton.setText("DOWNLOAD");
                downloadButton.setOnClickListener(downloadListener);

            }

            @Override
            public void onConnecting() {

            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onPaused() {
            }

            @Override
            public void onCanceled() {
            }
        });
    }

    /**
     * setProgress(0, 0, true) shows an indeterminate bar, since no percentage is pushed to the
     * notification.
     */
    private  void showDownloadNotification(){
        int id = 1;
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
        builder.setContentTitle("My app").setSmallIcon(R.mipmap.ic_item_downloads)
                .setContentText("Download in progress");
        builder.setProgress(0,0,true);
        notificationManager.notify(id, builder.build());
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_movie_details);

        posterImage = (NetworkImageView) findViewById(R.id.img_movie);
        titleView = (TextView) findViewById(R.id.txt_title);
        durationView = (TextView) findViewById(R.id.txt_duration);
        genreView = (TextView) findViewById(R.id.txt_genre);
        castView = (TextView) findViewById(R.id.txt_cast);
        rateView = (TextView) findViewById(R.id.txt_rate);
        mpaaView = (TextView) findViewById(R.id.txt_mpaa);
        descriptionView = (TextView) findViewById(R.id.txt_desc);
        dateView = (TextView) findViewById(R.id.txt_date);
        playButton = (Button) findViewById(R.id.btn_play);
        downloadButton = (Button) findViewById(R.id.btn_download);
        favoritesButton = (Button) findViewById(R.id.btn_add_to_favorites);

        radio480p = (RadioButton) findViewById(R.id.btn_480p);
        radio720p = (RadioButton) findViewById(R.id.btn_720p);
        radio1080p = (RadioButton) findViewById(R.id.btn_1080p);

        volleySingleton = VolleyManager.getInstance();
        imageLoader = VolleyManager.getInstance().getImageLoader();
        movies = new ArrayList<>();
        recommendedList = (RecyclerView) findViewById(R.id.rv_recommended);
        recommendedList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        adapter = new MovieAdapter();
        recommendedList.setAdapter(adapter);


        // MOVIE_ID defaults to -1 when missing; that value is still used for favorites and the
        // info request.
        movieId = getIntent().getIntExtra("MOVIE_ID", -1);
        movieUrl = getIntent().getStringExtra("MOVIE_URL");
        categoryId = getIntent().getIntExtra("CATEGORY_ID", 0);

        segmentedGroup = (SegmentedGroup) findViewById(R.id.segmented);

        SharedPreferences prefs = getSharedPreferences("diptv",
                MODE_APPEND);
        // Read once when the screen is created, so changing the setting takes effect on the next
        // visit. Default 1 means the VLC activity.
        final int defaultPlayer = prefs.getInt("DEFAULT_PLAYER", 1);
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The Exo activity is the starting choice, so any stored value other than 0 or 1
                // also plays with it.
                Intent intent = new Intent(getApplicationContext(), MovieExoVideoActivity.class);
                switch (defaultPlayer){
                    case  0:
                        intent = new Intent(getApplicationContext(), MovieExoVideoActivity.class);
                        break;
                    case  1:
                        intent = new Intent(getApplicationContext(), VlcVideoActivity.class);
                        break;
                }
                intent.putExtra("MODE", 1);
                intent.putExtra("MOVIE_ID", movieId);
                // Read at click time, so the quality picked in the selector is what gets played.
                // SUBTITLE_URL may be null if the info reply has not arrived or failed.
                intent.putExtra("MOVIE_URL", movieUrl);
                intent.putExtra("SUBTITLE_URL", subtitleUrl);
                startActivity(intent);
            }
        });

        downloadButton.setOnClickListener(downloadListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                downloadMovie();
                downloadButton.setText("Downloading");
                // Clearing the listener allows one download at a time; a failed one sets it back.
                downloadButton.setOnClickListener(null);
            }
        });

        // Sets the starting label only; the layout's own text stands when the movie is not a
        // favorite.
        if(MyApplication.database.isFavorite(movieId)){
            favoritesButton.setText("REMOVE FROM FAVORITES");

        }

        favoritesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks the database on every click rather than caching state, so the label follows
                // the stored value.
                if(MyApplication.database.isFavorite(movieId) == false){
                    MyApplication.database.addFavorite(movieId);
                    favoritesButton.setText("REMOVE FROM FAVORITES");

                }
                else{
                    MyApplication.database.removeFavorite(movieId);
                    favoritesButton.setText("ADD TO FAVORITES");
                }
            }
        });


        movieTitle = getIntent().getStringExtra("MOVIE_TITLE");
        movieImageUrl = getIntent().getStringExtra("MOVIE_IMAGE_URL");

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(movieTitle);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        posterImage.setImageUrl(movieImageUrl, VolleyManager.getInstance().getImageLoader());
        titleView.setText(movieTitle);

        //Load more info from server
        ApiUrls calls = new ApiUrls();
        String mac = MyApplication.getMacAddress();
        // If the MAC is missing or equal to that fixed value, the wlan0 interface address is tried
        // instead.
        if (mac == null || mac.equals("02:00:00:00:00:00")) {
            mac = MyApplication.getInterfaceMacAddress("wlan0");
        }
        // try other interface then
        if (mac == "") {
            mac = MyApplication.getInterfaceMacAddress("eth0");
        }

        // The query carries the activation code, serial number, MAC and movie id, so the request
        // depends on ActivationCode and MyApplication already holding those values.
        String movieInfoUrl = calls.getApiEndpoint() + "?mode=movies_info&code=" + ActivationCode.getInstance().code+"&sn="+MyApplication.getSerialNumber() +"&mac="+mac+ "&movie_id=" + movieId;
        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(com.android.volley.Request.Method.GET, movieInfoUrl, "", new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                try {
                    // Only the first element of the reply array is used.
                    JSONObject movieInfo = response.getJSONObject(0);
                    Log.i("MOVIE INFO", movieInfo.toString());
                    descriptionView.setText(movieInfo.getString("plot"));
                    dateView.setText("Date: "+movieInfo.getString("release_date"));
                    durationView.setText("Length: "+movieInfo.getString("duration"));
                    rateView.setText("Rating: "+movieInfo.getString("rating"));
                    mpaaView.setText(" | "+movieInfo.getString("MPAA"));
                    castView.setText("Cast: "+movieInfo.getString("cast"));
                    // Each getString throws if its key is missing, which jumps to the catch.
                    // Because the text fields come first, a missing "genre" means streamUrls and
                    // subtitleUrl are never set and the selector is not built.
                    genreView.setText(movieInfo.getString("genre"));

                    streamUrls = movieInfo.getJSONObject("stream_url");
                    subtitleUrl = movieInfo.getString("subtitle");
                    // Called here because streamUrls is only now available.
                    setupQualitySelector();

                } catch (Exception ex) {
                    Log.i("Movie Details Error", ex.getMessage() + "");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });

        // Allows up to 60 seconds for the reply with zero retries.
        jsonArrayRequest.setRetryPolicy(new DefaultRetryPolicy((int) TimeUnit.SECONDS.toMillis(60),
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        VolleyManager.getInstance().getRequestQueue().add(jsonArrayRequest);
        // Gives the play button the initial focus once the screen is built.
        playButton.requestFocus();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow closes this screen and goes back to the one that opened it.
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so returning to this screen fetches the recommendations again.
        loadRecommended();
    }

    /**
     * Uses the raw adapter type, so onBindViewHolder casts each holder to MovieViewHolder. All
     * data comes from the outer movies field.
     */
    class MovieAdapter extends RecyclerView.Adapter {

        public MovieViewHolder createHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.movie_list_item, parent, false);
            return new MovieViewHolder(view);
        }

        public void bindHolder(MovieViewHolder holder, int position) {
            Movie movie = movies.get(position);
            holder.bind(movie);
        }

        @Override
        public int getItemCount() {
            return movies.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindHolder((MovieViewHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }
    }

    /**
     * Each item is fixed at 280 pixels wide with wrapped height, and the whole frame reacts to
     * clicks.
     */
    private class MovieViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private Movie movie;
        public ImageView posterView;
        public AutofitTextView titleView;
        public  int position= 0;
        public MovieViewHolder(View itemView) {
            super(itemView);
            posterView = itemView.findViewById(R.id.image);
            titleView = itemView.findViewById(R.id.txtTitle);
            FrameLayout holder = itemView.findViewById(R.id.holder);
            holder.setLayoutParams(new FrameLayout.LayoutParams(280, ViewGroup.LayoutParams.WRAP_CONTENT));
            holder.setOnClickListener(this);

        }

        /**
         * Holders are recycled, so bind may be called again with another movie before an earlier
         * image load finishes.
         */
        public void bind(Movie _movie) {
            movie = _movie;
            titleView.setText(_movie.title);
            String imageUrl = _movie.image;

            // Images are either remote URLs or inline Base64 data
            if (imageUrl.startsWith("http")) {
                imageLoader = volleySingleton.getImageLoader();
                imageLoader.get(imageUrl, new ImageLoader.ImageListener() {
                    @Override
                    public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
                        // Drops late results for a recycled holder: if this holder was rebound
                        // from movie A to B before A's image arrived, A's bitmap is ignored.
                        // Volley may also call this at once with isImmediate true and a null
                        // bitmap when the image is not cached.
                        if (movie == _movie) {
                            posterView.setImageBitmap(response.getBitmap());
                        }
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                });
            } else {
                try {
                    // Base64 decode errors are caught and ignored, leaving the image view as it
                    // was.
                    byte[] encodeByte = Base64.decode(imageUrl, Base64.DEFAULT);
                    Bitmap bitmap = BitmapFactory.decodeByteArray(encodeByte, 0, encodeByte.length);
                    posterView.setImageBitmap(bitmap);
                } catch (Exception e) {
                }
            }

        }


        @Override
        public void onClick(View v) {
            // Opens another copy of this screen for the tapped movie. No CATEGORY_ID is passed, so
            // its own recommendations use category 0.
            Intent intent = new Intent(MovieDetailsActivity.this, MovieDetailsActivity.class);
            intent.putExtra("MOVIE_ID", movie.id);
            intent.putExtra("MOVIE_TITLE", movie.title);
            intent.putExtra("MOVIE_IMAGE_URL", movie.image);
            intent.putExtra("MOVIE_URL", movie.url);
            startActivity(intent);
        }

    }
}
