/*
 * Shows a notice built in code: a vertical LinearLayout with the "title" extra in 22sp text above
 * the "message" extra. The order of the addView calls puts the title at child 0 and the message at
 * child 1, and a missing extra leaves its TextView empty.
 */
package com.renririo.appfour.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MessageDetails extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setTextSize(22);
        title.setText(getIntent().getStringExtra("title"));
        TextView message = new TextView(this);
        message.setText(getIntent().getStringExtra("message"));
        layout.addView(title);
        layout.addView(message);
        setContentView(layout);
    }
}
