package com.wellatro.ydknight.model;

/**
 * One tab: its title and the count shown in its badge.
 */
public class OrderChannel {

    public String Title;
    public int count;

    public OrderChannel(String title, int count) {
        this.Title = title;
        this.count = count;
    }
}
