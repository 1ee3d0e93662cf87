package quanenia.dubaisportsapp.global;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.VideoView;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Helpers shared by the screens: fragment navigation, screen and cell sizes, preferences, dates.
 */
public class Utils {

    private static final int SEEK_STEP = 10000;

    /**
     * Puts the fragment named (a class of the fragments package) into the container, with the
     * given arguments; with addToBackStack, back returns to what the container held before.
     */
    public static void pushFragment(FragmentActivity activity, String fragmentName, int containerId,
                                    boolean addToBackStack, Bundle args) {
        try {
            Fragment fragment = (Fragment) Class.forName("quanenia.dubaisportsapp.fragments." + fragmentName).newInstance();
            fragment.setArguments(args);
            FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction()
                    .replace(containerId, fragment, fragmentName);
            if (addToBackStack) {
                transaction.addToBackStack(fragmentName);
            }
            transaction.commit();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("No fragment " + fragmentName, e);
        }
    }

    private static DisplayMetrics metrics(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics;
    }

    public static int getScreenHeight(Activity activity) {
        return metrics(activity).heightPixels;
    }

    public static int getScreenWidth(Activity activity) {
        return metrics(activity).widthPixels;
    }

    /** Height of a list cell's image: a quarter of the screen width. */
    public static int getCellHeight(Activity activity) {
        return getScreenWidth(activity) / 4;
    }

    /** Width of a list cell's image: a third of the screen width. */
    public static int getCellWidthFilm(Activity activity) {
        return getScreenWidth(activity) / 3;
    }

    /** Height of a full-width banner in the 16:9 ratio. */
    public static float getCellHeightFilm(Activity activity) {
        return getScreenWidth(activity) * 9f / 16f;
    }

    /**
     * Popup size for a text of the given length: {height, width}. The width is two thirds of the
     * screen; the height grows by one line per 40 characters, up to half the screen.
     */
    public static int[] textsize(int length, Activity activity) {
        DisplayMetrics metrics = metrics(activity);
        int lineHeight = (int) (24 * metrics.density);
        int lines = length / 40 + 3;
        return new int[]{Math.min(lines * lineHeight, metrics.heightPixels / 2), metrics.widthPixels * 2 / 3};
    }

    /** Fades the view in, for images that are about to load. */
    public static void setTransition(Context context, View view) {
        view.startAnimation(AnimationUtils.loadAnimation(context, android.R.anim.fade_in));
    }

    /** Forward and back jump the player ten seconds. */
    public static void ForwardBackVideo(final VideoView player, ImageView forward, ImageView back) {
        forward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                player.seekTo(Math.min(player.getCurrentPosition() + SEEK_STEP, player.getDuration()));
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                player.seekTo(Math.max(player.getCurrentPosition() - SEEK_STEP, 0));
            }
        });
    }

    /** 3725 seconds gives "1:02:05", 65 gives "01:05". */
    public static String convertSecondsToHMmSs(long seconds) {
        long s = seconds % 60;
        long m = (seconds / 60) % 60;
        long h = seconds / 3600;
        if (h > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", h, m, s);
        }
        return String.format(Locale.US, "%02d:%02d", m, s);
    }

    /** Re-renders a date from one pattern to another; a date not in the first is returned as given. */
    public static String ConvertFormat(String date, String fromPattern, String toPattern) {
        try {
            return new SimpleDateFormat(toPattern).format(new SimpleDateFormat(fromPattern, Locale.US).parse(date));
        } catch (Exception e) {
            return date;
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static void setPref(String key, String value, Context context) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).apply();
    }

    public static String getPref(String key, Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, null);
    }
}
