/*
 * Plays an intro video and then opens MainActivity, turning notification extras into the bundle
 * that MainActivity.initView reads. getSettings starts a settings request alongside the video. Its
 * result only writes location preferences and nothing waits for it, so navigation depends only on
 * the video finishing.
 */
package quanenia.dubaisportsapp.activities;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.VideoView;

import quanenia.dubaisportsapp.R;
import quanenia.dubaisportsapp.data.Settings;
import quanenia.dubaisportsapp.global.Constants;
import quanenia.dubaisportsapp.global.Utils;
import quanenia.dubaisportsapp.webservice.RestClient;

import retrofit2.Call;
import retrofit2.Response;

public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        getSettings();
        videoPlay();
    }

    void videoPlay() {
        final VideoView videoView = (VideoView) findViewById(R.id.videoView);
        try {
            int videoId = getRawResIdByName("video");
            // Screens that Utils.getScreenHeight reports as under 2000 get the low_video resource
            // instead of video.
            if (Utils.getScreenHeight(this) < 2000)
                videoId = getRawResIdByName("low_video");
            // The raw resource is addressed by its numeric id under this app's package.
            Uri uri = Uri.parse("android.resource://" + getPackageName() + "/" + videoId);
            videoView.setVideoURI(uri);
            videoView.requestFocus();
            // Playback starts only once the media is prepared.
            videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    videoView.start();
                }
            });

            videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    Bundle extras = getIntent().getExtras();
                    // If there are no extras, or the extras have a profile key, MainActivity opens
                    // without extras and therefore shows the live tab.
                    if (extras != null && !extras.containsKey("profile")) {
                        Bundle bundle = new Bundle();
                        String noti = null;
                        String channel = extras.getString("channel_id");
                        String noti_id = extras.getString("video_id");
                        String show_id = extras.getString("show_id");
                        String season_id = extras.getString("season_id");
                        // The order of priority is video_id, then show_id, then the live channel.
                        // When extras carry both video_id and show_id, only the VideoFragment
                        // bundle is built. Fragment names the fragment that MainActivity loads.
                        if (noti_id != null) {
                            noti = noti_id;
                            bundle.putString("noti", noti);
                            bundle.putString("id", noti_id);
                            bundle.putString("Fragment", "VideoFragment");
                        } else if (show_id != null) {
                            bundle.putString("id", show_id);
                            // season is null when the extras have no season_id.
                            bundle.putString("season", season_id);
                            bundle.putString("Fragment", "VodDetailFragment");
                        } else {
                            bundle.putString("channel_id", channel);
                            bundle.putString("Fragment", "LiveFragment");
                        }
                        startActivity(new Intent(getApplication(), MainActivity.class).putExtras(bundle));
                    } else {
                        startActivity(new Intent(getApplication(), MainActivity.class));
                    }
                    // Finishing removes the splash from the back stack, so pressing back in
                    // MainActivity does not return here.
                    finish();
                }
            });

        } catch (Exception ex) {
            Log.e("Error", ex.getMessage());
            ex.printStackTrace();
        }
    }

    /**
     * getIdentifier returns 0 when no raw resource has that name.
     */
    public int getRawResIdByName(String resName) {
        String pkgName = getPackageName();
        int resId = getResources().getIdentifier(resName, "raw", pkgName);
        return resId;
    }


    private void getSettings() {
        // Without a network the request is skipped, and previously stored preferences stay as they
        // were.
        if (Utils.isNetworkAvailable(this)) {
            Call<Settings> call;
            call = RestClient.getApiService().getSettings(Constants.key, Constants.user_id);
            call.enqueue(new retrofit2.Callback<Settings>() {
                @Override
                public void onResponse(Call<Settings> call, Response<Settings> response) {
                    // All five preferences are written only when the body contains a country code
                    // and the splash is not finishing.
                    if (!isFinishing() && response.body() != null && response.body().getGeo() != null
                            && response.body().getGeo().getCountry() != null && response.body().getGeo().getCountry().getCode() != null) {
                        Utils.setPref(Constants.PREF_COUNTRY_CODE, response.body().getGeo().getCountry().getCode(), SplashActivity.this);
                        Utils.setPref(Constants.PREF_COUNTRY_NAME, response.body().getGeo().getCountry().getName(), SplashActivity.this);
                        Utils.setPref(Constants.PREF_COUNTRY_IP, response.body().getGeo().getIp(), SplashActivity.this);
                        Utils.setPref(Constants.PREF_LAT, response.body().getGeo().getLocation().getLatitude(), SplashActivity.this);
                        Utils.setPref(Constants.PREF_LON, response.body().getGeo().getLocation().getLongitude(), SplashActivity.this);
                    }
                }

                @Override
                public void onFailure(Call<Settings> call, Throwable t) {
                }
            });
            call.request();
        }
    }
}
