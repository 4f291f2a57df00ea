/*
 * Plays each sample in the pool once at full volume as soon as it finishes loading.
 */
package cn.pelmelix.utils;

import android.media.SoundPool;

class SoundLoadListener implements SoundPool.OnLoadCompleteListener{
    final AlertManager alertManager;
    SoundLoadListener( AlertManager alertManager) {
        this.alertManager = alertManager;
    }
    @Override
    public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
        soundPool.play(sampleId, 1.0f, 1.0f, 1, 0, 1f);
    }
}
