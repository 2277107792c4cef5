package com.jalroza.dragonmini;

/**
 * The VLC player screen. The VLC engine is not part of this build: it plays the MOVIE_URL of its
 * intent in the platform's VideoView, as MovieExoVideoActivity does.
 */
public class VlcVideoActivity extends MovieExoVideoActivity {
}
