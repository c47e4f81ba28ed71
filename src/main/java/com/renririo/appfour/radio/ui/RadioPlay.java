/*
 * Streams the "url" extra as audio through a MediaPlayer that this activity owns. The player is
 * prepared asynchronously, started from the prepared callback, and released when the activity is
 * destroyed.
 */
package com.renririo.appfour.radio.ui;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;

import java.io.IOException;

public class RadioPlay extends Activity {
    MediaPlayer mediaPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();
            }
        });
        try {
            mediaPlayer.setDataSource(getIntent().getStringExtra("url"));
            // prepareAsync returns at once, so the prepared listener set above must already be in
            // place, since start is only valid after preparation.
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            Log.e("RadioPlay", "Cannot play the stream", e);
        }
    }

    @Override
    protected void onDestroy() {
        // Releasing the player frees it even if preparation never finished; after this the player
        // can no longer be used.
        mediaPlayer.release();
        super.onDestroy();
    }
}
