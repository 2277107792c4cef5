/*
 * Before each test, starts ApiServer on a free port with the file dataFile names and stores its
 * address as API_BASE_URL in the "diptv" preferences; after each test, stops it. waitFor pumps the
 * main looper until a condition holds, and open starts MovieDetailsActivity with one movie's
 * extras.
 */
package com.jalroza.dragonmini;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import apiserver.ApiServer;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the API stand-in of stubs/ on a free port with its shipped data and points the
 * API_BASE_URL setting at it, as the README's start does.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class StandInTest {
    HttpServer server;
    String base;

    @Before
    public void startStandIn() throws Exception {
        // Port 0 lets the system choose a free port, so base is built from the port actually
        // bound.
        server = ApiServer.start(0, dataFile());
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        RuntimeEnvironment.getApplication().getSharedPreferences("diptv", 0).edit().putString("API_BASE_URL", base).commit();
    }

    /**
     * Subclasses override this to serve other data; it is read each time startStandIn runs.
     */
    File dataFile() {
        return new File("stubs/server/data.json");
    }

    @After
    public void stopStandIn() {
        // A zero delay closes the server at once without waiting for open exchanges.
        server.stop(0);
    }

    /** Runs the main looper until the condition holds, for ten seconds at most. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(10)) {
            // Robolectric runs posted main-thread work, such as Volley replies and Handler posts,
            // only when the looper is idled from the test thread, so each pass idles it before
            // checking.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
        }
        // After ten seconds the condition is checked once more, and the test fails with "timed
        // out" if it still does not hold.
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** Opens the details screen as the host does, with the extras of one movie of the data. */
    ActivityController<MovieDetailsActivity> open(int id, String title, String quality, int categoryId) {
        // The image and movie URLs point at files on the same server, the movie URL carrying the
        // quality as q, as in ".../files/movie.mp4?q=720p".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MovieDetailsActivity.class)
                .putExtra("MOVIE_ID", id).putExtra("MOVIE_TITLE", title)
                .putExtra("MOVIE_IMAGE_URL", base + "/files/poster.png")
                .putExtra("MOVIE_URL", base + "/files/movie.mp4?q=" + quality)
                .putExtra("CATEGORY_ID", categoryId);
        // setup takes the screen through create, start, resume and visible before it is returned.
        return Robolectric.buildActivity(MovieDetailsActivity.class, intent).setup();
    }
}
