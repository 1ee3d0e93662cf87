package quanenia.dubaisportsapp.global;

import android.app.ProgressDialog;
import android.widget.ImageView;

import quanenia.dubaisportsapp.videoad.CustomMediaController;
import quanenia.dubaisportsapp.videoad.SampleVideoPlayer;

/**
 * App-wide settings and the few views and flags the screens share.
 */
public class Constants {

    /**
     * The backend's base address, for the JSON API and the XML feeds alike: the system property
     * "backend.url", else the backend on this machine.
     */
    public static final String BASE_URL = System.getProperty("backend.url", "http://localhost:8080/");
    public static final String API_BASE_URL = BASE_URL;

    public static final String NEWS_TAB = BASE_URL + "feeds/news.xml";
    public static final String RESULTS_TAB = BASE_URL + "feeds/results.xml";
    public static final String NOW_TAB = BASE_URL + "feeds/live.xml";
    public static final String TODAY_TAB = BASE_URL + "feeds/comingup.xml";
    public static final String TOMORROW_TAB = BASE_URL + "feeds/tomorrow.xml";
    /** A match's feed is this prefix, the match id and ".xml". */
    public static final String SCHEDULE_DETAILS = BASE_URL + "feeds/match/";

    public static final String key = "sports-app-key";
    public static final String user_id = "71";
    public static final String APP_ID = "12";
    public static final int PAGE = 1;

    public static final int DIALOG_TYPE = ProgressDialog.THEME_DEVICE_DEFAULT_LIGHT;

    public static final String PREF_COUNTRY_CODE = "country_code";
    public static final String PREF_COUNTRY_NAME = "country_name";
    public static final String PREF_COUNTRY_IP = "country_ip";
    public static final String PREF_LAT = "latitude";
    public static final String PREF_LON = "longitude";
    public static final String PREFERENCE_USER_ID = "user_id";

    /** True while a video is shown full size in main_fragment2. */
    public static boolean topView = false;
    /** True while the video on screen was opened from a notification. */
    public static boolean notification = false;

    public static SampleVideoPlayer sampleVideoPlayer;
    public static ImageView play_live;
    public static ImageView pause_live;
    public static CustomMediaController mMediaController;
}
