/*
 * Plain record whose six fields Database.addStream copies one-to-one into the streams table.
 */
package com.jalroza.dragonmini;

public class Stream {
    public int id;
    public String displayName;
    public String icon;
    public int viewOrder;
    public int categoryId;
    public int status;
}
