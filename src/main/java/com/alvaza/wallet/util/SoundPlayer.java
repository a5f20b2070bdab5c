/*
 * Plays short sound resources through one shared SoundPool, caching each resource's sample id. The
 * first request for a resource only starts loading, and the load-complete listener plays it once
 * ready; later requests play the cached sample at once. Volume is recomputed from the ring stream
 * on each call and reaches the listener through a field.
 */
package com.alvaza.wallet.util;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.util.SparseIntArray;

public class SoundPlayer {
    private SoundPool soundPool;
    private float volume;
    private final SparseIntArray sampleIds = new SparseIntArray();

    private SoundPlayer() {
        // Up to 10 simultaneous streams, played on the music stream.
        soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 10);
        soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId, int i) {
                // Plays each sample as soon as it finishes loading, at the volume stored by the
                // most recent load call.
                soundPool.play(sampleId, volume, volume, 1, 0, 1);
            }
        });
    }

    public static SoundPlayer getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public void load(Context context, int resId) {
        if (null == context) {
            return;
        }

        // The context must be an Activity, as it is cast next to set the volume control stream to
        // ring.
        AudioManager mgr = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        ((Activity) context).setVolumeControlStream(AudioManager.STREAM_RING);
        float streamVolumeCurrent = mgr.getStreamVolume(AudioManager.STREAM_RING);
        float streamVolumeMax = mgr.getStreamMaxVolume(AudioManager.STREAM_RING);
        // Ratio of current to maximum ring volume, e.g. 3 of 7 gives about 0.43, used for both
        // channels.
        volume = streamVolumeCurrent / streamVolumeMax;
        // 0 marks a resource not loaded yet.
        int sampleId = sampleIds.get(resId, 0);
        if (sampleId != 0) {
            soundPool.play(sampleId, volume, volume, 1, 0, 1);
        } else {
            sampleIds.put(resId, soundPool.load(context, resId, 1));
        }
    }

    private static class InstanceHolder {
        static final SoundPlayer INSTANCE = new SoundPlayer();
    }
}
