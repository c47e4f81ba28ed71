/*
 * Checks each screen on its own under Robolectric. One helper builds an activity from an intent
 * pointed at the class under test, and another returns the view that the screen passed to
 * setContentView. Tests then read shadows to see what each screen asked of the platform, such as
 * the URL a view loaded, a media player's state or a queued download request. Nothing is actually
 * played, fetched or rendered.
 */
package com.renririo.appfour;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.VideoView;

import com.pixplicity.easyprefs.library.Prefs;
import com.renririo.appfour.Activity.Dwnlingfile;
import com.renririo.appfour.Activity.FrameScreen;
import com.renririo.appfour.Activity.MainActivity;
import com.renririo.appfour.Activity.MessageDetails;
import com.renririo.appfour.player.NoPlayerActivity;
import com.renririo.appfour.player.Playerthree;
import com.renririo.appfour.radio.ui.RadioPlay;
import com.renririo.appfour.web.WebviewActivity;
import com.renririo.appfour.yt.YoutubePlay;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /**
     * setClass overwrites any component on the intent, so callers pass bare intents that carry
     * only extras. setup drives the activity through create, start and resume.
     */
    private static <T extends Activity> ActivityController<T> build(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen)).setup();
    }

    /**
     * android.R.id.content is the frame that setContentView fills, so child 0 is the single view
     * each screen passed to it.
     */
    private static View content(Class<? extends Activity> screen, Intent intent) {
        return ((ViewGroup) build(screen, intent).get().findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void startRoutesAnItemThroughTheStoredPlayer() {
        // The player is stored before MainActivity is built, because its onCreate reads the
        // preference only once.
        Prefs.putString("playercheck", "three");
        Intent item = new Intent().putExtra("type", "server").putExtra("notification_type", "movie")
                .putExtra("notification_link", "http://host/v.mp4");
        Intent started = shadowOf(build(MainActivity.class, item).get()).getNextStartedActivity();
        // With "three" stored, a server item of notification type movie is expected to reach
        // Playerthree with the link as its url extra.
        assertEquals(Playerthree.class.getName(), started.getComponent().getClassName());
        assertEquals("http://host/v.mp4", started.getStringExtra("url"));
        // A MainActivity given no extras starts nothing, so the next started activity is null.
        assertNull(shadowOf(build(MainActivity.class, new Intent()).get()).getNextStartedActivity());
    }

    @Test
    public void playerPlaysItsUrl() {
        VideoView video = (VideoView) content(NoPlayerActivity.class, new Intent().putExtra("url", "http://host/v.mp4"));
        // ShadowVideoView records the URI it was given and the last state call, rather than
        // decoding any video.
        assertEquals("http://host/v.mp4", shadowOf(video).getVideoURIString());
        assertEquals(ShadowVideoView.START, shadowOf(video).getCurrentVideoState());
    }

    @Test
    public void radioPlaysItsStreamUntilClosed() {
        // The shadow player accepts only data sources registered beforehand, so the stream must be
        // added before the activity sets it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://host/radio"), new ShadowMediaPlayer.MediaInfo());
        final MediaPlayer[] player = new MediaPlayer[1];
        // The activity keeps its player in a field this package cannot reach, so the create
        // listener captures the instance; the one-slot array lets the anonymous class assign it.
        ShadowMediaPlayer.setCreateListener(new ShadowMediaPlayer.CreateListener() {
            @Override
            public void onCreate(MediaPlayer mediaPlayer, ShadowMediaPlayer shadow) {
                player[0] = mediaPlayer;
            }
        });
        ActivityController<RadioPlay> radio = build(RadioPlay.class, new Intent().putExtra("url", "http://host/radio"));
        // Idling delivers the asynchronous prepare, whose callback calls start.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player[0]).getState());
        // Destroying the activity releases the player, which the shadow reports as END.
        radio.destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player[0]).getState());
    }

    @Test
    public void webScreensLoadTheirPage() {
        WebView web = (WebView) content(WebviewActivity.class, new Intent().putExtra(WebviewActivity.URL, "http://host/page"));
        assertEquals("http://host/page", shadowOf(web).getLastLoadedUrl());
        WebView frame = (WebView) content(FrameScreen.class, new Intent().putExtra("url", "http://host/frame"));
        assertEquals("http://host/frame", shadowOf(frame).getLastLoadedUrl());
        // The url extra given here is ignored, because YoutubePlay replaces it with an address
        // built from the id before loading.
        WebView video = (WebView) content(YoutubePlay.class, new Intent().putExtra("url", "abc123").putExtra("id", "abc123"));
        assertEquals("https://www.youtube.com/embed/abc123", shadowOf(video).getLastLoadedUrl());
    }

    @Test
    public void messageDetailsShowsTitleAndMessage() {
        ViewGroup layout = (ViewGroup) content(MessageDetails.class, new Intent().putExtra("title", "Hi").putExtra("message", "There"));
        assertEquals("Hi", ((TextView) layout.getChildAt(0)).getText().toString());
        assertEquals("There", ((TextView) layout.getChildAt(1)).getText().toString());
    }

    @Test
    public void downloadScreenHandsTheLinkToTheDownloadManager() {
        Activity screen = build(Dwnlingfile.class, new Intent().putExtra("url", "http://host/files/song.mp3")
                .putExtra("download_on_open", true)).get();
        // getRequest(0) is the first request that was queued through this manager.
        DownloadManager.Request request = shadowOf((DownloadManager) screen.getSystemService(Context.DOWNLOAD_SERVICE)).getRequest(0);
        assertEquals("http://host/files/song.mp3", shadowOf(request).getUri().toString());
        String destination = shadowOf(request).getDestination().getPath();
        // The file name in the destination comes from the link's last path segment, song.mp3,
        // placed under the public Downloads directory.
        assertEquals(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/song.mp3", destination);
    }
}
