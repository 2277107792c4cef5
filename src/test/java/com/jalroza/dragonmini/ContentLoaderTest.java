/*
 * Runs ContentLoader.loadAll against the local API server and checks the LoadCallback calls it
 * makes, recorded in order in calls, along with the rows it stores. Two cases swap in a temporary
 * data file whose fields break one or both requests.
 */
package com.jalroza.dragonmini;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class ContentLoaderTest extends StandInTest {
    private final List<String> calls = new ArrayList<>();
    private File brokenData;

    private final ContentLoader.LoadCallback callback = new ContentLoader.LoadCallback() {
        @Override
        public void onError() {
            calls.add("error");
        }

        @Override
        public void onLoaded() {
            calls.add("loaded");
        }
    };

    @Override
    File dataFile() {
        // startStandIn asks for this file, so brokenData must be set before the server is started
        // again.
        return brokenData != null ? brokenData : super.dataFile();
    }

    /**
     * Flattens a query result to text, with columns joined by commas and each row ended by ';', as
     * in "1,Movies,0;".
     */
    private static String rows(String sql) {
        StringBuilder rows = new StringBuilder();
        try (Cursor cursor = MyApplication.database.getReadableDatabase().rawQuery(sql, null)) {
            while (cursor.moveToNext()) {
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    rows.append(i == 0 ? "" : ",").append(cursor.getString(i));
                }
                rows.append(";");
            }
        }
        return rows.toString();
    }

    @Test
    public void loadAllStoresEveryCategoryAndStreamThenCallsOnLoaded() throws Exception {
        new ContentLoader(callback).loadAll();
        // Waits for both the callback and at least one stored category before reading the tables.
        waitFor(() -> calls.contains("loaded") && !rows("SELECT id FROM categories").isEmpty());

        assertEquals(List.of("loaded"), calls);
        assertEquals("1,Movies,0;2,Kids,0;3,News,0;", rows("SELECT id, category_name, parent FROM categories ORDER BY id"));
        assertEquals("101,News One,3,0;102,Cartoon Time,2,0;103,Open Channel,0,0;",
                rows("SELECT id, display_name, category_id, status FROM streams ORDER BY id"));
    }

    /** Loads from a stand-in answering from the given data until two callbacks have come. */
    private void loadFrom(String data) throws Exception {
        // Stops the server that @Before started so a new one serves the temporary file; the @After
        // stop then shuts down this replacement.
        stopStandIn();
        brokenData = Files.createTempFile("broken", ".json").toFile();
        Files.writeString(brokenData.toPath(), data);
        startStandIn();

        new ContentLoader(callback).loadAll();
        // Two entries mean both requests have reported, which the assertions below depend on.
        waitFor(() -> calls.size() >= 2);
    }

    @Test
    public void replyThatIsNotAJsonArrayCallsOnError() throws Exception {
        // Both fields are strings instead of arrays, so each request reports an error.
        loadFrom("{\"categories\": \"down\", \"streams\": \"down\", \"movies\": []}");
        assertEquals(List.of("error", "error"), calls);
    }

    @Test
    public void failedCategoryRequestCallsOnError() throws Exception {
        loadFrom("{\"streams\": [], \"movies\": []}");
        // Without a categories field that request fails while the empty streams array loads;
        // sorting removes any dependence on which reply arrives first.
        assertEquals(List.of("error", "loaded"), calls.stream().sorted().toList());
    }
}
