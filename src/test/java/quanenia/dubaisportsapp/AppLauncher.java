/*
 * Starts the test backend and builds the splash activity. It then fires the end of the intro clip
 * by calling the VideoView's completion listener, and builds whatever activity the splash started,
 * with that intent. Once the now-playing title has text, it walks the visible view tree and prints
 * every non-empty text, giving a dump of the first screen.
 */
package quanenia.dubaisportsapp;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import quanenia.dubaisportsapp.activities.SplashActivity;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as its host would (README: the start command): the backend stand-in, the
 * launcher activity, the end of the intro clip; then prints what the screen that opens shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        Backend.start();
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Robolectric plays no video, so the clip's end is triggered by hand; only after it does
        // the splash have a started activity to read.
        shadowOf((VideoView) splash.findViewById(R.id.videoView)).getOnCompletionListener().onCompletion(null);
        Intent next = shadowOf(splash).getNextStartedActivity();
        final Activity main = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        Backend.await(() -> ((TextView) main.findViewById(R.id.tv_now_title)).length() > 0);
        System.out.println("== " + main.getClass().getSimpleName());
        print(main.getWindow().getDecorView());
    }

    private static void print(View view) {
        // A hidden group hides its children too, so the whole subtree is skipped.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
