/*
 * Holds an array of three attribute ids for an autofit text widget, plus each attribute's index
 * within that array.
 */
package me.grantland.widget;

public final class WidgetStyleables {

    public static final class AutofitTextViewStyleable {

        // Attribute resource ids of the AutofitTextView styleable
        public static final int[] AutofitTextView = {
                2130837694,
                2130837710,
                2130837748
        };

        /**
         * Each index must match its id's position in the array above, so reordering that array
         * requires updating these constants.
         */
        public static final int AutofitTextView_minTextSize = 0;
        public static final int AutofitTextView_precision = 1;
        public static final int AutofitTextView_sizeToFit = 2;
    }

}
