package com.renririo.appfour.player;

/** The video player under the name that Utility routes to. */
public class NoPlayerActivityNoAds extends NoPlayerActivity {
}
