/*
 * Keeps one process-wide AudioManager taken from the application context, and switches between
 * loudspeaker output in normal mode and communication mode with the speaker off.
 */
package com.wellatro.ydknight.utils;

import android.content.Context;
import android.media.AudioManager;

/**
 * Audio routing for alert sounds.
 */
public class AudioUtil {

    /**
     * volatile, so the double-checked creation in getInstance hands other threads a fully built
     * instance.
     */
    private static volatile AudioUtil sInstance;
    private final AudioManager mAudioManager;

    private AudioUtil(Context context) {
        mAudioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
    }

    public static AudioUtil getInstance(Context context) {
        if (sInstance == null) {
            synchronized (AudioUtil.class) {
                if (sInstance == null) {
                    // Only the first caller's context is used; any later context is ignored.
                    sInstance = new AudioUtil(context);
                }
            }
        }
        return sInstance;
    }

    /**
     * true routes sound to the loudspeaker in normal mode; false back to the earpiece.
     */
    public void setSpeakerStatus(boolean on) {
        if (mAudioManager == null) {
            return;
        }
        mAudioManager.setMode(on ? AudioManager.MODE_NORMAL : AudioManager.MODE_IN_COMMUNICATION);
        mAudioManager.setSpeakerphoneOn(on);
    }
}
