package com.wellatro.ydknight.base.lifeFul;

/**
 * A screen whose life decides whether async results may still reach it.
 */
public interface LifeFul {

    /**
     * False once the screen is finishing or gone.
     */
    boolean isAlive();

    /**
     * Called when the server says the session has expired (203001).
     */
    void reLogin();
}
