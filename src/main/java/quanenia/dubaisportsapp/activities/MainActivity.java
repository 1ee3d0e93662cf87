/*
 * Hosts the main screen: a bottom bar of four tabs and two fragment containers, main_fragment for
 * tab content and main_fragment2 for a video placed over it. onCreate binds the views, subscribes
 * to notification topics and picks the first fragment from the launch extras, falling back to the
 * live tab. Tab clicks and the back key share static flags in Constants. While topView is set and
 * notification is not, back minimizes the video instead of leaving the screen.
 */
package quanenia.dubaisportsapp.activities;

import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.firebase.messaging.FirebaseMessaging;

import quanenia.dubaisportsapp.R;
import quanenia.dubaisportsapp.fragments.VideoFragment;
import quanenia.dubaisportsapp.global.Constants;
import quanenia.dubaisportsapp.global.Utils;

import java.util.Objects;

public class MainActivity extends FragmentActivity implements View.OnClickListener {


    /**
     * Children of this row at indexes 0, 2, 4 and 6 are the news, schedule, VOD and live tabs.
     * Each tab is a LinearLayout whose child 0 is the label and whose child 1 is the indicator
     * bar.
     */
    TableRow parent;
    LinearLayout bot_lin_live;
    LinearLayout bot_lin_vod;
    LinearLayout bot_lin_schedule;
    FrameLayout main_fragment;
    FrameLayout main_fragment2;
    LinearLayout bot_lin_news;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Binding must come before init, which attaches click listeners to the bound tab views.
        ButterKnife.bind(this);

        init();
        initView(getIntent().getExtras());   //create MainActivity by bundle

    }


    /**
     * Two topics are joined. One includes this device's ANDROID_ID, so a message can reach just
     * this device; the other is shared by every install with the same user and app ids.
     */
    void init() { //subscribeToTopic for notification
        String android_id = Settings.Secure.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID);
        FirebaseMessaging.getInstance().subscribeToTopic("/topics/" +
                "mangomolo" + "_" + Constants.user_id + "_" + Constants.APP_ID + "_" + android_id);


        FirebaseMessaging.getInstance().subscribeToTopic("/topics/" +
                "mangomolo" + "_" + Constants.user_id + "_" + Constants.APP_ID);

        try { //onClickListener for bottom sheet bar
            bot_lin_live.setOnClickListener(this);
            bot_lin_vod.setOnClickListener(this);
            bot_lin_schedule.setOnClickListener(this);
            bot_lin_news.setOnClickListener(this);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    void initView(Bundle bundle) {

        // Any exception here is caught and falls back to the live tab. This includes the
        // NullPointerException from a bundle that has no "Fragment" entry.
        try {
            if (bundle == null)  //first time loading
                Utils.pushFragment(MainActivity.this, "LiveFragment", R.id.main_fragment, false, null);
            else {
                //if open from notification
                if (Objects.requireNonNull(bundle.getString("Fragment")).equalsIgnoreCase("VideoFragment"))
                    Utils.pushFragment(MainActivity.this, bundle.getString("Fragment"), R.id.main_fragment2, false, bundle);
                else
                    Utils.pushFragment(MainActivity.this, bundle.getString("Fragment"), R.id.main_fragment, false, bundle);

                // Only LiveFragment highlights the live tab. Every other fragment, including the
                // VideoFragment and VodDetailFragment sent from the splash screen, highlights the
                // VOD tab at index 4.
                if (Objects.requireNonNull(bundle.getString("Fragment")).equalsIgnoreCase("LiveFragment")) {
                    setThemeColor(6);
                    setGrayColor(4);
                    setGrayColor(2);
                    setGrayColor(0);
                } else {
                    setThemeColor(4);
                    setGrayColor(6);
                    setGrayColor(2);
                    setGrayColor(0);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            Utils.pushFragment(MainActivity.this, "LiveFragment", R.id.main_fragment, false, null);
        }
    }

    void setThemeColor(int index) {
        // index must name a tab LinearLayout inside parent, otherwise the child lookup or the cast
        // fails. Both the label text and the indicator bar take themeColor.
        TextView tabLabel = (TextView) ((LinearLayout) parent.getChildAt(index)).getChildAt(0);
        View tabIndicator = ((LinearLayout) parent.getChildAt(index)).getChildAt(1);
        tabLabel.setTextColor(getResources().getColor(R.color.themeColor));
        tabIndicator.setBackgroundColor(getResources().getColor(R.color.themeColor));
    }

    /**
     * Marks a tab as inactive: the label gets blue_theme and the indicator gets grayColor.
     */
    void setGrayColor(int index) {
        TextView tabLabel = (TextView) ((LinearLayout) parent.getChildAt(index)).getChildAt(0);
        View tabIndicator = ((LinearLayout) parent.getChildAt(index)).getChildAt(1);
        tabLabel.setTextColor(getResources().getColor(R.color.blue_theme));
        tabIndicator.setBackgroundColor(getResources().getColor(R.color.grayColor));
    }

    @Override
    public void onBackPressed() {
        // Back minimizes the video only when topView is set and the notification flag is false;
        // otherwise the default back handling runs.
        if (Constants.topView && !Constants.notification)
            setBottomPlayer();          //minimize video when press back
        else
            super.onBackPressed();
    }

    void setBottomPlayer() {
        try {
            // Assumes main_fragment2 holds a VideoFragment. If it is empty or holds another type,
            // the exception resets topView and closes the activity.
            VideoFragment fragment = (VideoFragment) getSupportFragmentManager().findFragmentById(R.id.main_fragment2);
            fragment.setBottomView();
        } catch (Exception ex) {
            ex.printStackTrace();
            Constants.topView = false;
            finish();
        }
    }


    @Override
    public void onClick(View v) {
        // Every tab click clears the notification flag, so a later back press can minimize the
        // video again.
        Constants.notification = false;

        switch (v.getId()) {

            case R.id.bot_lin_live:
                setThemeColor(6);
                setGrayColor(4);
                setGrayColor(2);
                setGrayColor(0);
                // The live, VOD and schedule tabs clear the shared sampleVideoPlayer before
                // switching; the news tab leaves it as it is.
                Constants.sampleVideoPlayer=null;
                Utils.pushFragment(MainActivity.this, "LiveFragment", R.id.main_fragment, false, null);
                if (Constants.topView)    //open VideoFragment as Fragment on top view
                    setBottomPlayer();   //minimize video when click on another tap
                break;
            case R.id.bot_lin_news:
                setThemeColor(0);
                setGrayColor(2);
                setGrayColor(4);
                setGrayColor(6);
                Utils.pushFragment(MainActivity.this, "NewsListFragment", R.id.main_fragment, false, null);
                if (Constants.topView)
                    setBottomPlayer();
                break;
            case R.id.bot_lin_vod:
                setThemeColor(4);
                setGrayColor(6);
                setGrayColor(2);
                setGrayColor(0);
                Constants.sampleVideoPlayer=null;
                Utils.pushFragment(MainActivity.this, "VodFragment", R.id.main_fragment, false, null);
                if (Constants.topView)
                    setBottomPlayer();
                break;
            case R.id.bot_lin_schedule:
                setThemeColor(2);
                setGrayColor(4);
                setGrayColor(6);
                setGrayColor(0);
                Constants.sampleVideoPlayer=null;
                Utils.pushFragment(MainActivity.this, "ScheduleFragment", R.id.main_fragment, false, null);
                if (Constants.topView)
                    setBottomPlayer();
                break;
        }


    }
}
