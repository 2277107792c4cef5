/*
 * Drives MovieDetailsActivity against the local API server through the extras StandInTest.open
 * supplies. It checks what the screen builds from the movie info reply: the text fields, the
 * quality buttons and their URLs, the player the Play button opens, downloads with their
 * notification, the stored favourite and the recommended list. Tests that need the reply applied
 * wait for it first.
 */
package com.jalroza.dragonmini;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.VideoView;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class MovieDetailsActivityTest extends StandInTest {

    private static String text(MovieDetailsActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static MovieDetailsActivity infoShown(MovieDetailsActivity activity) throws InterruptedException {
        // A non-empty description is taken as the sign that the info reply has been applied to the
        // screen.
        waitFor(() -> !text(activity, R.id.txt_desc).isEmpty());
        return activity;
    }

    @Test
    public void showsTheMovieInfoFromTheApi() throws Exception {
        MovieDetailsActivity activity = infoShown(open(11, "Big River", "1080p", 1).get());

        assertEquals("Big River", ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle().toString());
        assertEquals("Big River", text(activity, R.id.txt_title));
        assertEquals("Two brothers row a raft down the river.", text(activity, R.id.txt_desc));
        assertEquals("Date: 2019-05-01", text(activity, R.id.txt_date));
        assertEquals("Length: 118 min", text(activity, R.id.txt_duration));
        assertEquals("Rating: 7.4", text(activity, R.id.txt_rate));
        // The MPAA view includes its leading " | " separator.
        assertEquals(" | PG-13", text(activity, R.id.txt_mpaa));
        assertEquals("Cast: Ann Lee, Tom Hale", text(activity, R.id.txt_cast));
        assertEquals("Drama", text(activity, R.id.txt_genre));
        // For movie 11 the checked button is 1080p, the quality named in the opening URL.
        assertEquals(R.id.btn_1080p, ((RadioGroup) activity.findViewById(R.id.segmented)).getCheckedRadioButtonId());
    }

    @Test
    public void replyLackingAFieldLeavesTheScreenUp() throws Exception {
        // Movie 13's reply lacks a field: the fields it has still show, the rating stays empty, no
        // quality is checked, and the screen stays open.
        MovieDetailsActivity activity = infoShown(open(13, "Quiet Harbour", "480p", 1).get());

        assertEquals("Length: 104 min", text(activity, R.id.txt_duration));
        assertEquals("", text(activity, R.id.txt_rate));
        assertEquals(-1, ((RadioGroup) activity.findViewById(R.id.segmented)).getCheckedRadioButtonId());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void blankQualityIsDimmedAndPlaySendsTheChosenOne() throws Exception {
        MovieDetailsActivity activity = open(12, "Night Train", "720p", 1).get();
        RadioGroup group = (RadioGroup) activity.findViewById(R.id.segmented);
        // Waits on the checked quality instead of the description, since the quality buttons are
        // what this case inspects.
        waitFor(() -> group.getCheckedRadioButtonId() != -1);

        assertEquals(R.id.btn_720p, group.getCheckedRadioButtonId());
        RadioButton hd = (RadioButton) activity.findViewById(R.id.btn_1080p);
        // Movie 12 has no 1080p quality, so that button is dimmed to 0.4 alpha and made
        // unclickable, while the checked 720p shows green text.
        assertEquals(0.4f, hd.getAlpha(), 0f);
        assertFalse(hd.isClickable());
        assertEquals(Color.GREEN, ((RadioButton) activity.findViewById(R.id.btn_720p)).getCurrentTextColor());
        activity.findViewById(R.id.btn_play).performClick();
        // getNextStartedActivity hands back each started intent once, so the later check sees only
        // the intent of the second Play.
        assertEquals(base + "/files/movie.mp4?q=720p", shadowOf(activity).getNextStartedActivity().getStringExtra("MOVIE_URL"));

        // Picking 480p changes the URL that Play sends from q=720p to q=480p.
        activity.findViewById(R.id.btn_480p).performClick();
        activity.findViewById(R.id.btn_play).performClick();
        assertEquals(base + "/files/movie.mp4?q=480p", shadowOf(activity).getNextStartedActivity().getStringExtra("MOVIE_URL"));
    }

    @Test
    public void playOpensThePlayerOfTheDefaultPlayerSetting() throws Exception {
        // Runs first with no DEFAULT_PLAYER stored, which opens VlcVideoActivity, then again after
        // the loop body stores 0, which opens MovieExoVideoActivity.
        for (int player : new int[]{1, 0}) {
            MovieDetailsActivity activity = infoShown(open(11, "Big River", "1080p", 1).get());
            activity.findViewById(R.id.btn_play).performClick();
            Intent intent = shadowOf(activity).getNextStartedActivity();
            Class<? extends MovieExoVideoActivity> playerClass = player == 1 ? VlcVideoActivity.class : MovieExoVideoActivity.class;

            assertEquals(playerClass.getName(), intent.getComponent().getClassName());
            // Besides the player class, the intent carries MODE 1, the movie id and a subtitle URL
            // on the same server.
            assertEquals(1, intent.getIntExtra("MODE", 0));
            assertEquals(11, intent.getIntExtra("MOVIE_ID", 0));
            assertEquals(base + "/files/movie.srt", intent.getStringExtra("SUBTITLE_URL"));
            // Builds the player from that intent to show the URL reaches its VideoView.
            MovieExoVideoActivity playerScreen = Robolectric.buildActivity(playerClass, intent).setup().get();
            assertEquals(base + "/files/movie.mp4?q=1080p", shadowOf((VideoView) playerScreen.findViewById(R.id.video_view)).getVideoURIString());
            // Written to the same "diptv" file that StandInTest writes API_BASE_URL to.
            activity.getSharedPreferences("diptv", Context.MODE_PRIVATE).edit().putInt("DEFAULT_PLAYER", 0).commit();
        }
    }

    @Test
    public void downloadSavesTheChosenUrlUnderTitleAndId() throws Exception {
        File folder = Files.createTempDirectory("downloads").toFile();
        // The download folder is read from the "pref" preferences, a file apart from "diptv".
        RuntimeEnvironment.getApplication().getSharedPreferences("pref", Context.MODE_PRIVATE).edit().putString("RECORD_DIRECTORY", folder.getPath()).commit();
        MovieDetailsActivity activity = infoShown(open(12, "Night Train", "720p", 1).get());
        Button download = (Button) activity.findViewById(R.id.btn_download);
        download.performClick();

        assertEquals("Downloading", download.getText().toString());
        // The click listener is removed while downloading, so further taps do nothing.
        assertFalse(download.hasOnClickListeners());
        // The file name joins title and id, giving "Night Train-12.mp4" here.
        File file = new File(folder, "Night Train-12.mp4");
        byte[] served = Files.readAllBytes(new File("stubs/server/files/movie.mp4").toPath());
        // Waits until the file has the served size, then compares every byte.
        waitFor(() -> file.length() == served.length);
        assertArrayEquals(served, Files.readAllBytes(file.toPath()));
        NotificationManager notifications = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals("Download in progress", shadowOf(notifications).getNotification(1).extras.getString("android.text"));
        assertEquals(R.mipmap.ic_item_downloads, shadowOf(notifications).getNotification(1).getSmallIcon().getResId());
    }

    @Test
    public void failedDownloadClearsTheNotificationAndLetsTheButtonRetry() throws Exception {
        MovieDetailsActivity activity = infoShown(open(12, "Night Train", "720p", 1).get());
        Button download = (Button) activity.findViewById(R.id.btn_download);
        // With the server stopped, the download cannot connect and fails.
        stopStandIn();
        download.performClick();
        waitFor(() -> download.getText().toString().equals("DOWNLOAD"));

        // No notification is left behind after the failure.
        assertTrue(shadowOf((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().isEmpty());
        // The listener is back, so a second click starts another download.
        download.performClick();
        assertEquals("Downloading", download.getText().toString());
    }

    @Test
    public void favoritesButtonTogglesTheStoredMovie() throws Exception {
        MovieDetailsActivity activity = open(21, "Paper Boats", "720p", 2).get();
        Button favorites = (Button) activity.findViewById(R.id.btn_add_to_favorites);
        // The add label shows because movie 21 is not yet stored.
        assertEquals("ADD TO FAVORITES", favorites.getText().toString());
        favorites.performClick();
        assertEquals("REMOVE FROM FAVORITES", favorites.getText().toString());
        assertTrue(MyApplication.database.isFavorite(21));

        // A second screen for the same movie reads the stored state, so it opens with the remove
        // label.
        Button reopened = (Button) open(21, "Paper Boats", "720p", 2).get().findViewById(R.id.btn_add_to_favorites);
        assertEquals("REMOVE FROM FAVORITES", reopened.getText().toString());
        reopened.performClick();
        assertEquals("ADD TO FAVORITES", reopened.getText().toString());
        assertFalse(MyApplication.database.isFavorite(21));
    }

    @Test
    public void recommendedListsTheCategoryWithoutTheCurrentMovieAndOpensATappedOne() throws Exception {
        MovieDetailsActivity activity = open(11, "Big River", "1080p", 1).get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.rv_recommended);
        // Movie 11's category leaves two recommendations once the movie itself is left out;
        // waiting on the child count too makes sure the rows are laid out before they are read.
        waitFor(() -> list.getAdapter().getItemCount() == 2 && list.getChildCount() == 2);

        assertEquals("Night Train", ((TextView) list.getChildAt(0).findViewById(R.id.txtTitle)).getText().toString());
        assertEquals("Quiet Harbour", ((TextView) list.getChildAt(1).findViewById(R.id.txtTitle)).getText().toString());
        // The poster has been fetched and decoded into a bitmap.
        assertNotNull(((BitmapDrawable) ((ImageView) list.getChildAt(0).findViewById(R.id.image)).getDrawable()).getBitmap());
        // Tapping a row opens a new details screen with that movie's id, title and URL.
        list.getChildAt(0).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(MovieDetailsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(12, intent.getIntExtra("MOVIE_ID", 0));
        assertEquals("Night Train", intent.getStringExtra("MOVIE_TITLE"));
        assertEquals(base + "/files/movie.mp4?q=720p", intent.getStringExtra("MOVIE_URL"));

        // The toolbar's home item closes the screen.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }
}
