package com.renririo.appfour.Activity;

import com.renririo.appfour.web.WebviewActivity;

/** Shows the "url" extra in the app's web view. */
public class FrameScreen extends WebviewActivity {
}
