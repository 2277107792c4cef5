/*
 * Opens dragonmini.db at schema version 1 with three tables. The categories and streams tables are
 * filled row by row from Category and Stream records, and clearAll empties both together. The
 * favorites table is a set of movie ids that isFavorite, addFavorite and removeFavorite read and
 * change. Every method fetches its own readable or writable database from the helper, so callers
 * hold no connection.
 */
package com.jalroza.dragonmini;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Stores the categories and streams that ContentLoader fetches, and the favourite movies.
 */
public class Database extends SQLiteOpenHelper {

    public Database(Context context) {
        super(context, "dragonmini.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Neither table has a key, so inserting the same id twice stores two rows; clearAll is the
        // only step here that removes them.
        db.execSQL("CREATE TABLE categories (id INTEGER, category_name TEXT, category_icon TEXT, view_order INTEGER, parent INTEGER)");
        db.execSQL("CREATE TABLE streams (id INTEGER, display_name TEXT, icon TEXT, view_order INTEGER, category_id INTEGER, status INTEGER)");
        // movie_id is the primary key, so a second addFavorite for the same id makes insert fail
        // and return -1 instead of adding a duplicate.
        db.execSQL("CREATE TABLE favorites (movie_id INTEGER PRIMARY KEY)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * The favorites table is left alone, so favourites survive this clearing.
     */
    public void clearAll() {
        SQLiteDatabase db = getWritableDatabase();
        db.delete("categories", null, null);
        db.delete("streams", null, null);
    }

    public void addCategory(Category category) {
        ContentValues values = new ContentValues();
        values.put("id", category.id);
        values.put("category_name", category.categoryName);
        values.put("category_icon", category.categoryIcon);
        values.put("view_order", category.viewOrder);
        values.put("parent", category.parent);
        getWritableDatabase().insert("categories", null, values);
    }

    public void addStream(Stream stream) {
        ContentValues values = new ContentValues();
        values.put("id", stream.id);
        values.put("display_name", stream.displayName);
        values.put("icon", stream.icon);
        values.put("view_order", stream.viewOrder);
        values.put("category_id", stream.categoryId);
        values.put("status", stream.status);
        getWritableDatabase().insert("streams", null, values);
    }

    public boolean isFavorite(int movieId) {
        Cursor cursor = getReadableDatabase().query("favorites", null, "movie_id = ?", new String[]{String.valueOf(movieId)}, null, null, null);
        // moveToFirst is true only when at least one row matched, which is how presence is tested.
        boolean favorite = cursor.moveToFirst();
        cursor.close();
        return favorite;
    }

    public void addFavorite(int movieId) {
        ContentValues values = new ContentValues();
        values.put("movie_id", movieId);
        getWritableDatabase().insert("favorites", null, values);
    }

    public void removeFavorite(int movieId) {
        // Deleting an id that is not stored removes nothing and raises no error.
        getWritableDatabase().delete("favorites", "movie_id = ?", new String[]{String.valueOf(movieId)});
    }
}
