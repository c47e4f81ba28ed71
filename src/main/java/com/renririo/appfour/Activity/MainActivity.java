/*
 * Entry screen with no layout of its own. When started with a "type" extra, it passes the stored
 * "playercheck" value and the six notification extras to Utility.intentionLoader, which may start
 * another screen. The stored value is empty if none was saved. Without "type" it does nothing.
 */
package com.renririo.appfour.Activity;

import android.app.Activity;
import android.os.Bundle;

import com.pixplicity.easyprefs.library.Prefs;
import com.renririo.appfour.Util.Utility;

public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A notification opens the app with its item in the extras; route it with the stored player.
        Bundle extras = getIntent().getExtras();
        if (extras != null && extras.getString("type") != null) {
            Utility.intentionLoader(this, Prefs.getString("playercheck", ""), extras.getString("type"),
                    extras.getString("notification_link"), extras.getString("notification_arg"),
                    extras.getString("notification_type"), extras.getString("notification_name"),
                    extras.getString("notification_message"));
        }
    }
}
