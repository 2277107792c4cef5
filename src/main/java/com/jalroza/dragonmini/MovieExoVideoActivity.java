/*
 * Plays the MOVIE_URL intent extra in the layout's VideoView as soon as the screen is created.
 */
package com.jalroza.dragonmini;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.VideoView;

/**
 * Plays the MOVIE_URL of its intent. The Exo engine is not part of this build: the platform's
 * VideoView stands in for it.
 */
public class MovieExoVideoActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);
        VideoView videoView = (VideoView) findViewById(R.id.video_view);
        videoView.setVideoURI(Uri.parse(getIntent().getStringExtra("MOVIE_URL")));
        // VideoView defers the actual start until the stream is prepared, so calling start right
        // after setVideoURI is enough.
        videoView.start();
    }
}
