/*
 * Covers the VOD grid, a show's page with its season spinner and episode list, and the video
 * fragment that plays in its own container main_fragment2 with ad requests, a local pre-roll, a
 * country check, resume, a minimised bottom player, controls and sharing. The TimedVideoView
 * shadow gives every VideoView a fixed length so that time-based player logic has a duration to
 * work with. reset() clears static Constants flags before each test. show() opens a show through a
 * launch extra. video() pushes the video fragment the way list rows do, and awaitPath() waits
 * until the player holds a given backend path, which tells ad and content apart.
 */
package quanenia.dubaisportsapp;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.VideoView;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowVideoView;

import java.util.concurrent.TimeUnit;

import quanenia.dubaisportsapp.activities.MainActivity;
import quanenia.dubaisportsapp.fragments.VideoFragment;
import quanenia.dubaisportsapp.fragments.VodDetailFragment;
import quanenia.dubaisportsapp.fragments.VodFragment;
import quanenia.dubaisportsapp.global.Constants;
import quanenia.dubaisportsapp.global.Utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static quanenia.dubaisportsapp.NavigationTest.text;

/** The VOD catalogue, a show's page, the video player with its ads, and sharing. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = VodTest.TimedVideoView.class)
public class VodTest {

    /** A video whose length is known, as it is once the device's player has prepared it. */
    @Implements(VideoView.class)
    public static class TimedVideoView extends ShadowVideoView {
        @Implementation
        protected int getDuration() {
            // 120000 ms is two minutes, long enough for the 31 s and 42 s seeks below.
            return 120000;
        }
    }

    @BeforeClass
    public static void backend() throws Exception {
        Backend.start();
    }

    @Before
    public void reset() {
        // Constants holds static player and view state set by the app; clearing it before each
        // test stops one test's player from leaking into the next.
        Constants.topView = false;
        Constants.notification = false;
        Constants.sampleVideoPlayer = null;
        // Pins ANDROID_ID to one value so every test runs with the same device id.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
    }

    private static MainActivity show(String id) throws Exception {
        final MainActivity main = NavigationTest.start(NavigationTest.extras("show_id", id));
        // The episode list's adapter is set only once the show's episodes load.
        Backend.await(() -> ((ListView) main.findViewById(R.id.vod_gv)).getAdapter() != null);
        return main;
    }

    private static ShadowVideoView player(MainActivity main) {
        // The shadow records the path set, the play state and the listeners the app registered.
        return shadowOf((VideoView) main.findViewById(R.id.sampleVideoPlayer_video2));
    }

    private static int position(MainActivity main) {
        // Reads the position from the view itself, which reflects seekTo calls and the control
        // buttons.
        return ((VideoView) main.findViewById(R.id.sampleVideoPlayer_video2)).getCurrentPosition();
    }

    /** Opens the video as a row of the app's lists does, for a viewer in the country given. */
    private static MainActivity video(String id, String country) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The country preference is stored before the fragment is pushed, so the player's country
        // check reads it.
        Utils.setPref(Constants.PREF_COUNTRY_CODE, country, main);
        Utils.pushFragment(main, "VideoFragment", R.id.main_fragment2, false, NavigationTest.extras("id", id));
        main.getSupportFragmentManager().executePendingTransactions();
        return main;
    }

    private static void awaitPath(final MainActivity main, final String path) throws Exception {
        // The player path is the backend URL followed by a relative path, so equality tells which
        // clip, ad or content, is loaded.
        Backend.await(() -> (System.getProperty("backend.url") + path).equals(player(main).getVideoPath()));
    }

    @Test
    public void theCatalogueListsThePublishedShowsAndATileOpensItsShow() throws Exception {
        final MainActivity main = NavigationTest.start(null);
        main.findViewById(R.id.bot_lin_vod).performClick();
        Backend.await(() -> ((GridView) main.findViewById(R.id.gv_vod)).getAdapter() != null);
        GridView grid = main.findViewById(R.id.gv_vod);
        // The grid shows three tiles.
        assertEquals(3, grid.getAdapter().getCount());

        // The click handler sits on the tile's icon, not on the tile view.
        grid.getAdapter().getView(1, null, grid).findViewById(R.id.icon).performClick();
        main.getSupportFragmentManager().executePendingTransactions();
        Fragment show = main.getSupportFragmentManager().findFragmentById(R.id.main_fragment);
        assertTrue(show instanceof VodDetailFragment);
        // Tile 1 opens show 101, passed as the "id" argument.
        assertEquals("101", show.getArguments().getString("id"));

        // Back pops the show page and returns the VOD grid to main_fragment.
        main.onBackPressed();
        main.getSupportFragmentManager().executePendingTransactions();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.main_fragment) instanceof VodFragment);
    }

    @Test
    public void theShowOpensOnItsDefaultSeasonAndAPickedSeasonLoadsItsEpisodes() throws Exception {
        final MainActivity main = show("100");
        assertEquals("ملخصات الدوري", text(main, R.id.top_title));
        assertEquals("ملخصات أسبوعية لمباريات الدوري", text(main, R.id.vod_desc));
        Spinner seasons = main.findViewById(R.id.vod_spinner);
        assertEquals(View.VISIBLE, seasons.getVisibility());
        // The show opens on the season at index 1, not the first one, and its title then ends with
        // " 2".
        assertEquals(1, seasons.getSelectedItemPosition());
        Backend.await(() -> text(main, R.id.vod_title).endsWith(" 2"));

        // Changing the selection reloads the episodes; the wait also checks the first title,
        // because the adapter may still be the previous season's.
        seasons.setSelection(0);
        Backend.await(() -> ((ListView) main.findViewById(R.id.vod_gv)).getAdapter() != null
                && "الجولة الأولى".equals(row(main, 0, R.id.title)));
        // Episode dates are formatted as day, short month name, year, a pipe, then 24-hour time.
        assertEquals("01 Sep 2025 | 20:30", row(main, 0, R.id.date));
        assertEquals("الجولة الثانية", row(main, 1, R.id.title));

        ListView episodes = main.findViewById(R.id.vod_gv);
        // Clicking the second episode pushes the video fragment into main_fragment2 with that
        // episode's id.
        episodes.getAdapter().getView(1, null, episodes).performClick();
        main.getSupportFragmentManager().executePendingTransactions();
        Fragment video = main.getSupportFragmentManager().findFragmentById(R.id.main_fragment2);
        assertEquals("9002", video.getArguments().getString("id"));
    }

    private static String row(MainActivity main, int position, int id) {
        ListView list = main.findViewById(R.id.vod_gv);
        return text(list.getAdapter().getView(position, null, list), id);
    }

    @Test
    public void aShowWithoutSeasonsListsItsVideosAndFallsBackToTheEnglishDescription() throws Exception {
        MainActivity main = show("101");
        assertEquals("Weekly talk show", text(main, R.id.vod_desc));
        Spinner seasons = main.findViewById(R.id.vod_spinner);
        // The spinner is hidden, yet it still holds a single placeholder item with the no-season
        // text.
        assertEquals(View.GONE, seasons.getVisibility());
        assertEquals(main.getString(R.string.no_season), seasons.getAdapter().getItem(0));
        assertEquals("الحلقة الأولى", row(main, 0, R.id.title));
    }

    @Test
    public void aShowWithNoDescriptionSaysSoInThePopup() throws Exception {
        MainActivity main = show("103");
        String none = main.getString(R.string.no_description);
        assertEquals(none, text(main, R.id.vod_desc));

        main.findViewById(R.id.vod_img_info).performClick();
        PopupWindow popup = shadowOf(main.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        assertEquals(none, text(popup.getContentView(), R.id.description));
        popup.getContentView().findViewById(R.id.close_popup).performClick();
        assertFalse(popup.isShowing());
    }

    @Test
    public void aShowOrAnEpisodeMissingAFieldStillClosesTheLoadingDialog() throws Exception {
        for (String id : new String[]{"104", "102"}) {
            // Clears the recorded dialogs so the wait sees this iteration's dialog, not one left
            // by the previous show.
            ShadowDialog.reset();
            NavigationTest.start(NavigationTest.extras("show_id", id));
            // A ProgressDialog that is latest and no longer showing means the loading dialog was
            // dismissed despite the missing field.
            Backend.await(() -> ShadowDialog.getLatestDialog() instanceof ProgressDialog && !ShadowDialog.getLatestDialog().isShowing());
        }
    }

    @Test
    public void aVideoLoadsAndPlaysOnceTheAdServiceHasNoAd() throws Exception {
        final MainActivity main = video("9001", "AE");
        awaitPath(main, "vod/9001.mp4");
        assertEquals(ShadowVideoView.START, player(main).getCurrentVideoState());
        assertEquals("الجولة الأولى", text(main, R.id.tv_video_description));
        assertEquals(View.VISIBLE, main.findViewById(R.id.img_video_share).getVisibility());
        assertEquals(2, ((ListView) main.findViewById(R.id.video_gv)).getAdapter().getCount());
        // Each ad request is logged under this tag as the ad tag URL; the slot parameter is "pre"
        // for the pre-roll and "mid" for the mid-roll.
        String request = "requestAds adTagUrl =" + System.getProperty("backend.url") + "ads/vast?sz=640x480&slot=";
        assertEquals(request + "pre", ShadowLog.getLogsForTag("VideoPlayerController2").get(0).msg);

        // the mid-roll at 30 s is asked for once the content plays past it
        ShadowLog.clear();
        ((VideoView) main.findViewById(R.id.sampleVideoPlayer_video2)).seekTo(31000);
        // Advancing the main looper by one second lets the player's periodic check see the
        // position past the mid-roll point and log its request.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(request + "mid", ShadowLog.getLogsForTag("VideoPlayerController2").get(0).msg);
        // With no ad returned, the content path and the 31000 ms position stay as they were.
        ShadowLooper.idleMainLooper();
        assertEquals(System.getProperty("backend.url") + "vod/9001.mp4", player(main).getVideoPath());
        assertEquals(31000, position(main));
    }

    @Test
    public void aPreRollOfAnotherKindLeavesTheContentToPlay() throws Exception {
        final MainActivity main = video("9101", "AE");
        // This pre-roll's kind is not played, so the content path is loaded and started.
        awaitPath(main, "vod/9101.mp4");
        assertEquals(ShadowVideoView.START, player(main).getCurrentVideoState());
    }

    @Test
    public void closingTheVideoBeforeItsMidRollStopsWatchingForIt() throws Exception {
        final MainActivity main = video("9001", "AE");
        awaitPath(main, "vod/9001.mp4");
        VideoView view = main.findViewById(R.id.sampleVideoPlayer_video2);
        // Back minimises the player and the close control removes it; afterwards a seek past the
        // mid-roll and two seconds of looper time must log no ad request, and on failure the
        // message prints the logs.
        main.onBackPressed();
        main.findViewById(R.id.tv_close_video).performClick();
        ShadowLog.clear();
        view.seekTo(31000);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue(ShadowLog.getLogsForTag("VideoPlayerController2").toString(), ShadowLog.getLogsForTag("VideoPlayerController2").isEmpty());
    }

    @Test
    public void theCountryCheckKeepsOutViewersOfOtherCountries() throws Exception {
        // The same video plays for a viewer in SA but shows the not-allowed dialog with no path
        // for AE.
        final MainActivity allowed = video("9004", "SA");
        awaitPath(allowed, "vod/9004.mp4");

        final MainActivity elsewhere = video("9004", "AE");
        Backend.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(elsewhere.getString(R.string.this_video_is_not_allowed_in_your_country), shadowOf(dialog).getMessage().toString());
        assertNull(player(elsewhere).getVideoPath());

        // Resets the dialog record so the next wait cannot be satisfied by the earlier dialog.
        ShadowAlertDialog.reset();
        final MainActivity parentLimited = video("9301", "AE");
        Backend.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // Video 9301 is also refused in AE, and no path is ever set.
        assertNull(player(parentLimited).getVideoPath());
    }

    @Test
    public void aLocalPreRollPlaysFirstAndItsEndStartsTheContent() throws Exception {
        final MainActivity main = video("9002", "AE");
        // The pre-roll file comes from the backend; its skip button is visible but starts
        // disabled.
        awaitPath(main, "ads/preroll.mp4");
        View skip = main.findViewById(R.id.main_fragment2).findViewById(R.id.skipButton);
        assertEquals(View.VISIBLE, skip.getVisibility());
        assertFalse(skip.isEnabled());

        // After onPrepared and eight seconds of looper time the skip button must be enabled; on
        // failure the message shows its text.
        player(main).getOnPreparedListener().onPrepared(null);
        ShadowLooper.idleMainLooper(8, TimeUnit.SECONDS);
        assertTrue(((TextView) skip).getText().toString(), skip.isEnabled());

        // The ad's completion is passed a real MediaPlayer; it loads and starts the content and
        // hides the skip button.
        player(main).getOnCompletionListener().onCompletion(new MediaPlayer());
        assertEquals(System.getProperty("backend.url") + "vod/9002.mp4", player(main).getVideoPath());
        assertEquals(ShadowVideoView.START, player(main).getCurrentVideoState());
        assertEquals(View.GONE, skip.getVisibility());
    }

    @Test
    public void theResumePositionIsSavedOnCloseAndResumedNextTime() throws Exception {
        MainActivity first = video("9003", "AE");
        awaitPath(first, "vod/9003.mp4");
        ((VideoView) first.findViewById(R.id.sampleVideoPlayer_video2)).seekTo(42000);
        first.onBackPressed();
        ShadowLog.clear();
        first.findViewById(R.id.tv_close_video).performClick();
        // A log under setResume marks that the save has run, so the second open cannot start
        // before it.
        Backend.await(() -> !ShadowLog.getLogsForTag("setResume").isEmpty());

        final MainActivity next = video("9003", "AE");
        Backend.await(() -> position(next) == 42000);
    }

    @Test
    public void backMinimisesToTheBottomPlayerWhichRestoresAndCloses() throws Exception {
        final MainActivity main = video("9003", "AE");
        awaitPath(main, "vod/9003.mp4");

        main.onBackPressed();
        // Back shows the bottom bar and hides the top player area instead of closing the video.
        assertEquals(View.VISIBLE, main.findViewById(R.id.tr_bottom_video).getVisibility());
        assertEquals("الجولة الأولى 2026", text(main, R.id.tv_title_video));
        assertEquals(View.GONE, main.findViewById(R.id.rl_top).getVisibility());
        main.findViewById(R.id.img_pause_video).performClick();
        assertEquals(ShadowVideoView.PAUSE, player(main).getCurrentVideoState());

        // Tapping the bottom title restores the full player and sets Constants.topView.
        main.findViewById(R.id.tv_title_video).performClick();
        assertTrue(Constants.topView);
        assertEquals(View.GONE, main.findViewById(R.id.tr_bottom_video).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.rl_top).getVisibility());

        main.onBackPressed();
        main.findViewById(R.id.tv_close_video).performClick();
        // Closing removes the video fragment's views, leaving main_fragment2 with no children.
        assertEquals(0, ((android.view.ViewGroup) main.findViewById(R.id.main_fragment2)).getChildCount());
    }

    @Test
    public void theControlsActOnThePlayer() throws Exception {
        final MainActivity main = video("9003", "AE");
        awaitPath(main, "vod/9003.mp4");
        VideoView view = main.findViewById(R.id.sampleVideoPlayer_video2);
        main.findViewById(R.id.pause_btn).performClick();
        assertEquals(ShadowVideoView.PAUSE, player(main).getCurrentVideoState());
        main.findViewById(R.id.play_btn).performClick();
        assertEquals(ShadowVideoView.START, player(main).getCurrentVideoState());

        view.seekTo(20000);
        // Each forward or back press moves 10000 ms: 20000 becomes 30000, then two backs give
        // 10000.
        main.findViewById(R.id.video_forward).performClick();
        assertEquals(30000, position(main));
        main.findViewById(R.id.video_back).performClick();
        main.findViewById(R.id.video_back).performClick();
        assertEquals(10000, position(main));

        main.findViewById(R.id.zoom_btn).performClick();
        // The zoom button toggles the player parent between the full screen height and one third
        // of it.
        assertEquals(Utils.getScreenHeight(main), main.findViewById(R.id.video_player_parent2).getLayoutParams().height);
        main.findViewById(R.id.zoom_btn).performClick();
        assertEquals(Utils.getScreenHeight(main) / 3, main.findViewById(R.id.video_player_parent2).getLayoutParams().height);
    }

    @Test
    public void shareSendsTheTitleWithAShortLink() throws Exception {
        final MainActivity main = video("9001", "AE");
        // The share button is waited on because it is shown only after the video's details load.
        Backend.await(() -> main.findViewById(R.id.img_video_share).getVisibility() == View.VISIBLE);
        main.findViewById(R.id.img_video_share).performClick();
        // The share intent starts later than the click, so the test waits for it before taking it.
        Backend.await(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent share = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        String text = share.getStringExtra(Intent.EXTRA_TEXT);
        // The text must contain the episode title and end with the backend URL, "s/" and a run of
        // digits.
        assertTrue(text, text.contains("الجولة الأولى") && text.matches(".*" + System.getProperty("backend.url") + "s/\\d+$"));
    }
}
