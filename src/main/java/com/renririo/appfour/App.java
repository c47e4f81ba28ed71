/*
 * Sets up the Prefs library once, when the application process starts and before any activity
 * runs. This gives the static Prefs calls made later a private shared preferences store to read
 * and write.
 */
package com.renririo.appfour;

import android.app.Application;
import android.content.ContextWrapper;

import com.pixplicity.easyprefs.library.Prefs;

public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Prefs is what Utility stores the chosen player in ("playercheck").
        new Prefs.Builder()
                .setContext(this)
                .setMode(ContextWrapper.MODE_PRIVATE)
                .setPrefsName(getPackageName())
                .setUseDefaultSharedPreference(true)
                .build();
    }
}
