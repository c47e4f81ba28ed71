/*
 * Groups static Android helpers that check connectivity, fetch a URL's body with an HTTP GET and
 * parse it as JSON, save and read private SharedPreferences values, open the right screen for an
 * incoming link, and restart an activity. The fetch helpers chain together: getDataFromUrl returns
 * the body as a string, or an empty string on I/O failure, and the two JSON helpers turn that
 * string into an object or array, or null when parsing fails. intentionLoader routes a link by its
 * type, then by a saved player choice, then by a code string. When no player is saved and the code
 * has no fixed screen, it calls showPlayerDialouge, whose confirmation can store "one", "two" or
 * "three" under the "playercheck" key, the same strings intentionLoader tests. The routing and
 * dialog methods start activities and show dialogs through the Context they are given, so callers
 * pass one that can do both.
 */
package com.renririo.appfour.Util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.github.javiersantos.bottomdialogs.BottomDialog;
import com.renririo.appfour.Activity.Dwnlingfile;
import com.renririo.appfour.Activity.FrameScreen;
import com.renririo.appfour.Activity.MessageDetails;
import com.renririo.appfour.R;
import com.renririo.appfour.player.NoPlayerActivity;
import com.renririo.appfour.player.NoPlayerActivityFB;
import com.renririo.appfour.player.NoPlayerActivityNoAds;
import com.renririo.appfour.player.PlayerTwo;
import com.renririo.appfour.player.PlayerTwoFB;
import com.renririo.appfour.player.Playerthree;
import com.renririo.appfour.player.PlayerthreeFB;
import com.renririo.appfour.radio.ui.RadioPlay;
import com.renririo.appfour.web.WebviewActivity;
import com.renririo.appfour.yt.YoutubePlay;
import com.pixplicity.easyprefs.library.Prefs;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Every method in the class is static and takes its Context or Activity as an argument, so calling
 * them needs no instance.
 */
public class Utility {
    BottomDialog bottomDialog;
    public Button playerone, playertwo, playerthree;
    public TextView dialougemsg, love_music;
    /**
     * Preference file name that loadIntPreferences treats specially: reads from this file fall
     * back to 1 instead of 1000 when the key is missing.
     */
    public static final String ARG_ADMOB_PREFERENCE = "admobPreference";

    /**
     * Returns true when the system reports an active network that is connected or connecting, and
     * false when there is none or when any step throws. It reports only the device's link state;
     * it does not check whether any particular server can be reached.
     */
    public static boolean isOnline(Context mContext) {
        try {
            ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            // getActiveNetworkInfo returns null when no default network is active, for example in
            // airplane mode, and the null check turns that into false.
            NetworkInfo ni = cm.getActiveNetworkInfo();
            return ni != null && ni.isConnectedOrConnecting();
        } catch (Exception e) {
            // Any exception, such as a SecurityException when the app lacks the network-state
            // permission or a NullPointerException from a null Context, is printed and reported as
            // offline rather than thrown.
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Performs a blocking HTTP GET and returns the whole response body as one string. It returns
     * an empty string when the URL is malformed or the connection or read fails with an
     * IOException, so the result alone does not show whether a request failed or the body was
     * empty. The request runs on the calling thread, and Android's main thread rejects network
     * calls with NetworkOnMainThreadException, a runtime exception this method does not catch, so
     * call it from a background thread.
     */
    public static String getDataFromUrl(String url) {
        // Starts empty, so every failure path below returns "" rather than null.
        StringBuffer sb = new StringBuffer("");
        HttpURLConnection httpURLConnection = null;

        try {
            String line = "";
            httpURLConnection = (HttpURLConnection) new URL(url).openConnection();
            // Set before connect() because request properties can no longer be changed once the
            // connection is open.
            httpURLConnection.setRequestProperty("User-Agent", "Universal/2.0 (Android)");
            httpURLConnection.setRequestMethod("GET");
            httpURLConnection.setDoInput(true);
            httpURLConnection.connect();
            // For a response status of 400 or above, HttpURLConnection throws an IOException here
            // instead of returning a stream, so error bodies are never read and the method returns
            // "".
            InputStream inputStream = httpURLConnection.getInputStream();

            // The loop body is empty: the condition reads the next line and the update clause
            // appends it. readLine strips line terminators, so lines are joined with no separator;
            // a three-line body of {, "a":1 and } comes back as {"a":1}. If a read fails partway,
            // the lines appended so far stay in the buffer.
            for(BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream)); (line = bufferedReader.readLine()) != null; sb.append(line)) {
                ;
            }
        } catch (IOException e) {
            // The IOException is dropped without logging; execution falls through to return
            // whatever was read before the failure, which is "" when the failure came before any
            // line.
            ;
        } finally {
            // Runs on both success and failure so the connection is always released. The null
            // check covers failures before openConnection returned, such as a
            // MalformedURLException from new URL.
            if(httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
        }

        return sb.toString();
    }

    /**
     * Fetches url with getDataFromUrl and parses the body as a JSON object. Returns null when the
     * fetch failed (an empty string is not valid JSON), when the body is malformed, or when its
     * top level is an array, so callers must null-check the result. It blocks like getDataFromUrl.
     */
    public static JSONObject getJSONObjectFromUrl(String url) {
        String jsonData = getDataFromUrl(url);
        JSONObject jObj = null;

        try {
            jObj = new JSONObject(jsonData);
        } catch (Exception e) {
            Log.e("INFO", "Error parsing JSON. Printing stacktrace now");
            jObj = null;
        }

        return jObj;
    }

    /**
     * Array counterpart of getJSONObjectFromUrl: same blocking fetch, with null returned for a
     * failed fetch, malformed JSON, or a body whose top level is an object rather than an array.
     */
    public static JSONArray getJSONArrayFromUrl(String url) {
        String jsonData = getDataFromUrl(url);
        JSONArray jArray = null;

        try {
            jArray = new JSONArray(jsonData);
        } catch (Exception e) {
            Log.e("INFO", "Error parsing JSON. Printing stacktrace now");
            jArray = null;
        }

        return jArray;
    }

    /**
     * Writes one int into the private preference file named preferenceName, creating the file on
     * first use; other keys already in the file are kept.
     */
    public static void saveIntPreferences(Context context, String preferenceName, String key, int value) {
        // apply() updates the in-memory copy at once and writes to disk in the background, so a
        // read right after sees the new value.
        SharedPreferences.Editor editor = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE).edit();
        editor.putInt(key, value);
        editor.apply();
    }

    /**
     * String counterpart of saveIntPreferences; passing null as value removes the key, which is
     * how SharedPreferences.Editor.putString treats null.
     */
    public static void saveStringPreferences(Context context, String preferenceName, String key, String value) {
        // Same storage rule as saveIntPreferences: apply() updates memory immediately while the
        // disk write finishes later.
        SharedPreferences.Editor editor = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE).edit();
        editor.putString(key, value);
        editor.apply();
    }

    /**
     * Reads an int from the named private preference file. The fallback for a missing key depends
     * on the file name, so in a file other than the admob one a stored 1000 and a missing key
     * return the same value.
     */
    public static int loadIntPreferences(Context context, String preferenceName, String key) {
        SharedPreferences sharedPref = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
        // Example: with nothing stored, loadIntPreferences(ctx, "admobPreference", "k") returns 1
        // and loadIntPreferences(ctx, "settings", "k") returns 1000.
        return preferenceName.equals(ARG_ADMOB_PREFERENCE) ? sharedPref.getInt(key, 1) : sharedPref.getInt(key, 1000);
    }



    /**
     * Opens the screen for one link, choosing first by type, then by playercheck, then by
     * notification_type. Only the "youtube" and "server" types do anything. For "server", a
     * playercheck of "one", "two" or "three" sets the player used for plain links and for a list
     * of excluded codes, and any other value hands unmatched links to showPlayerDialouge. Each
     * argument that has equals called on it must be non-null, or a NullPointerException is thrown.
     * Activities are started without FLAG_ACTIVITY_NEW_TASK and some branches show a BottomDialog,
     * so mContext needs to be an Activity.
     */
    public static void intentionLoader(Context mContext, String playercheck, String type, String notification_link, String notification_arg, String notification_type, String notification_name, String notification_message) {
        // A switch on a String throws NullPointerException for a null type. Any type other than
        // the two cases matches nothing, and the method returns without starting anything.
        switch(type) {
            case "youtube":
                // The youtube case reads notification_arg, not notification_link, for both the url
                // and id extras. A type of "frame" goes to FrameScreen, and anything else goes to
                // YoutubePlay.
                if(notification_type.equals("frame")) {
                    Intent intent = new Intent(mContext, FrameScreen.class);
                    intent.putExtra("url", notification_arg);
                    intent.putExtra("id", notification_arg);
                    // In this branch the time extra is always the string "frame", because that is
                    // the only way to reach it.
                    intent.putExtra("time", notification_type);
                    mContext.startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, YoutubePlay.class);
                    intent.putExtra("url", notification_arg);
                    intent.putExtra("id", notification_arg);
                    intent.putExtra("time", notification_type);
                    mContext.startActivity(intent);
                }
                break;
            case "server":
                // Player one: the excluded codes open NoPlayerActivity at once, "6.00" and "noads"
                // get their own variants, and other types go through the shared table below, whose
                // fallback is NoPlayerActivity.
                if(playercheck.equals("one")) {
                    // These six codes skip every later check and go straight to the player's
                    // default screen; for example, code "ad2" under player one opens
                    // NoPlayerActivity with id "ad2".
                    if(!notification_type.equals("1.0.0") && !notification_type.equals("7") && !notification_type.equals("4") && !notification_type.equals("ad1") && !notification_type.equals("ad2") && !notification_type.equals("ad3")) {
                        // Tested before the tube list below, so under player one "6.00" opens
                        // NoPlayerActivityFB and never YoutubePlay.
                        if(notification_type.equals("6.00")) {
                            Intent intent = new Intent(mContext, NoPlayerActivityFB.class);
                            intent.putExtra("url", notification_link);
                            intent.putExtra("id", notification_type);
                            mContext.startActivity(intent);
                        } else if(notification_type.equals("noads")) {
                            Intent intent = new Intent(mContext, NoPlayerActivityNoAds.class);
                            intent.putExtra("url", notification_link);
                            intent.putExtra("id", notification_type);
                            mContext.startActivity(intent);
                        } else if(notification_type.equals("download")) {
                            // Download extras go in a Bundle: notification_name is reused as a
                            // numeric type, the link becomes url, and download_on_open is set to
                            // true.
                            Bundle extras = new Bundle();
                            // Integer.parseInt throws NumberFormatException, which is not caught
                            // here, when notification_name is not a decimal int; "2" gives type 2,
                            // but "video" or null throws.
                            extras.putInt("type", Integer.parseInt(notification_name));
                            extras.putString("url", notification_link);
                            extras.putBoolean("download_on_open", true);
                            Intent intent = new Intent(mContext, Dwnlingfile.class);
                            intent.putExtras(extras);
                            mContext.startActivity(intent);
                        } else if(!notification_type.equals("tube") && !notification_type.equals("4.00") && !notification_type.equals("3.00") && !notification_type.equals("6.00")) {
                            if(notification_type.equals("frame")) {
                                // Unlike the youtube case, a server frame link passes
                                // notification_link as both url and id, with the code in time.
                                Intent intent = new Intent(mContext, FrameScreen.class);
                                intent.putExtra("url", notification_link);
                                intent.putExtra("id", notification_link);
                                intent.putExtra("time", notification_type);
                                mContext.startActivity(intent);
                            } else if(notification_type.equals("rate")) {
                                // The market: URI needs an installed store app; when no app can
                                // handle it, startActivity throws ActivityNotFoundException and
                                // the catch retries with the web store address.
                                try {
                                    mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + notification_link)));
                                } catch (ActivityNotFoundException e) {
                                    // This second start is outside the try, so if no browser can
                                    // handle the web address either, the ActivityNotFoundException
                                    // propagates to the caller.
                                    mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + notification_link)));
                                }
                            } else if(notification_type.equals("block")) {
                                (new BottomDialog.Builder(mContext)).setTitle("Link Error").setContent("This link you are trying to play will not work at this moment. we will fix it very soon").setCancelable(true).show();
                            } else if(notification_type.equals("radio")) {
                                // Radio links open RadioPlay with the code passed as the id extra,
                                // as most branches here do.
                                Intent intent = new Intent(mContext, RadioPlay.class);
                                intent.putExtra("url", notification_link);
                                intent.putExtra("id", notification_type);
                                mContext.startActivity(intent);
                            } else if(notification_type.equals("notice")) {
                                // A notice carries no link: notification_name becomes the title
                                // and notification_message the body.
                                Intent intent = new Intent(mContext, MessageDetails.class);
                                intent.putExtra("title", notification_name);
                                intent.putExtra("id", notification_type);
                                intent.putExtra("message", notification_message);
                                mContext.startActivity(intent);
                            } else if(notification_type.equals("only1")) {
                                // The only* codes force a specific player whatever the saved
                                // choice; this mapping is identical under every playercheck value.
                                Intent intent = new Intent(mContext, NoPlayerActivity.class);
                                intent.putExtra("url", notification_link);
                                intent.putExtra("id", notification_type);
                                mContext.startActivity(intent);
                            } else if(notification_type.equals("only2")) {
                                Intent intent = new Intent(mContext, PlayerTwo.class);
                                intent.putExtra("url", notification_link);
                                intent.putExtra("id", notification_type);
                                mContext.startActivity(intent);
                            } else if(notification_type.equals("only3")) {
                                Intent intent = new Intent(mContext, Playerthree.class);
                                intent.putExtra("url", notification_link);
                                intent.putExtra("id", notification_type);
                                mContext.startActivity(intent);
                            } else if(notification_type.equals("only1noads")) {
                                Intent intent = new Intent(mContext, NoPlayerActivityNoAds.class);
                                intent.putExtra("url", notification_link);
                                intent.putExtra("id", notification_type);
                                mContext.startActivity(intent);
                            } else if(notification_type.equals("only1fb")) {
                                Intent intent = new Intent(mContext, NoPlayerActivityFB.class);
                                intent.putExtra("url", notification_link);
                                intent.putExtra("id", notification_type);
                                mContext.startActivity(intent);
                            } else if(notification_type.equals("only2fb")) {
                                Intent intent = new Intent(mContext, PlayerTwoFB.class);
                                intent.putExtra("url", notification_link);
                                intent.putExtra("id", notification_type);
                                mContext.startActivity(intent);
                            } else if(notification_type.equals("only3fb")) {
                                Intent intent = new Intent(mContext, PlayerthreeFB.class);
                                intent.putExtra("url", notification_link);
                                intent.putExtra("id", notification_type);
                                mContext.startActivity(intent);
                            } else if(notification_type.equals("url")) {
                                // WebviewActivity gets the link under its own WebviewActivity.URL
                                // key rather than the "url" extra the other screens read.
                                Intent intent = new Intent(mContext, WebviewActivity.class);
                                intent.putExtra(WebviewActivity.URL, notification_link);
                                intent.putExtra("id", notification_type);
                                mContext.startActivity(intent);
                            } else {
                                // Player one's fallback for any type not matched above; a code
                                // such as "xyz" opens NoPlayerActivity with id "xyz".
                                Intent intent = new Intent(mContext, NoPlayerActivity.class);
                                intent.putExtra("url", notification_link);
                                intent.putExtra("id", notification_type);
                                mContext.startActivity(intent);
                            }
                        } else {
                            // Reached for "tube", "4.00" and "3.00": the link is passed as both
                            // url and id, and the code travels in the time extra.
                            Intent intent = new Intent(mContext, YoutubePlay.class);
                            intent.putExtra("url", notification_link);
                            intent.putExtra("id", notification_link);
                            intent.putExtra("time", notification_type);
                            mContext.startActivity(intent);
                        }
                    } else {
                        // Excluded codes land here, with the code kept as the id extra.
                        Intent intent = new Intent(mContext, NoPlayerActivity.class);
                        intent.putExtra("url", notification_link);
                        intent.putExtra("id", notification_type);
                        mContext.startActivity(intent);
                    }
                } else if(playercheck.equals("two")) {
                    if(!notification_type.equals("1.0.0") && !notification_type.equals("7") && !notification_type.equals("4") && !notification_type.equals("ad1") && !notification_type.equals("ad2") && !notification_type.equals("ad3")) {
                        // Under player two, "6.00" opens PlayerTwoFB.
                        if(notification_type.equals("6.00")) {
                            Intent intent = new Intent(mContext, PlayerTwoFB.class);
                            intent.putExtra("url", notification_link);
                            intent.putExtra("id", notification_type);
                            mContext.startActivity(intent);
                        } else if(notification_type.equals("download")) {
                            Bundle extras = new Bundle();
                            extras.putInt("type", Integer.parseInt(notification_name));
                            extras.putString("url", notification_link);
                            extras.putBoolean("download_on_open", true);
                            Intent intent = new Intent(mContext, Dwnlingfile.class);
                            intent.putExtras(extras);
                            mContext.startActivity(intent);
                        } else if(!notification_type.equals("tube") && !notification_type.equals("4.00") && !notification_type.equals("3.00") && !notification_type.equals("6.00")) {
                            if(notification_type.equals("frame")) {
                                Intent intent = new Intent(mContext, FrameScreen.class);
                                intent.putExtra("url", notification_link);
                                intent.putExtra("id", notification_link);
                                intent.putExtra("time", notification_type);
                                mContext.startActivity(intent);
                            } else if(notification_type.equals("block")) {
                                (new BottomDialog.Builder(mContext)).setTitle("Link Error").setContent("This link you are trying to play will not work at this moment. we will fix it very soon").setCancelable(true).show();
                            } else if(notification_type.equals("rate")) {
                                try {
                                    mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + notification_link)));
                                } catch (ActivityNotFoundException e) {
                                    mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + notification_link)));
                                }
                            } else if(notification_type.equals("radio")) {
                                Intent intent = new Intent(mContext, RadioPlay.class);
                                intent.putExtra("url", notification_link);
                                intent.putExtra("id", notification_type);
                                mContext.startActivity(intent);
                            } else if(notification_type.equals("notice")) {
                                Intent intent = new Intent(mContext, MessageDetails.class);
                                intent.putExtra("title", notification_name);
                                intent.putExtra("id", notification_type);
                                intent.putExtra("message", notification_message);
                                mContext.startActivity(intent);
                            } else if(!notification_type.equals("iframe")) {
                                if(notification_type.equals("only1")) {
                                    Intent intent = new Intent(mContext, NoPlayerActivity.class);
                                    intent.putExtra("url", notification_link);
                                    intent.putExtra("id", notification_type);
                                    mContext.startActivity(intent);
                                } else if(notification_type.equals("only2")) {
                                    Intent intent = new Intent(mContext, PlayerTwo.class);
                                    intent.putExtra("url", notification_link);
                                    intent.putExtra("id", notification_type);
                                    mContext.startActivity(intent);
                                } else if(notification_type.equals("only3")) {
                                    Intent intent = new Intent(mContext, Playerthree.class);
                                    intent.putExtra("url", notification_link);
                                    intent.putExtra("id", notification_type);
                                    mContext.startActivity(intent);
                                } else if(notification_type.equals("only1noads")) {
                                    Intent intent = new Intent(mContext, NoPlayerActivityNoAds.class);
                                    intent.putExtra("url", notification_link);
                                    intent.putExtra("id", notification_type);
                                    mContext.startActivity(intent);
                                } else if(notification_type.equals("only1fb")) {
                                    Intent intent = new Intent(mContext, NoPlayerActivityFB.class);
                                    intent.putExtra("url", notification_link);
                                    intent.putExtra("id", notification_type);
                                    mContext.startActivity(intent);
                                } else if(notification_type.equals("only2fb")) {
                                    Intent intent = new Intent(mContext, PlayerTwoFB.class);
                                    intent.putExtra("url", notification_link);
                                    intent.putExtra("id", notification_type);
                                    mContext.startActivity(intent);
                                } else if(notification_type.equals("only3fb")) {
                                    Intent intent = new Intent(mContext, PlayerthreeFB.class);
                                    intent.putExtra("url", notification_link);
                                    intent.putExtra("id", notification_type);
                                    mContext.startActivity(intent);
                                } else if(notification_type.equals("url")) {
                                    Intent intent = new Intent(mContext, WebviewActivity.class);
                                    intent.putExtra(WebviewActivity.URL, notification_link);
                                    intent.putExtra("id", notification_type);
                                    mContext.startActivity(intent);
                                } else {
                                    // Player two's fallback for unmatched types.
                                    Intent intent = new Intent(mContext, PlayerTwo.class);
                                    intent.putExtra("url", notification_link);
                                    intent.putExtra("id", notification_type);
                                    mContext.startActivity(intent);
                                }
                            }
                        } else {
                            Intent intent = new Intent(mContext, YoutubePlay.class);
                            intent.putExtra("url", notification_link);
                            intent.putExtra("id", notification_link);
                            intent.putExtra("time", notification_type);
                            mContext.startActivity(intent);
                        }
                    } else {
                        // Player two's excluded codes open PlayerTwo directly.
                        Intent intent = new Intent(mContext, PlayerTwo.class);
                        intent.putExtra("url", notification_link);
                        intent.putExtra("id", notification_type);
                        mContext.startActivity(intent);
                    }
                } else if(playercheck.equals("three")) {
                    // Here "6.0" takes the place of "7" in the excluded list. "7" still ends in
                    // Playerthree through the fallback further down, so it opens the same screen,
                    // while "6.0" now goes straight to Playerthree without being checked against
                    // the other codes.
                    if(!notification_type.equals("1.0.0") && !notification_type.equals("6.0") && !notification_type.equals("4") && !notification_type.equals("ad1") && !notification_type.equals("ad2") && !notification_type.equals("ad3")) {
                        if(notification_type.equals("6.00")) {
                            Intent intent = new Intent(mContext, PlayerthreeFB.class);
                            intent.putExtra("url", notification_link);
                            intent.putExtra("id", notification_type);
                            mContext.startActivity(intent);
                        } else if(notification_type.equals("download")) {
                            Bundle extras = new Bundle();
                            extras.putInt("type", Integer.parseInt(notification_name));
                            extras.putString("url", notification_link);
                            extras.putBoolean("download_on_open", true);
                            Intent intent = new Intent(mContext, Dwnlingfile.class);
                            intent.putExtras(extras);
                            mContext.startActivity(intent);
                        } else if(!notification_type.equals("tube") && !notification_type.equals("4.00") && !notification_type.equals("3.00") && !notification_type.equals("6.00")) {
                            if(notification_type.equals("frame")) {
                                Intent intent = new Intent(mContext, FrameScreen.class);
                                intent.putExtra("url", notification_link);
                                intent.putExtra("id", notification_link);
                                intent.putExtra("time", notification_type);
                                mContext.startActivity(intent);
                            } else if(notification_type.equals("block")) {
                                (new BottomDialog.Builder(mContext)).setTitle("Link Error").setContent("This link you are trying to play will not work at this moment. we will fix it very soon").setCancelable(true).show();
                            } else if(notification_type.equals("rate")) {
                                try {
                                    mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + notification_link)));
                                } catch (ActivityNotFoundException e) {
                                    mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + notification_link)));
                                }
                            } else if(notification_type.equals("radio")) {
                                Intent intent = new Intent(mContext, RadioPlay.class);
                                intent.putExtra("url", notification_link);
                                intent.putExtra("id", notification_type);
                                mContext.startActivity(intent);
                            } else if(notification_type.equals("notice")) {
                                Intent intent = new Intent(mContext, MessageDetails.class);
                                intent.putExtra("title", notification_name);
                                intent.putExtra("id", notification_type);
                                intent.putExtra("message", notification_message);
                                mContext.startActivity(intent);
                            } else if(notification_type.equals("only1")) {
                                Intent intent = new Intent(mContext, NoPlayerActivity.class);
                                intent.putExtra("url", notification_link);
                                intent.putExtra("id", notification_type);
                                mContext.startActivity(intent);
                            } else if(notification_type.equals("only2")) {
                                Intent intent = new Intent(mContext, PlayerTwo.class);
                                intent.putExtra("url", notification_link);
                                intent.putExtra("id", notification_type);
                                mContext.startActivity(intent);
                            } else if(notification_type.equals("only3")) {
                                Intent intent = new Intent(mContext, Playerthree.class);
                                intent.putExtra("url", notification_link);
                                intent.putExtra("id", notification_type);
                                mContext.startActivity(intent);
                            } else if(notification_type.equals("only1noads")) {
                                Intent intent = new Intent(mContext, NoPlayerActivityNoAds.class);
                                intent.putExtra("url", notification_link);
                                intent.putExtra("id", notification_type);
                                mContext.startActivity(intent);
                            } else if(notification_type.equals("only1fb")) {
                                Intent intent = new Intent(mContext, NoPlayerActivityFB.class);
                                intent.putExtra("url", notification_link);
                                intent.putExtra("id", notification_type);
                                mContext.startActivity(intent);
                            } else if(notification_type.equals("only2fb")) {
                                Intent intent = new Intent(mContext, PlayerTwoFB.class);
                                intent.putExtra("url", notification_link);
                                intent.putExtra("id", notification_type);
                                mContext.startActivity(intent);
                            } else if(notification_type.equals("only3fb")) {
                                Intent intent = new Intent(mContext, PlayerthreeFB.class);
                                intent.putExtra("url", notification_link);
                                intent.putExtra("id", notification_type);
                                mContext.startActivity(intent);
                            } else if(notification_type.equals("url")) {
                                Intent intent = new Intent(mContext, WebviewActivity.class);
                                intent.putExtra(WebviewActivity.URL, notification_link);
                                intent.putExtra("id", notification_type);
                                mContext.startActivity(intent);
                            } else {
                                // Player three's fallback for unmatched types.
                                Intent intent = new Intent(mContext, Playerthree.class);
                                intent.putExtra("url", notification_link);
                                intent.putExtra("id", notification_type);
                                mContext.startActivity(intent);
                            }
                        } else {
                            Intent intent = new Intent(mContext, YoutubePlay.class);
                            intent.putExtra("url", notification_link);
                            intent.putExtra("id", notification_link);
                            intent.putExtra("time", notification_type);
                            mContext.startActivity(intent);
                        }
                    } else {
                        Intent intent = new Intent(mContext, Playerthree.class);
                        intent.putExtra("url", notification_link);
                        intent.putExtra("id", notification_type);
                        mContext.startActivity(intent);
                    }
                } else if(notification_type.equals("download")) {
                    Bundle extras = new Bundle();
                    extras.putInt("type", Integer.parseInt(notification_name));
                    extras.putString("url", notification_link);
                    extras.putBoolean("download_on_open", true);
                    Intent intent = new Intent(mContext, Dwnlingfile.class);
                    intent.putExtras(extras);
                    mContext.startActivity(intent);
                } else if(!notification_type.equals("tube") && !notification_type.equals("4.00") && !notification_type.equals("3.00") && !notification_type.equals("6.00")) {
                    if(notification_type.equals("frame")) {
                        Intent intent = new Intent(mContext, FrameScreen.class);
                        intent.putExtra("url", notification_link);
                        intent.putExtra("id", notification_link);
                        intent.putExtra("time", notification_type);
                        mContext.startActivity(intent);
                    } else if(notification_type.equals("block")) {
                        (new BottomDialog.Builder(mContext)).setTitle("Link Error").setContent("This link you are trying to play will not work at this moment. we will fix it very soon").setCancelable(true).show();
                    } else if(notification_type.equals("rate")) {
                        try {
                            mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + notification_link)));
                        } catch (ActivityNotFoundException e) {
                            mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + notification_link)));
                        }
                    } else if(notification_type.equals("radio")) {
                        Intent intent = new Intent(mContext, RadioPlay.class);
                        intent.putExtra("url", notification_link);
                        intent.putExtra("id", notification_type);
                        mContext.startActivity(intent);
                    } else if(notification_type.equals("notice")) {
                        Intent intent = new Intent(mContext, MessageDetails.class);
                        intent.putExtra("title", notification_name);
                        intent.putExtra("id", notification_type);
                        intent.putExtra("message", notification_message);
                        mContext.startActivity(intent);
                    } else if(notification_type.equals("only1")) {
                        Intent intent = new Intent(mContext, NoPlayerActivity.class);
                        intent.putExtra("url", notification_link);
                        intent.putExtra("id", notification_type);
                        mContext.startActivity(intent);
                    } else if(notification_type.equals("only2")) {
                        Intent intent = new Intent(mContext, PlayerTwo.class);
                        intent.putExtra("url", notification_link);
                        intent.putExtra("id", notification_type);
                        mContext.startActivity(intent);
                    } else if(notification_type.equals("only3")) {
                        Intent intent = new Intent(mContext, Playerthree.class);
                        intent.putExtra("url", notification_link);
                        intent.putExtra("id", notification_type);
                        mContext.startActivity(intent);
                    } else if(notification_type.equals("only1noads")) {
                        Intent intent = new Intent(mContext, NoPlayerActivityNoAds.class);
                        intent.putExtra("url", notification_link);
                        intent.putExtra("id", notification_type);
                        mContext.startActivity(intent);
                    } else if(notification_type.equals("only1fb")) {
                        Intent intent = new Intent(mContext, NoPlayerActivityFB.class);
                        intent.putExtra("url", notification_link);
                        intent.putExtra("id", notification_type);
                        mContext.startActivity(intent);
                    } else if(notification_type.equals("only2fb")) {
                        Intent intent = new Intent(mContext, PlayerTwoFB.class);
                        intent.putExtra("url", notification_link);
                        intent.putExtra("id", notification_type);
                        mContext.startActivity(intent);
                    } else if(notification_type.equals("only3fb")) {
                        Intent intent = new Intent(mContext, PlayerthreeFB.class);
                        intent.putExtra("url", notification_link);
                        intent.putExtra("id", notification_type);
                        mContext.startActivity(intent);
                    } else if(notification_type.equals("url")) {
                        Intent intent = new Intent(mContext, WebviewActivity.class);
                        intent.putExtra(WebviewActivity.URL, notification_link);
                        intent.putExtra("id", notification_type);
                        mContext.startActivity(intent);
                    } else {
                        // This is the only path that asks the user. The dialog starts the chosen
                        // player itself and may store the choice, so a later call that passes the
                        // stored value takes one of the player branches above.
                        showPlayerDialouge(mContext, notification_link, notification_type);
                    }
                } else {
                    // Tube codes, including "6.00" on this path, open YoutubePlay with the link as
                    // both url and id.
                    Intent intent = new Intent(mContext, YoutubePlay.class);
                    intent.putExtra("url", notification_link);
                    intent.putExtra("id", notification_link);
                    intent.putExtra("time", notification_type);
                    mContext.startActivity(intent);
                }
        }

    }


    public static void showPlayerDialouge(final Context mContext, final String notification_link, final String notification_type) {
        LayoutInflater inflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so layout parameters on the layout's root element are ignored.
        View customView = inflater.inflate(R.layout.playerselection, null);
        TextView title = customView.findViewById(R.id.custom_text_view);
        Button clickone = customView.findViewById(R.id.playerone);
        Button clicktwo = customView.findViewById(R.id.playertwo);
        Button clickthree = customView.findViewById(R.id.playerthree);
        // Declared final so the three click listeners can dismiss this same sheet after opening
        // their confirmation.
        final BottomDialog bottomDialog = new BottomDialog.Builder(mContext).setCustomView(customView).setCancelable(true).show();

        clickone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                (new BottomDialog.Builder(mContext)).setTitle("Choose Player!")
                        .setContent("To use this player as default player press Yes Button. You can always change your player from settings option.")
                        .setPositiveText("Yes I want").setPositiveTextColorResource(android.R.color.holo_orange_light)
                        .onPositive(new BottomDialog.ButtonCallback() {
                            @Override
                            public void onClick(BottomDialog dialog) {
                                // Stores "one", the string intentionLoader compares playercheck
                                // against for its player one branch, before starting the player.
                                Prefs.putString("playercheck", "one");
                                Intent intent = new Intent(mContext, NoPlayerActivity.class);
                                intent.putExtra("url", notification_link);
                                intent.putExtra("id", notification_type);
                                mContext.startActivity(intent);
                            }
                        }).setNegativeText("Ask me Every Time").setNegativeTextColorResource(android.R.color.black).onNegative(new BottomDialog.ButtonCallback() {
                    @Override
                    public void onClick(BottomDialog dialog) {

                        // Ask-every-time path: the same player opens with the same extras, and any
                        // previously stored choice is left as it was.
                        Intent intent = new Intent(mContext, NoPlayerActivity.class);
                        intent.putExtra("url", notification_link);
                        intent.putExtra("id", notification_type);
                        mContext.startActivity(intent);
                    }
                }).show();
                // Runs as soon as the confirmation is shown, not after the user answers, so the
                // picker is already gone whichever way the confirmation ends.
                bottomDialog.dismiss();
            }
        });
        clicktwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                (new BottomDialog.Builder(mContext)).setTitle("Select Video Player!")
                        .setContent("To use this player as default player press Yes Button. You can always change your player from settings option.")
                        .setPositiveText("Yes I want").setPositiveTextColorResource(android.R.color.holo_orange_light)
                        .onPositive(new BottomDialog.ButtonCallback() {
                            @Override
                            public void onClick(BottomDialog dialog) {
                                // Stores "two", which matches intentionLoader's player two branch.
                                Prefs.putString("playercheck", "two");
                                Intent intent = new Intent(mContext, PlayerTwo.class);
                                intent.putExtra("url", notification_link);
                                intent.putExtra("id", notification_type);
                                mContext.startActivity(intent);
                            }
                        }).setNegativeText("Ask me Every Time").setNegativeTextColorResource(android.R.color.black).
                        onNegative(new BottomDialog.ButtonCallback() {
                            @Override
                            public void onClick(BottomDialog dialog) {
                                Intent intent = new Intent(mContext, PlayerTwo.class);
                                intent.putExtra("url", notification_link);
                                intent.putExtra("id", notification_type);
                                mContext.startActivity(intent);
                            }
                        }).show();
                bottomDialog.dismiss();

            }
        });
        clickthree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                (new BottomDialog.Builder(mContext)).setTitle("Choose Player!").setContent("To use this player as default player press Yes Button. You can always change your player from settings option.").setPositiveText("Yes I want").setPositiveTextColorResource(android.R.color.holo_orange_light).onPositive(new BottomDialog.ButtonCallback() {
                    @Override
                    public void onClick(BottomDialog dialog) {

                        // Stores "three", which matches intentionLoader's player three branch.
                        Prefs.putString("playercheck", "three");
                        Intent intent = new Intent(mContext, Playerthree.class);
                        intent.putExtra("url", notification_link);
                        intent.putExtra("id", notification_type);
                        mContext.startActivity(intent);
                    }
                }).setNegativeText("Ask me Every time").setNegativeTextColorResource(android.R.color.black).
                        onNegative(new BottomDialog.ButtonCallback() {
                            @Override
                            public void onClick(BottomDialog dialog) {
                                Intent intent = new Intent(mContext, Playerthree.class);
                                intent.putExtra("url", notification_link);
                                intent.putExtra("id", notification_type);
                                mContext.startActivity(intent);
                            }
                        }).show();
                // As with the other buttons, the picker closes as soon as the confirmation
                // appears.
                bottomDialog.dismiss();
            }
        });
    }

    @TargetApi( Build.VERSION_CODES.HONEYCOMB )
    public static void restartActivity( final Activity activity ) {
        // Restart activity on demand; older versions relaunch its own intent.
        if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB ) {
            // recreate rebuilds this activity with the same intent, passing saved instance state
            // through onSaveInstanceState.
            activity.recreate();
        }
        else {
            // Handler() binds to the calling thread's Looper, so this path must be called from a
            // thread that has one, normally the main thread.
            // The post runs only after finish() below has returned, so the new instance starts
            // once the old one is already finishing.
            new Handler(  ).post( new Runnable() {

                @Override
                public void run() {
                    // Requests no transition animation (0 for both enter and exit) for the
                    // relaunch.
                    activity.overridePendingTransition( 0, 0 );
                    // getIntent returns the intent that launched this activity, so the new
                    // instance receives the same action and extras.
                    activity.startActivity( activity.getIntent() );
                }
            } );
            // Finishing here, before the posted runnable runs, removes the old instance so Back
            // does not return to it.
            activity.finish();
        }
    }

}
