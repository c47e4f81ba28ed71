/*
 * Reuses WebviewActivity by rewriting the intent's URL extra before the parent reads it.
 */
package com.renririo.appfour.yt;

import android.os.Bundle;

import com.renririo.appfour.web.WebviewActivity;

/** Plays the YouTube video whose id is the "id" extra, through YouTube's embed page. */
public class YoutubePlay extends WebviewActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This must come before super.onCreate, which loads whatever URL extra it finds. Any URL
        // extra passed in is overwritten, and a missing id puts the text null into the path.
        getIntent().putExtra(URL, "https://www.youtube.com/embed/" + getIntent().getStringExtra("id"));
        super.onCreate(savedInstanceState);
    }
}
