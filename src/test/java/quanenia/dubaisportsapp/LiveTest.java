/*
 * Drives the live tab of MainActivity under Robolectric against the test backend: channel strip,
 * schedule list, stream playback, switching channels, fullscreen and the per-minute online update.
 * Each test starts the app afresh through NavigationTest.start, with a channel_id extra or none,
 * and waits until the expected channel title and the schedule adapter are there. Playback is read
 * from the ShadowVideoView of the player view, and timed behaviour is driven by idling the
 * ShadowLooper.
 */
package quanenia.dubaisportsapp;

import android.content.pm.ActivityInfo;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.VideoView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowVideoView;

import java.util.concurrent.TimeUnit;

import quanenia.dubaisportsapp.activities.MainActivity;
import quanenia.dubaisportsapp.global.Utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static quanenia.dubaisportsapp.NavigationTest.text;

@RunWith(RobolectricTestRunner.class)
public class LiveTest {

    @BeforeClass
    public static void backend() throws Exception {
        Backend.start();
    }

    /** The live tab, on the channel given, once its channels and schedule have loaded. */
    private static MainActivity live(String channel, final String title) throws Exception {
        // A null channel sends no extras, so the app opens on its own first channel.
        final MainActivity main = NavigationTest.start(channel == null ? null : NavigationTest.extras("channel_id", channel));
        // The wait ends only when the expected channel is titled and the schedule list has an
        // adapter, so the assertions that follow read a loaded tab.
        Backend.await(() -> text(main, R.id.live_title).equals(title) && ((ListView) main.findViewById(R.id.live_gv)).getAdapter() != null);
        return main;
    }

    private static ShadowVideoView player(MainActivity main) {
        return shadowOf((VideoView) main.findViewById(R.id.sampleVideoPlayer));
    }

    private static void play(final MainActivity main) throws Exception {
        main.findViewById(R.id.play_live_img).performClick();
        // The click leads to a request before the player gets a path, so the path is awaited
        // rather than read at once.
        Backend.await(() -> player(main).getVideoPath() != null);
    }

    @Test
    public void listsTheEnabledChannelsShowsTheScheduleAndPlaysTheStream() throws Exception {
        MainActivity main = live(null, "الرياضية 1");
        // The strip holds the channels listed as enabled: three with the test backend's data.
        assertEquals(3, ((RecyclerView) main.findViewById(R.id.menuRecycleView)).getAdapter().getItemCount());
        assertEquals("الرياضية 1", text(main, R.id.top_title));
        assertEquals("التالي على الرياضية 1", text(main, R.id.list_title));
        assertEquals("الوصل ضد النصر", text(main, R.id.tv_now_title));
        assertEquals("18:00", text(main, R.id.tv_now_time));
        assertEquals(2, ((ListView) main.findViewById(R.id.live_gv)).getAdapter().getCount());

        play(main);
        // The player gets an HLS playlist served from the same base address the tests set in the
        // system property.
        assertEquals(System.getProperty("backend.url") + "streams/23/playlist.m3u8", player(main).getVideoPath());
        assertEquals(ShadowVideoView.START, player(main).getCurrentVideoState());
        assertEquals(View.GONE, main.findViewById(R.id.red_bar).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.img_pause_live).getVisibility());

        // Robolectric never prepares media, so the prepared callback is fired by hand; the spinner
        // and placeholder then go and the media controls show.
        player(main).getOnPreparedListener().onPrepared(null);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals(View.GONE, main.findViewById(R.id.progressBar_live).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.live_player_placeholder).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.live_player_media).getVisibility());
        // After three more seconds of looper time with no touch, the controls hide again.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(View.GONE, main.findViewById(R.id.live_player_media).getVisibility());

        main.findViewById(R.id.img_pause_live).performClick();
        assertEquals(ShadowVideoView.PAUSE, player(main).getCurrentVideoState());
        main.findViewById(R.id.img_play_live).performClick();
        // stream keeps the shadow taken while the live tab is shown, so the suspend check after
        // the tab switch reads that same player.
        ShadowVideoView stream = player(main);
        assertEquals(ShadowVideoView.START, stream.getCurrentVideoState());

        main.findViewById(R.id.bot_lin_news).performClick();
        // The tab click only queues a fragment transaction; running it here applies the change
        // before the checks.
        main.getSupportFragmentManager().executePendingTransactions();
        assertEquals(ShadowVideoView.SUSPEND, stream.getCurrentVideoState());
        assertEquals(main.getResources().getColor(R.color.blue_theme),
                ((ColorDrawable) main.findViewById(R.id.top_layout).getBackground()).getColor());
    }

    @Test
    public void theChannelArgumentIsSelectedAndAnEmptyNowKeepsTheNextList() throws Exception {
        MainActivity main = live("25", "الرياضية 3");
        assertEquals("التالي على الرياضية 3", text(main, R.id.list_title));
        // This channel has nothing on now: the now title stays empty while the next list and its
        // parent stay shown.
        assertEquals("", text(main, R.id.tv_now_title));
        assertEquals(1, ((ListView) main.findViewById(R.id.live_gv)).getAdapter().getCount());
        assertEquals(View.VISIBLE, main.findViewById(R.id.live_linear_parent).getVisibility());
    }

    @Test
    public void pickingAnotherChannelReloadsItsSchedule() throws Exception {
        final MainActivity main = live(null, "الرياضية 1");
        RecyclerView strip = main.findViewById(R.id.menuRecycleView);
        // The third row is tapped with a real down and up at its centre, so the click goes through
        // the strip's touch handling as a finger's would, not through performClick.
        View third = strip.getChildAt(2);
        float x = third.getLeft() + third.getWidth() / 2f;
        float y = third.getTop() + third.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        strip.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up comes 50 ms after the down, well short of a long press, so the pair counts as a
        // single tap.
        strip.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));

        // Once the now title shows this text, the new channel's schedule has answered; its title,
        // its next-list heading and its empty list are then checked.
        Backend.await(() -> text(main, R.id.tv_now_title).equals("خارج البث"));
        assertEquals("الرياضية 4", text(main, R.id.live_title));
        assertEquals("التالي على الرياضية 4", text(main, R.id.list_title));
        assertEquals(0, ((ListView) main.findViewById(R.id.live_gv)).getAdapter().getCount());
    }

    @Test
    public void aFailedStreamRequestHidesTheSpinnerAndPlaysNothing() throws Exception {
        // The stream request for this channel fails with the test backend; the spinner must still
        // go away, and the player gets no path.
        final MainActivity main = live("26", "الرياضية 4");
        main.findViewById(R.id.play_live_img).performClick();
        Backend.await(() -> main.findViewById(R.id.progressBar_live).getVisibility() == View.GONE);
        assertNull(player(main).getVideoPath());
    }

    @Test
    public void fullscreenTogglesBothWays() throws Exception {
        MainActivity main = live(null, "الرياضية 1");
        // Expected heights come from the same screen height the app reads, so the checks hold for
        // any configured screen size.
        int height = Utils.getScreenHeight(main);
        View player = main.findViewById(R.id.live_player_parent);

        main.findViewById(R.id.img_fullscreen).performClick();
        assertEquals(height, player.getLayoutParams().height);
        assertEquals(View.GONE, main.findViewById(R.id.lin_live_top).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.bottom_bar).getVisibility());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, main.getRequestedOrientation());

        main.findViewById(R.id.img_fullscreen).performClick();
        assertEquals(height / 3, player.getLayoutParams().height);
        assertEquals(View.VISIBLE, main.findViewById(R.id.lin_live_top).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.bottom_bar).getVisibility());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, main.getRequestedOrientation());
    }

    /** Plays the channel, lets the minute pass and waits for the online update's answer. */
    private static String afterTheOnlineUpdate(MainActivity main) throws Exception {
        play(main);
        // The log is cleared after play, so only isLive entries written by the coming update are
        // read.
        ShadowLog.clear();
        // Sixty seconds of looper time let the per-minute update fire without waiting in real
        // time; its answer still needs await, because the reply comes back on another thread.
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        Backend.await(() -> !ShadowLog.getLogsForTag("isLive").isEmpty());
        return ShadowLog.getLogsForTag("isLive").get(0).msg;
    }

    @Test
    public void aLiveChannelKeepsPlayingAfterTheOnlineUpdate() throws Exception {
        MainActivity main = live(null, "الرياضية 1");
        assertEquals("1", afterTheOnlineUpdate(main));
        assertEquals(ShadowVideoView.START, player(main).getCurrentVideoState());
    }

    @Test
    public void aChannelThatIsNotLiveIsPausedByTheOnlineUpdate() throws Exception {
        MainActivity main = live("25", "الرياضية 3");
        assertEquals("0", afterTheOnlineUpdate(main));
        assertEquals(ShadowVideoView.PAUSE, player(main).getCurrentVideoState());
    }
}
