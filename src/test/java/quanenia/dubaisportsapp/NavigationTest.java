/*
 * Checks start-up routing and the bottom tab bar of MainActivity under Robolectric with the test
 * backend. start clears the shared static flags and player in Constants, launches the splash with
 * the given extras, fires the end of its clip and builds the activity it started. The notification
 * tests pass extras such as video_id, show_id, season_id, channel_id or profile, and check which
 * fragment lands in main_fragment or main_fragment2 and with which arguments. The remaining tests
 * cover tab highlighting and what back does around a full-size video.
 */
package quanenia.dubaisportsapp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import quanenia.dubaisportsapp.activities.MainActivity;
import quanenia.dubaisportsapp.activities.SplashActivity;
import quanenia.dubaisportsapp.fragments.LiveFragment;
import quanenia.dubaisportsapp.fragments.NewsListFragment;
import quanenia.dubaisportsapp.fragments.ScheduleFragment;
import quanenia.dubaisportsapp.fragments.VideoFragment;
import quanenia.dubaisportsapp.fragments.VodDetailFragment;
import quanenia.dubaisportsapp.fragments.VodFragment;
import quanenia.dubaisportsapp.global.Constants;
import quanenia.dubaisportsapp.global.Utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Start (splash, settings, notification routing) and the tab bar. */
@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

    @BeforeClass
    public static void backend() throws Exception {
        Backend.start();
    }

    /** A fresh start: the splash with the extras, the end of its clip, and what it opens. */
    static MainActivity start(Bundle extras) {
        // Constants fields are static and outlive each test in the same process, so every start
        // clears what an earlier test left behind.
        Constants.topView = false;
        Constants.notification = false;
        Constants.sampleVideoPlayer = null;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class);
        if (extras != null) {
            intent.putExtras(extras);
        }
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        shadowOf((VideoView) splash.findViewById(R.id.videoView)).getOnCompletionListener().onCompletion(null);
        // The intent the splash started, with the extras it carries, becomes MainActivity's
        // intent.
        return Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
    }

    static Bundle extras(String... pairs) {
        Bundle bundle = new Bundle();
        // Arguments alternate key and value; an odd count leaves the last key without a value, and
        // pairs[i + 1] then throws out of range.
        for (int i = 0; i < pairs.length; i += 2) {
            bundle.putString(pairs[i], pairs[i + 1]);
        }
        return bundle;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    private static Fragment in(MainActivity main, int container) {
        return main.getSupportFragmentManager().findFragmentById(container);
    }

    private static int labelColor(MainActivity main, int tab) {
        // The first child of each tab layout is its label, and its text colour shows whether that
        // tab is the highlighted one.
        return ((TextView) ((LinearLayout) main.findViewById(tab)).getChildAt(0)).getCurrentTextColor();
    }

    @Test
    public void splashStoresTheViewersPlaceFromTheSettingsWhileTheClipPlays() throws Exception {
        // This test stays on the splash and fires no clip end: the settings answer is stored in
        // the preferences while the clip would still be playing.
        final SplashActivity main = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The wait keys on the country code; the IP and both coordinates are then expected to be
        // stored as well.
        Backend.await(() -> "AE".equals(Utils.getPref(Constants.PREF_COUNTRY_CODE, main)));
        assertEquals("127.0.0.1", Utils.getPref(Constants.PREF_COUNTRY_IP, main));
        assertEquals("25.2048", Utils.getPref(Constants.PREF_LAT, main));
        assertEquals("55.2708", Utils.getPref(Constants.PREF_LON, main));
    }

    @Test
    public void videoNotificationOpensThePlayerOverTheVodTab() {
        // show_id does not open the show here: with a video_id present, the player opens over the
        // VOD tab instead.
        MainActivity main = start(extras("video_id", "9001", "show_id", "100"));
        Fragment video = in(main, R.id.main_fragment2);
        assertTrue(video instanceof VideoFragment);
        assertEquals("9001", video.getArguments().getString("id"));
        assertEquals("9001", video.getArguments().getString("noti"));
        assertTrue(Constants.notification);
        assertEquals(main.getResources().getColor(R.color.themeColor), labelColor(main, R.id.bot_lin_vod));
    }

    @Test
    public void showNotificationOpensTheShowOnItsSeason() {
        // With no video_id, show_id and season_id open the show detail on that season, and the
        // channel_id given alongside does not open the live tab.
        MainActivity main = start(extras("show_id", "100", "season_id", "1001", "channel_id", "25"));
        Fragment show = in(main, R.id.main_fragment);
        assertTrue(show instanceof VodDetailFragment);
        assertEquals("100", show.getArguments().getString("id"));
        assertEquals("1001", show.getArguments().getString("season"));
    }

    @Test
    public void channelNotificationOpensThatChannel() {
        MainActivity main = start(extras("channel_id", "25"));
        Fragment live = in(main, R.id.main_fragment);
        assertTrue(live instanceof LiveFragment);
        assertEquals("25", live.getArguments().getString("channel_id"));
        assertEquals(main.getResources().getColor(R.color.themeColor), labelColor(main, R.id.bot_lin_live));
    }

    @Test
    public void profileNotificationOpensTheLiveTab() {
        // With profile set, video_id opens no player: main_fragment2 stays empty and the live tab
        // shows.
        MainActivity main = start(extras("profile", "1", "video_id", "9001"));
        assertTrue(in(main, R.id.main_fragment) instanceof LiveFragment);
        assertEquals(null, in(main, R.id.main_fragment2));
    }

    @Test
    public void eachTabShowsItsFragmentAndTakesTheHighlight() {
        MainActivity main = start(null);
        int theme = main.getResources().getColor(R.color.themeColor);
        int[] tabs = {R.id.bot_lin_news, R.id.bot_lin_schedule, R.id.bot_lin_vod, R.id.bot_lin_live};
        Class<?>[] fragments = {NewsListFragment.class, ScheduleFragment.class, VodFragment.class, LiveFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            // Each tab click only queues its transaction; running it lets the check see the new
            // fragment.
            main.getSupportFragmentManager().executePendingTransactions();
            assertTrue(fragments[i].isInstance(in(main, R.id.main_fragment)));
            for (int tab : tabs) {
                // After each click exactly one label has the theme colour, the tapped tab's.
                assertEquals(tab == tabs[i], labelColor(main, tab) == theme);
            }
        }
    }

    @Test
    public void aTabTapOrBackMinimisesAFullSizeVideo() {
        // A start with a video_id leaves the video full size, as topView shows.
        MainActivity main = start(extras("video_id", "9001"));
        assertTrue(Constants.topView);
        main.findViewById(R.id.bot_lin_vod).performClick();
        assertFalse(Constants.topView);
        // A tab tap shrinks the video to the bottom strip, and tapping that strip makes it full
        // size again.
        assertEquals(View.VISIBLE, main.findViewById(R.id.tr_bottom_video).getVisibility());

        main.findViewById(R.id.tr_bottom_video).performClick();
        assertTrue(Constants.topView);
        main.onBackPressed();
        assertFalse(Constants.topView);
        // Back only minimises the full-size video and keeps the activity open, unlike back with no
        // video, which finishes it.
        assertFalse(main.isFinishing());
    }

    @Test
    public void backWithoutAVideoLeaves() {
        MainActivity main = start(null);
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
