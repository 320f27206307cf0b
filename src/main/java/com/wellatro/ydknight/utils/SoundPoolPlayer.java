package com.wellatro.ydknight.utils;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.support.annotation.RawRes;

/**
 * Plays one short sound. play() may come before the sound has loaded; it then starts as soon as
 * loading completes.
 */
public class SoundPoolPlayer {

    /** The newest player, kept reachable while its sound loads and plays: callers hold players only weakly. */
    private static SoundPoolPlayer sCurrent;

    private final SoundPool mSoundPool;
    private final int mSoundId;
    private boolean mLoaded;
    private boolean mPlayPending;
    private int mStreamId;

    private SoundPoolPlayer(Context context, @RawRes int resId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mSoundPool = new SoundPool.Builder().setMaxStreams(1)
                    .setAudioAttributes(new AudioAttributes.Builder()
                            .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                            .build())
                    .build();
        } else {
            mSoundPool = new SoundPool(1, AudioManager.STREAM_NOTIFICATION, 0);
        }
        mSoundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                mLoaded = status == 0;
                if (mLoaded && mPlayPending) {
                    play();
                }
            }
        });
        mSoundId = mSoundPool.load(context.getApplicationContext(), resId, 1);
    }

    public static SoundPoolPlayer create(Context context, @RawRes int resId) {
        sCurrent = new SoundPoolPlayer(context, resId);
        return sCurrent;
    }

    public void play() {
        if (!mLoaded) {
            mPlayPending = true;
            return;
        }
        mPlayPending = false;
        mStreamId = mSoundPool.play(mSoundId, 1f, 1f, 1, 0, 1f);
    }

    /**
     * Stops the sound and frees the pool; the player is not used again.
     */
    public void stop() {
        mPlayPending = false;
        if (mStreamId != 0) {
            mSoundPool.stop(mStreamId);
        }
        mSoundPool.release();
        if (sCurrent == this) {
            sCurrent = null;
        }
    }
}
