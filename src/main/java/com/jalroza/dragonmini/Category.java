/*
 * Plain record whose five fields Database.addCategory copies one-to-one into the categories table.
 */
package com.jalroza.dragonmini;

public class Category {
    public int id;
    public String categoryName;
    public String categoryIcon;
    public int viewOrder;
    public int parent;
}
