/*
 * Tests the static helpers in Utility on Robolectric's Android: the network check, blocking URL
 * fetches against a local HTTP server, JSON parsing and shared preferences. Most tests cover the
 * routing in intentionLoader and the player chooser dialogs. Each test acts on one MainActivity
 * built fresh in setUp, and started intents and shown dialogs are read back from its shadow. The
 * server is replaced on every serve call and stopped after every test. Three parallel arrays tie
 * each stored player value to its screen class and its chooser button.
 */
package com.renririo.appfour.Util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pixplicity.easyprefs.library.Prefs;
import com.renririo.appfour.Activity.Dwnlingfile;
import com.renririo.appfour.Activity.FrameScreen;
import com.renririo.appfour.Activity.MainActivity;
import com.renririo.appfour.Activity.MessageDetails;
import com.renririo.appfour.R;
import com.renririo.appfour.player.NoPlayerActivity;
import com.renririo.appfour.player.NoPlayerActivityFB;
import com.renririo.appfour.player.PlayerTwo;
import com.renririo.appfour.player.PlayerTwoFB;
import com.renririo.appfour.player.Playerthree;
import com.renririo.appfour.player.PlayerthreeFB;
import com.renririo.appfour.web.WebviewActivity;
import com.renririo.appfour.yt.YoutubePlay;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class UtilityTest {
    /**
     * Index i in TABLES, PLAYERS and BUTTONS describes one player, so the three arrays must keep
     * the same length and order.
     */
    private static final String[] TABLES = {"one", "two", "three"};
    private static final Class<?>[] PLAYERS = {NoPlayerActivity.class, PlayerTwo.class, Playerthree.class};
    private static final int[] BUTTONS = {R.id.playerone, R.id.playertwo, R.id.playerthree};
    private Activity activity;
    private HttpServer server;

    @Before
    public void setUp() {
        // Built without extras, so its own onCreate routes nothing and starts no screen before a
        // test does.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        // Stopping with a delay of 0 frees the port at once. serve also calls this method, so a
        // second server never leaves the first one running.
        if (server != null) {
            server.stop(0);
        }
    }

    private String serve(final int status, final String body) throws IOException {
        tearDown();
        // Port 0 asks the system for a free loopback port, which is read back below to build the
        // base URL. Every path gets the same handler.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
                // A length of -1 tells HttpServer that no body follows; 0 would switch it to
                // chunked encoding. A non-empty body declares its exact byte count.
                exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
                exchange.getResponseBody().write(bytes);
                exchange.close();
            }
        });
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /**
     * Passes the fixed values "arg", "3" and "message" so a test can tell which extra came from
     * which argument. It returns the next started intent, or null when routing started nothing.
     */
    private Intent route(String playercheck, String type, String link, String notificationType) {
        Utility.intentionLoader(activity, playercheck, type, link, "arg", notificationType, "3", "message");
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Compares class names, because the started intent names its target only as text.
     */
    private static void assertOpens(Class<?> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    /**
     * Depth-first search for the first TextView whose text matches while ignoring case. Buttons
     * match as well because Button extends TextView, which is how dialog buttons are clicked by
     * their label.
     */
    private static TextView find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equalsIgnoreCase(text)) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Opens the chooser and clicks one player button, expecting that click to close the chooser.
     * It then clicks the button labelled with the answer in the latest dialog and returns whatever
     * that click started.
     */
    private Intent choose(int player, String answer) {
        Utility.showPlayerDialouge(activity, "http://host/v", "movie");
        Dialog chooser = ShadowDialog.getLatestDialog();
        chooser.findViewById(player).performClick();
        assertFalse(chooser.isShowing());
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), answer).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void isOnlineFollowsTheActiveNetwork() {
        // Robolectric's connectivity reports an active network by default, so the first check is
        // online; clearing the active network info must make it offline.
        assertTrue(Utility.isOnline(activity));
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertFalse(Utility.isOnline(activity));
    }

    @Test
    public void getDataFromUrlJoinsTheLinesOfTheBody() throws IOException {
        // The test expects the lines to be joined with their newlines dropped, not replaced by
        // spaces.
        assertEquals("onetwothree", Utility.getDataFromUrl(serve(200, "one\ntwo\nthree\n")));
    }

    @Test
    public void getDataFromUrlClosesTheConnection() throws Exception {
        // A raw socket with a backlog of 1 acts as the server, so the test can see whether the
        // client closes its side after reading.
        final ServerSocket listener = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The fetch runs on its own thread because it blocks until the socket below
                // answers.
                Utility.getDataFromUrl("http://127.0.0.1:" + listener.getLocalPort() + "/");
            }
        }).start();
        // accept blocks until the fetch thread connects, and the 3 second read timeout keeps a
        // stuck client from hanging the test.
        Socket socket = listener.accept();
        socket.setSoTimeout(3000);
        BufferedReader request = new BufferedReader(new InputStreamReader(socket.getInputStream()));
        // Skips the request head up to the blank line that ends it before replying.
        while (!request.readLine().isEmpty()) {
        }
        socket.getOutputStream().write("HTTP/1.1 200 OK\r\nContent-Length: 2\r\n\r\nok".getBytes(StandardCharsets.UTF_8));
        // read gives -1 only at the end of the stream, which here means the client closed the
        // connection after taking the two-byte body.
        assertEquals(-1, request.read());
        socket.close();
        listener.close();
    }

    @Test
    public void getDataFromUrlGivesNothingWhenTheFetchFails() throws IOException {
        // A 404 status is expected to give an empty string rather than the error body, null or an
        // exception.
        assertEquals("", Utility.getDataFromUrl(serve(404, "missing")));
        String refused = serve(200, "gone");
        // Stopping the server keeps its URL but frees the port, so the next fetch is refused and
        // must also give an empty string.
        tearDown();
        assertEquals("", Utility.getDataFromUrl(refused));
    }

    @Test
    public void jsonFromUrlParsesItsOwnKindOnly() throws Exception {
        // The bodies span several lines, so parsing works on the joined text. Each getter is
        // expected to give null for the other JSON kind and for a failed fetch.
        String object = serve(200, "{\n\"a\": 1\n}");
        assertEquals(1, Utility.getJSONObjectFromUrl(object).getInt("a"));
        assertNull(Utility.getJSONArrayFromUrl(object));
        String array = serve(200, "[1,\n2]");
        assertEquals(2, Utility.getJSONArrayFromUrl(array).length());
        assertNull(Utility.getJSONObjectFromUrl(array));
        String none = serve(404, "");
        assertNull(Utility.getJSONObjectFromUrl(none));
        assertNull(Utility.getJSONArrayFromUrl(none));
    }

    @Test
    public void preferencesKeepWhatIsSavedAndDefaultByFile() {
        // The level 7 and the name Ann must come back unchanged from the "scores" file.
        Utility.saveIntPreferences(activity, "scores", "level", 7);
        Utility.saveStringPreferences(activity, "scores", "name", "Ann");
        assertEquals(7, Utility.loadIntPreferences(activity, "scores", "level"));
        assertEquals("Ann", activity.getSharedPreferences("scores", 0).getString("name", null));
        // Missing keys are expected to default to 1 in the ARG_ADMOB_PREFERENCE file and to 1000
        // in any other file.
        assertEquals(1, Utility.loadIntPreferences(activity, Utility.ARG_ADMOB_PREFERENCE, "unsaved"));
        assertEquals(1000, Utility.loadIntPreferences(activity, "scores", "unsaved"));
    }

    @Test
    public void eachTableOpensItsOwnDefaultAndFacebookPlayer() {
        Class<?>[] facebook = {NoPlayerActivityFB.class, PlayerTwoFB.class, PlayerthreeFB.class};
        for (int i = 0; i < TABLES.length; i++) {
            // For each table, notification type movie opens the plain player with the link as url,
            // while "6.00" opens the FB class at the same index.
            Intent player = route(TABLES[i], "server", "http://host/v", "movie");
            assertOpens(PLAYERS[i], player);
            assertEquals("http://host/v", player.getStringExtra("url"));
            assertOpens(facebook[i], route(TABLES[i], "server", "http://host/v", "6.00"));
        }
        // With no player stored, routing starts nothing and instead shows the chooser, which is
        // recognised by its first player button.
        assertNull(route("", "server", "http://host/v", "movie"));
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.playerone));
    }

    @Test
    public void youtubeItemsOpenTheFrameOrThePlayer() {
        // Youtube items take their target from the arg argument. "frame" opens FrameScreen with it
        // as url, and another type, here clip, opens YoutubePlay with it as id.
        Intent frame = route("one", "youtube", "link", "frame");
        assertOpens(FrameScreen.class, frame);
        assertEquals("arg", frame.getStringExtra("url"));
        Intent video = route("one", "youtube", "link", "clip");
        assertOpens(YoutubePlay.class, video);
        assertEquals("arg", video.getStringExtra("id"));
        // A server item of type tube uses the link, not arg, as the YouTube id.
        Intent tube = route("two", "server", "vid", "tube");
        assertOpens(YoutubePlay.class, tube);
        assertEquals("vid", tube.getStringExtra("id"));
    }

    @Test
    public void downloadCarriesItsTypeLinkAndStart() {
        // The name argument "3" is expected to arrive as the int extra 3, together with the link
        // and the flag that makes Dwnlingfile queue the download.
        Intent download = route("one", "server", "http://host/f.zip", "download");
        assertOpens(Dwnlingfile.class, download);
        assertEquals(3, download.getIntExtra("type", 0));
        assertEquals("http://host/f.zip", download.getStringExtra("url"));
        assertTrue(download.getBooleanExtra("download_on_open", false));
    }

    @Test
    public void pagesAndNoticesCarryTheirExtras() {
        Intent page = route("three", "server", "http://host/page", "url");
        assertOpens(WebviewActivity.class, page);
        assertEquals("http://host/page", page.getStringExtra(WebviewActivity.URL));
        // A notice is routed even with no stored player, and it carries the name as its title and
        // the message as its body.
        Intent notice = route("", "server", "", "notice");
        assertOpens(MessageDetails.class, notice);
        assertEquals("3", notice.getStringExtra("title"));
        assertEquals("message", notice.getStringExtra("message"));
    }

    @Test
    public void rateOpensTheStoreAppOrElseItsPage() {
        // Robolectric does not check whether a started intent resolves by default, so rate starts
        // the store intent built from the link as package id as it is.
        assertEquals("market://details?id=com.example", route("one", "server", "com.example", "rate").getDataString());
        Intent page = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.example"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        // Registering a handler only for the web page and then turning on checkActivities makes
        // the store intent unresolvable. The expected fallback is the web page for the same id.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(page, browser);
        shadowOf(activity.getApplication()).checkActivities(true);
        assertEquals(page.getDataString(), route("two", "server", "com.example", "rate").getDataString());
    }

    @Test
    public void blockShowsTheLinkErrorSheet() {
        // block starts nothing; instead, a dialog containing the text Link Error is expected.
        assertNull(route("three", "server", "http://host/v", "block"));
        assertNotNull(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Link Error"));
    }

    @Test
    public void choosingAPlayerForGoodStoresItsTable() {
        for (int i = 0; i < TABLES.length; i++) {
            Intent player = choose(BUTTONS[i], "Yes I want");
            assertOpens(PLAYERS[i], player);
            assertEquals("http://host/v", player.getStringExtra("url"));
            assertEquals(TABLES[i], Prefs.getString("playercheck", ""));
            assertOpens(PLAYERS[i], route(Prefs.getString("playercheck", ""), "server", "http://host/v", "movie"));
        }
    }

    @Test
    public void askingEveryTimeOpensThePlayerAndStoresNothing() {
        for (int i = 0; i < TABLES.length; i++) {
            // "Ask me Every Time" still opens the chosen player, but leaves playercheck empty
            // after all three choices.
            assertOpens(PLAYERS[i], choose(BUTTONS[i], "Ask me Every Time"));
        }
        assertEquals("", Prefs.getString("playercheck", ""));
    }

    @Test
    public void restartActivityBuildsItAgainWithTheSameIntent() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("note", "kept")).setup();
        MainActivity before = controller.get();
        // restartActivity is expected to make the controller hold a new instance once the looper
        // runs, built from the same intent so its extras survive.
        Utility.restartActivity(before);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotSame(before, controller.get());
        assertEquals("kept", controller.get().getIntent().getStringExtra("note"));
    }
}
