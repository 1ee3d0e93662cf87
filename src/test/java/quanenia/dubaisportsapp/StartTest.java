/*
 * Checks the app's launch path: SplashActivity plays a bundled raw clip, and when the clip
 * completes it starts MainActivity and finishes itself; MainActivity built from the intent it
 * started then settles on LiveFragment.
 */
package quanenia.dubaisportsapp;

import android.content.Intent;
import android.widget.VideoView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowVideoView;

import quanenia.dubaisportsapp.activities.MainActivity;
import quanenia.dubaisportsapp.activities.SplashActivity;
import quanenia.dubaisportsapp.fragments.LiveFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @BeforeClass
    public static void backend() throws Exception {
        Backend.start();
    }

    @Test
    public void introClipEndOpensMainActivityOnTheLiveTab() throws Exception {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        ShadowVideoView clip = shadowOf((VideoView) splash.get().findViewById(R.id.videoView));
        // Looks up the raw resource id of low_video at run time; the video URI ends with a slash
        // and that id, which proves the splash loaded that clip.
        int lowClip = splash.get().getResources().getIdentifier("low_video", "raw", splash.get().getPackageName());
        assertTrue(clip.getVideoURIString().endsWith("/" + lowClip));

        // Robolectric plays no video, so the stored completion listener is invoked directly, with
        // a null player.
        clip.getOnCompletionListener().onCompletion(null);

        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.get().isFinishing());
        // Builds MainActivity from the captured intent, so any extras the splash set reach it.
        final MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        Backend.await(() -> main.getSupportFragmentManager().findFragmentById(R.id.main_fragment) instanceof LiveFragment);
    }
}
