package com.wellatro.ydknight.base.lifeFul;

import java.lang.ref.WeakReference;

/**
 * Runs the wrapped runnable only while its LifeFul is alive. The LifeFul is held weakly so a
 * pending callback does not keep a finished screen in memory.
 */
public class LifeFulRunnable implements Runnable {

    private final Runnable mRunnable;
    private final WeakReference<LifeFul> mLifeFul;

    public LifeFulRunnable(Runnable runnable, LifeFul lifeFul) {
        mRunnable = runnable;
        mLifeFul = new WeakReference<>(lifeFul);
    }

    @Override
    public void run() {
        LifeFul lifeFul = mLifeFul.get();
        if (lifeFul != null && lifeFul.isAlive()) {
            mRunnable.run();
        }
    }
}
