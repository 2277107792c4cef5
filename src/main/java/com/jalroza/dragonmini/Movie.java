/*
 * Plain record of one movie; MovieFetcher fills all four fields from each JSON entry.
 */
package com.jalroza.dragonmini;

public class Movie {
    public int id;
    public String title;
    public String image;
    public String url;
}
