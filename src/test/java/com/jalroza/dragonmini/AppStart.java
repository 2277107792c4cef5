/*
 * Opens the details screen for movie 11 against the local API server and waits for it to fill in.
 * It then prints the toolbar title, each text field, the checked quality, the recommended titles
 * and the favourites button label as one block, asserting nothing.
 */
package com.jalroza.dragonmini;

import android.support.v7.widget.RecyclerView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import org.junit.Test;

/**
 * The README's start: Robolectric, the host here, creates MyApplication and opens the details
 * screen of one movie of the stand-in's data, then this prints what the screen shows.
 */
public class AppStart extends StandInTest {

    @Test
    public void start() throws Exception {
        MovieDetailsActivity activity = open(11, "Big River", "1080p", 1).get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.rv_recommended);
        RadioGroup group = (RadioGroup) activity.findViewById(R.id.segmented);
        // Waits for both signs because either may still be empty right after setup; -1 means no
        // quality button is checked yet.
        waitFor(() -> group.getCheckedRadioButtonId() != -1 && list.getChildCount() > 0);

        StringBuilder screen = new StringBuilder("API stand-in: " + base + "\nToolbar: " + activity.getSupportActionBar().getTitle() + "\n");
        // getResourceEntryName labels each line with the id's name, as in "txt_title: Big River".
        for (int id : new int[]{R.id.txt_title, R.id.txt_desc, R.id.txt_date, R.id.txt_duration, R.id.txt_rate, R.id.txt_mpaa, R.id.txt_cast, R.id.txt_genre}) {
            screen.append(activity.getResources().getResourceEntryName(id)).append(": ").append(((TextView) activity.findViewById(id)).getText()).append("\n");
        }
        screen.append("Quality: ").append(((RadioButton) activity.findViewById(group.getCheckedRadioButtonId())).getText()).append("\nRecommended:");
        for (int i = 0; i < list.getChildCount(); i++) {
            // Only rows the RecyclerView has laid out as children are printed.
            screen.append(" [").append(((TextView) list.getChildAt(i).findViewById(R.id.txtTitle)).getText()).append("]");
        }
        screen.append("\nFavourites: ").append(((TextView) activity.findViewById(R.id.btn_add_to_favorites)).getText());
        System.out.println(screen);
    }
}
