/*
 * Shows one video in a player that has three layouts: expanded at a third of the screen, full
 * screen in landscape, or collapsed into a bottom mini bar. init wires the listeners and sizes the
 * player, then Videos fetches the title, stream URL, related list, resume point, geo rules and
 * ads. getlistads hands those to VideoPlayerController2. Once the stream is prepared, a one-second
 * self-posting updater drives the seek bar and a one-minute handler task sends UpdateOnline
 * reports. Lifecycle callbacks save the position to the server and stop both loops, while
 * Constants holds state shared with other screens, such as the topView flag and a live player
 * paused here.
 */
package quanenia.dubaisportsapp.fragments;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import quanenia.dubaisportsapp.R;
import quanenia.dubaisportsapp.adapters.MoreVideoAdapter;
import quanenia.dubaisportsapp.adapters.VodDetailAdapter;
import quanenia.dubaisportsapp.data.GoogleADRoll;
import quanenia.dubaisportsapp.data.Live;
import quanenia.dubaisportsapp.data.NewRollVideo;
import quanenia.dubaisportsapp.data.SuggestedAds;
import quanenia.dubaisportsapp.global.Constants;
import quanenia.dubaisportsapp.global.Utils;
import quanenia.dubaisportsapp.interfaces.OnVideoLoaded;
import quanenia.dubaisportsapp.videoad.SampleVideoPlayer;
import quanenia.dubaisportsapp.videoad.VideoPlayerController2;
import quanenia.dubaisportsapp.webservice.RestClient;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as its own touch listener for the player surface and its own click listener for the play,
 * pause and zoom buttons. The views not bound by ButterKnife (bottomBar, topBar, topLayout) belong
 * to the host activity's layout and are looked up in init.
 */
public class VideoFragment extends Fragment implements View.OnTouchListener, View.OnClickListener {
    ProgressBar progressBar_video;
    SampleVideoPlayer mVideoPlayer2;

    /**
     * Created in init around mVideoPlayer2. The null checks elsewhere only matter if init fails
     * before reaching that point.
     */
    public VideoPlayerController2 mVideoPlayerController2;
    Button skipButton;
    RelativeLayout video_player_parent2;
    ImageView video_play_icon;
    TextView tv_video_description;
    ListView video_gv;
    RecyclerView recycleview_more_video;
    ImageView more_episode;
    ImageView img_video_share;
    LinearLayout linear_player_parent;
    RelativeLayout rl_top;
    RelativeLayout stop_media;
    ImageView icBack;
    ImageView img_pause_video;
    ImageView img_play_video;
    TableRow tr_bottom_video;
    TextView tv_title_video;
    TextView tv_close_video;
    ImageView video_forward;
    ImageView video_back;
    RelativeLayout parent_control;
    ImageView play_btn;
    ImageView pause_btn;
    ImageView zoom_btn;
    ImageView cast_img;
    TextView bot_prog_time;
    TextView bot_total_time;
    SeekBar bot_seek_player;
    /**
     * Replaced, not appended to, by each setVideoList call. Both related-video adapters receive
     * this same list.
     */
    ArrayList<Live> videoList = new ArrayList<>();
    ProgressDialog pd;
    RelativeLayout bottomBar, topBar;
    FrameLayout bottomLayout, topLayout;
    /**
     * Screen height in pixels, read in init. Every player layout derives its size from it: a third
     * when expanded, all of it in full screen, an eighth when collapsed.
     */
    int height;
    GestureDetector gestureDetector;
    String URL, TITLE, video_id;
    /**
     * Default channel used until a Videos response carries a channel_id. It is sent Base64-encoded
     * with each online report, and the report is skipped while it is empty.
     */
    String Channel_id = "23";
    /**
     * Device id sent as device_id by Videos and by setResumePosition. setResumePosition blanks it
     * once a stored user id exists.
     */
    String android_id;
    /**
     * Playback position in whole seconds, saved in onStop and restored in onResume; 0 means there
     * is nothing to restore.
     */
    int seekTo = 0;
    /**
     * Eight-digit value fixed for each fragment instance; it is the basis of the session id in
     * UpdateOnline.
     */
    int random_number;
    /**
     * Flipped only by showFullScreen and reset by setBottomView. onPause reads it to leave full
     * screen.
     */
    boolean isfullscreen = false;
    /**
     * Placeholder shown in both time labels whenever playback is reset or has finished.
     */
    String rcp_text = "00:00";
    /**
     * Duration in whole seconds and in milliseconds, set once the stream is prepared. Until then
     * both are 0.
     */
    int totalSeconds, mediaFileLengthInMilliseconds;
    /**
     * Duration in fractional seconds, and the progress percentage at which the updater treats
     * playback as finished (worked out in onVideoPrepared).
     */
    double totalMediaFileLength, stopMediaPercentage;
    private int INTERVAL = 60000; // 1 minute
    /**
     * Handler bound to the thread that creates the fragment. Only mHandlerTask is posted on it, so
     * removeCallbacks in stopRepeatingTask is enough to stop the report loop.
     */
    private Handler mHandler = new Handler();



    public VideoFragment() {
    }

    /**
     * Binding must come before init, because init uses the bound widgets at once. The layout is
     * inflated without attaching, because the fragment manager adds it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_video, container, false);
        ButterKnife.bind(this,rootView);
       init();
        return rootView;
    }
    /**
     * Runs on each view creation. Every step sits inside one try, so an exception (for example a
     * host view missing from the activity) is logged and skips all later setup, including the
     * Videos request and the gesture detector.
     */
    void init() {
        try {
            android_id = Settings.Secure.getString(Objects.requireNonNull(getActivity()).getContentResolver(), Settings.Secure.ANDROID_ID);
            // nextInt(90000000) yields 0..89999999, so the result lies in 10000000..99999999 and
            // always has eight digits.
            random_number = new Random().nextInt(90000000) + 10000000;

            // bottomBar, topBar and topLayout belong to the activity's layout, not this
            // fragment's, so they are found through getActivity().
            bottomBar = getActivity().findViewById(R.id.bottom_bar);
            bottomBar.setVisibility(View.VISIBLE);

            topBar = getActivity().findViewById(R.id.top_bar);
            topBar.setVisibility(View.GONE);

            topLayout = getActivity().findViewById(R.id.main_fragment2);

            play_btn.setOnClickListener(VideoFragment.this);
            pause_btn.setOnClickListener(VideoFragment.this);
            zoom_btn.setOnClickListener(VideoFragment.this);

            cast_img.setOnClickListener(VideoFragment.this);

            // With a maximum of 100, the seek bar's progress reads as a percentage of the
            // duration.
            bot_seek_player.setMax(100);
            // Seeks only while the video is playing, in whole hundredths of the duration. For
            // example, 90500 ms / 100 = 905, and 905 times progress 50 gives 45250 ms. Returning
            // false leaves the event to the SeekBar itself, so the thumb still moves.
            bot_seek_player.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (mVideoPlayer2.isPlaying()) {

                        SeekBar sb = (SeekBar) v;
                        int playPositionInMillisecconds = (mediaFileLengthInMilliseconds / 100) * sb.getProgress();
                        mVideoPlayer2.seekTo(playPositionInMillisecconds);
                    }
                    return false;
                }
            });

            // Gives the player a reference back to this fragment before the controller wraps it.
            mVideoPlayer2.setVideoFragment(this);
            mVideoPlayer2.setIconVisibility(View.VISIBLE, View.GONE);

            // onVideoPrepared fires when the content stream is prepared. onContentComplete does
            // nothing, so the end of playback is detected only by primarySeekBarProgressUpdater.
            mVideoPlayerController2 = new VideoPlayerController2(getActivity(), mVideoPlayer2, skipButton, video_player_parent2, new OnVideoLoaded() {
                @Override
                public void onVideoPrepared() {
                    try {
                        // Runs 100 ms later, so the progress-bar and keep-screen-on changes below
                        // happen first. The block leaves the video paused with the play button
                        // showing, stores the duration and starts both loops.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mVideoPlayer2.pause();
                                play_btn.setVisibility(View.VISIBLE);
                                pause_btn.setVisibility(View.GONE);
                                mediaFileLengthInMilliseconds = mVideoPlayer2.getDuration();
                                totalSeconds = mediaFileLengthInMilliseconds / 1000;
                                totalMediaFileLength = (double) (mediaFileLengthInMilliseconds) / 1000;
                                // For example, 90500 ms gives totalSeconds 90 and 90.5 s, so 9000
                                // / 90.5 ≈ 99.45. The updater then treats playback as finished
                                // after the last whole second. A duration that is an exact
                                // multiple of 1000 ms gives 100.
                                stopMediaPercentage = (double) (totalSeconds * 100) / totalMediaFileLength;
                                bot_total_time.setText(Utils.convertSecondsToHMmSs(totalSeconds));
                                primarySeekBarProgressUpdater();
                                Objects.requireNonNull(getActivity()).getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                                startRepeatingTask();//Set the recursive handler ready
                            }
                        }, 100);

                        progressBar_video.setVisibility(View.GONE);
                        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                        // Constants.topView is true while the player is expanded (setFullView sets
                        // it), so the play icon is hidden only in that mode.
                        if (Constants.topView) {
                            video_play_icon.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onContentComplete() {
                }
            });


            // Leaves both paused during setup. Playback is started later by the paths in Videos
            // and getlistads.
            if (mVideoPlayer2 != null)
                mVideoPlayer2.pause();
            if (mVideoPlayerController2 != null)
                mVideoPlayerController2.pause();
            mVideoPlayer2.setOnTouchListener(VideoFragment.this);
            Utils.ForwardBackVideo(mVideoPlayer2, video_forward, video_back);
            Bundle bundle = getArguments();
            // Reset on every init so a flag from an earlier launch does not carry over. It becomes
            // true only when the arguments contain a "noti" key; the key's value is ignored.
            Constants.notification = false;
            if (bundle != null) {
                // If the arguments or the "id" entry are missing, video_id stays null and every
                // online report is skipped.
                video_id = bundle.getString("id");
                if (bundle.containsKey("noti")) {
                    Constants.notification = true;
                }
            }

            height = Utils.getScreenHeight(getActivity());
            // Starts in expanded mode with the player area at a third of the screen height; for
            // example, 1920 px gives 640 px.
            video_player_parent2.getLayoutParams().height = height / 3;
            ((ViewGroup.MarginLayoutParams) video_player_parent2.getLayoutParams()).setMargins(0, 0, 0, 0);
            video_player_parent2.requestLayout();

            video_play_icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mVideoPlayer2.play();
                    video_play_icon.setVisibility(View.GONE);
                }
            });

            more_episode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    moreVideosVisibility();
                }
            });
            img_video_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getShortUrl();
                }
            });
            // Starts the network load. The title, URL, related videos and ads arrive later, in the
            // response callbacks.
            Videos(video_id);

            icBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // When the screen was opened with the "noti" argument, back leaves the screen;
                    // otherwise it collapses the player into the mini bar.
                    if (!Constants.notification) {
                        setBottomView();
                    } else {
                        Objects.requireNonNull(getActivity()).onBackPressed();
                    }
                }
            });

            // Applies expanded mode, which also pauses the shared live player in Constants.
            setFullView();
            // Only a downward fling acts: it collapses the player to the mini bar and hides the
            // shared media controller. Every direction returns true.
            gestureDetector = new GestureDetector(getActivity(), new OnSwipeListener() {
                @Override
                public boolean onSwipe(Direction direction) {
                    if (direction == Direction.down) {
                        setBottomView();
                        if (Constants.mMediaController != null) {
                            Constants.mMediaController.hide();
                        }
                    }
                    return true;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the control overlay for four seconds. Earlier hide posts are not cancelled, so touches
     * at 0 s and at 3 s still hide it at 4 s.
     */
    void showMedia() {
        parent_control.setVisibility(View.VISIBLE);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                parent_control.setVisibility(View.GONE);

            }
        }, 4000);

    }

    /**
     * Updates the seek bar and elapsed time, then reposts itself every second until progress
     * reaches stopMediaPercentage. At that point it resets both labels, hides the player and stops
     * the report loop. onVideoPrepared, the play button and onResume each start their own chain.
     * Pausing does not end a chain; only the finish branch or an exception does.
     */
    private void primarySeekBarProgressUpdater() {
        Objects.requireNonNull(getActivity()).runOnUiThread(new Runnable() {
            @Override
            public void run() {

                try {
                    double timeElapsed = (double) (mVideoPlayer2.getCurrentPosition()) / 1000;
                    // Elapsed share as a percentage: 45 s into a 90.5 s video gives 100 * 45 /
                    // 90.5 ≈ 49.7, which the bar stores as 49.
                    double progressPercentage = (100 * timeElapsed) / ((double) (mediaFileLengthInMilliseconds) / 1000);

                    bot_seek_player.setProgress((int) progressPercentage);
                    // The long cast drops the fraction, so the label shows whole seconds.
                    bot_prog_time.setText(Utils.convertSecondsToHMmSs((long) timeElapsed));
                    if (progressPercentage >= stopMediaPercentage) {
                        play_btn.setVisibility(View.VISIBLE);
                        pause_btn.setVisibility(View.GONE);
                        bot_prog_time.setText(rcp_text);
                        bot_total_time.setText(rcp_text);
                        mVideoPlayer2.setVisibility(View.GONE);
                        stopRepeatingTask();
                    } else {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    primarySeekBarProgressUpdater();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        }, 1000);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }



    /**
     * Handles the play, pause and zoom buttons registered through this fragment in init. Play also
     * starts a new updater chain. Pause only swaps the buttons and pauses, and a chain already
     * running keeps polling.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.play_btn:
                mVideoPlayer2.play();
                play_btn.setVisibility(View.GONE);
                pause_btn.setVisibility(View.VISIBLE);
                primarySeekBarProgressUpdater();
                break;
            case R.id.pause_btn:
                mVideoPlayer2.pause();
                play_btn.setVisibility(View.VISIBLE);
                pause_btn.setVisibility(View.GONE);
                break;
            case R.id.zoom_btn:
                showFullScreen();
                break;
        }
    }

    /**
     * Restores the screen after onStop. It shows the host container, pauses the shared live
     * player, seeks back to the saved second and restarts the online report loop.
     */
    @Override
    public void onResume() {
        super.onResume();

        topLayout.setVisibility(View.VISIBLE);

        // Constants.sampleVideoPlayer is a live player shared with other screens. It is paused
        // here, and its play/pause icons are set to the paused state.
        if (Constants.sampleVideoPlayer != null) {
            Constants.sampleVideoPlayer.setVisibility(View.GONE);
            Constants.pause_live.setVisibility(View.GONE);
            Constants.play_live.setVisibility(View.VISIBLE);
            Constants.sampleVideoPlayer.pause();
            bot_total_time.setText(rcp_text);
            bot_prog_time.setText(rcp_text);
        }
        if (mVideoPlayer2 != null) {
            // For example, stopping at 125400 ms stores 125 in onStop, so playback resumes at
            // 125000 ms and the fraction of a second is lost.
            if (seekTo > 0) {
                // seekTo is kept in seconds, the player seeks in milliseconds
                mVideoPlayer2.seekTo(seekTo * 1000);
                mVideoPlayer2.resume();
                primarySeekBarProgressUpdater();
            }
        }
        // The controller is resumed even when there is no saved position.
        if (mVideoPlayerController2 != null)
            mVideoPlayerController2.resume();

        topBar.setVisibility(View.GONE);
        startRepeatingTask();

    }

    /**
     * Undoes the screen-wide changes: it shows the shared live player again, stops playback and
     * the report loop, clears keep-screen-on and requests portrait, since showFullScreen may have
     * switched to landscape.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (Constants.sampleVideoPlayer != null)
            Constants.sampleVideoPlayer.setVisibility(View.VISIBLE);
        if (mVideoPlayer2 != null)
            mVideoPlayer2.pause();
        if (mVideoPlayerController2 != null)
            mVideoPlayerController2.pause();
        stopRepeatingTask();
        stopPlayback();
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * Reads the position before pausing and saves it to the server. If in full screen, it calls
     * showFullScreen once to toggle back, so the screen comes back in expanded portrait mode.
     */
    @Override
    public void onPause() {

        if (Constants.sampleVideoPlayer != null)
            Constants.sampleVideoPlayer.setVisibility(View.VISIBLE);
        if (mVideoPlayer2 != null) {
            setResumePosition(mVideoPlayer2.getCurrentPosition() / 1000);
            mVideoPlayer2.pause();
        }

        if (mVideoPlayerController2 != null)
            mVideoPlayerController2.pause();
        if (isfullscreen) {
            showFullScreen();
        }

        super.onPause();
        stopRepeatingTask();
    }

    /**
     * Keeps the second locally in seekTo for onResume and also sends it to the server. Integer
     * division drops the fraction; for example, 125400 ms becomes 125.
     */
    @Override
    public void onStop() {

        if (mVideoPlayer2 != null) {
            seekTo = mVideoPlayer2.getCurrentPosition() / 1000;
            setResumePosition(mVideoPlayer2.getCurrentPosition() / 1000);
            mVideoPlayer2.pause();
            bot_total_time.setText(rcp_text);
            bot_prog_time.setText(rcp_text);
        }

        stopRepeatingTask();
        super.onStop();
    }


    /**
     * Stops and suspends the player, then pauses the controller's content and ads. It is reached
     * from onDestroy and from the mini bar's close button. The controller must exist whenever the
     * player does.
     */
    private void stopPlayback() {
        if (null != mVideoPlayer2) {
            mVideoPlayer2.stopPlayback();
            mVideoPlayer2.suspend();
            mVideoPlayerController2.pause();
            mVideoPlayerController2.pauseADS();
        }
    }

    /**
     * Sends one report with the user id and channel id Base64-encoded, the platform, the video id
     * and the session id. The callbacks are empty, so success and failure both pass silently.
     */
    void UpdateOnline() {
        // Four copies of the eight-digit number; for example, 12345678 gives a 32-digit string. It
        // is the same for every report from this fragment instance.
        String session_unique_id = random_number + "" + random_number + "" + random_number + "" + random_number;
        // If encoding fails, the empty arrays remain and both encoded values come out empty.
        byte[] data = new byte[0];
        byte[] data2 = new byte[0];

        try {
            data = Constants.user_id.getBytes("UTF-8");
            data2 = Channel_id.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String userEncode64 = Base64.encodeToString(data, Base64.DEFAULT);
        String channelEncode64 = Base64.encodeToString(data2, Base64.DEFAULT);

        Call<Object> mService = RestClient.getApiService().UpdateOnline(Constants.key, userEncode64, "android", video_id, channelEncode64,
                session_unique_id, "", "3");
        mService.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {

            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {

            }
        });
        mService.request();
    }

    /**
     * Reports once directly, then runs mHandlerTask, which repeats the same check, reports again
     * and posts itself for a minute later. Each call adds another pending post, and
     * stopRepeatingTask removes them all at once.
     */
    public void startRepeatingTask() {
        if (video_id != null && !video_id.equals("0")) {
            if (Channel_id.length() > 0) {
                UpdateOnline();
            }
        }

        mHandlerTask.run();
    }

    /**
     * removeCallbacks drops every pending post of mHandlerTask, however many starts queued one.
     */
    void stopRepeatingTask() {
        if (mHandler != null)
            mHandler.removeCallbacks(mHandlerTask);
    }

    public boolean isFullScreen() {
        return isfullscreen;
    }


    /**
     * Toggles between expanded portrait and full-screen landscape. Expanded puts the player at a
     * third of the screen and shows the page views. Full screen gives the player the whole height
     * read in init and hides the activity bars and page views. The related strip is hidden in both
     * directions, and isfullscreen flips before the try, so a caught failure still changes the
     * flag.
     */
    public void showFullScreen() {
        recycleview_more_video.setVisibility(View.GONE);
        if (isfullscreen) {
            isfullscreen = false;
            try {
                tr_bottom_video.setVisibility(View.GONE);
                linear_player_parent.setVisibility(View.VISIBLE);
                topBar.setVisibility(View.GONE);
                bottomBar.setVisibility(View.VISIBLE);
                rl_top.setVisibility(View.VISIBLE);
                video_player_parent2.getLayoutParams().height = (height / 3);
                ((ViewGroup.MarginLayoutParams) video_player_parent2.getLayoutParams()).setMargins(0, 0, 0, 0);
                video_player_parent2.requestLayout();
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
             // Makes this fragment the player's touch listener again when leaving full screen.
             mVideoPlayer2.setOnTouchListener(VideoFragment.this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            isfullscreen = true;

            try {
                tr_bottom_video.setVisibility(View.GONE);
                linear_player_parent.setVisibility(View.GONE);
                topBar.setVisibility(View.GONE);
                bottomBar.setVisibility(View.GONE);
                rl_top.setVisibility(View.GONE);
                video_player_parent2.getLayoutParams().height = (height);
                ((ViewGroup.MarginLayoutParams) video_player_parent2.getLayoutParams()).setMargins(0, 0, 0, 0);
                video_player_parent2.requestLayout();
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Loads the video's details with a GET carrying the user, key, id and device id. On success
     * the callbacks fill the title, share icon, URL, related lists, channel and resume point, then
     * apply the geo rules and ads. On HTTP failure only the progress bar is hidden.
     */
    public void Videos(final String video_id) {
        final RequestParams requestParams = new RequestParams();
        requestParams.put("user_id", Constants.user_id);
        requestParams.put("key", Constants.key);
        requestParams.put("id", video_id);
        requestParams.put("device_id", android_id);
        AsyncHttpClient client = new AsyncHttpClient();

        client.get(Constants.API_BASE_URL + "nand/fullVideo", requestParams, new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                progressBar_video.setVisibility(View.VISIBLE);
                video_play_icon.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // In milliseconds; it stays 0 when the response has no resume point.
                int resumePostion_video = 0;
                String str_in = new String(responseBody);
                JSONObject reader;
                try {
                    reader = new JSONObject(str_in);
                    TITLE = reader.getString("title_ar");
                    tv_video_description.setText(TITLE);
                    if (TITLE != null && !TITLE.isEmpty()) {
                        img_video_share.setVisibility(View.VISIBLE);
                    }
                    URL = reader.getString("playbackURL");
                    bot_total_time.setText(rcp_text);
                    bot_prog_time.setText(rcp_text);
                    mVideoPlayer2.setVisibility(View.VISIBLE);
                    // A missing related array throws here and lands in the fallback just below,
                    // after the title and URL are already set.
                    setVideoList(reader.getJSONArray("related"));

                    // Replaces the default channel for later online reports.
                    if (reader.has("channel_id")) {
                        Channel_id = reader.getString("channel_id");
                    }
                    try {
                        if (reader.has("resume_position")) {
                            JSONObject resumeObject = reader.getJSONObject("resume_position");
                            if (resumeObject.has("position")) {
                                String positionResume = resumeObject.getString("position");
                                // The server gives seconds, so "42" becomes 42000 ms. A
                                // non-numeric value is caught just below and leaves 0.
                                resumePostion_video = Integer.parseInt(positionResume) * 1000;
                            }
                        }
                    } catch (Exception e3) {
                        e3.printStackTrace();
                    }
                } catch (Exception e3) {
                    // Any failure reading the title, URL or related list skips the geo checks and
                    // ads and starts the content at the resume point. If playbackURL itself was
                    // missing, URL keeps its previous value, which is null on a first load.
                    e3.printStackTrace();
                    mVideoPlayerController2.setContentVideo(URL, resumePostion_video);
                    mVideoPlayerController2.play();

                    return;
                }

                try {
                    // The rules for the video and for its "parent" object are read first. A
                    // missing key throws to the outer catch, which plays the content without ads.
                    String zip = reader.getString("geo_countries");
                    String publishtype = reader.getString("geo_status");

                    // geo restrictions of the parent

                    JSONObject geoObj = reader.getJSONObject("parent");
                    String zip_party = geoObj.getString("geo_countries");
                    String publishtype_party = geoObj.getString("geo_status");
                    try {
                        String user_code = Utils.getPref(Constants.PREF_COUNTRY_CODE, getActivity());
                        // The video passes when its country list is "0", when no country code is
                        // stored, or when the list contains the user's code ignoring case; its
                        // status must also not be "not_allowed". For example, a list "AE,SA" with
                        // code "ae" passes. The parent must then pass the same test.
                        if ((zip.equals("0") || (zip == "null") || (zip == null) || user_code == null || zip.toLowerCase().contains(user_code.toLowerCase())) && ((publishtype == "none") || (publishtype == null) || !publishtype.equals("not_allowed"))) {
                            if ((zip_party.equals("0") || (zip_party == "null") || (zip_party == null) || user_code == null || zip_party.toLowerCase().contains(user_code.toLowerCase())) && ((publishtype_party == "none") || (publishtype_party == null) || !publishtype_party.equals("not_allowed"))) {

                                /// Ads implemented for Pre
                                JSONObject objectads = reader.getJSONObject("ads");
                                // Builds the ad description. Each preroll entry needs all its keys
                                // except duration, and a missing one throws to the no-ads fallback
                                // below.
                                SuggestedAds objSuggestedAds = new SuggestedAds();
                                List<NewRollVideo> preRollVideos = new ArrayList<>();
                                if (objectads.has("preroll")) {
                                    JSONArray prerollarray = objectads.getJSONArray("preroll");
                                    for (int i = 0; i < prerollarray.length(); i++) {
                                        NewRollVideo objNewRollVideo = new NewRollVideo();
                                        objNewRollVideo.setGoogleDoubleclick(prerollarray.getJSONObject(i).getString("google_doubleclick"));
                                        objNewRollVideo.setAdType(prerollarray.getJSONObject(i).getString("ad_type"));
                                        objNewRollVideo.setChannelType(prerollarray.getJSONObject(i).getString("channel_type"));
                                        objNewRollVideo.setCompanion(prerollarray.getJSONObject(i).getInt("companion"));
                                        if (prerollarray.getJSONObject(i).has("duration"))
                                            objNewRollVideo.setDuration(prerollarray.getJSONObject(i).getInt("duration"));
                                        objNewRollVideo.setMediaType(prerollarray.getJSONObject(i).getString("media_type"));
                                        objNewRollVideo.setPositioning(prerollarray.getJSONObject(i).getString("positioning"));
                                        objNewRollVideo.setM3u8(prerollarray.getJSONObject(i).getString("m3u8"));
                                        preRollVideos.add(objNewRollVideo);
                                    }
                                    objSuggestedAds.setPreroll(preRollVideos);
                                }


                                /////// Implement Mid Video Adds
                                List<NewRollVideo> midRollVideos = new ArrayList<>();
                                // Midroll entries are read the same way but without the m3u8
                                // field.
                                if (objectads.has("midroll")) {
                                    JSONArray midrollarray = objectads.getJSONArray("midroll");
                                    for (int i = 0; i < midrollarray.length(); i++) {
                                        NewRollVideo objMidRoll = new NewRollVideo();
                                        objMidRoll.setGoogleDoubleclick(midrollarray.getJSONObject(i).getString("google_doubleclick"));
                                        objMidRoll.setAdType(midrollarray.getJSONObject(i).getString("ad_type"));
                                        objMidRoll.setChannelType(midrollarray.getJSONObject(i).getString("channel_type"));
                                        objMidRoll.setCompanion(midrollarray.getJSONObject(i).getInt("companion"));
                                        if (midrollarray.getJSONObject(i).has("duration"))
                                            objMidRoll.setDuration(midrollarray.getJSONObject(i).getInt("duration"));
                                        objMidRoll.setMediaType(midrollarray.getJSONObject(i).getString("media_type"));
                                        objMidRoll.setPositioning(midrollarray.getJSONObject(i).getString("positioning"));
                                        midRollVideos.add(objMidRoll);
                                    }
                                    objSuggestedAds.setMidroll(midRollVideos);
                                }

                                // getlistads decides whether an ad or the content plays first.
                                getlistads(URL, resumePostion_video, objSuggestedAds);

                            } else {
                                // Blocked by the parent's rule: a non-cancelable dialog whose OK
                                // leaves the screen, and the content is never set.
                                new AlertDialog.Builder(getActivity())
                                        .setCancelable(false)
                                        .setMessage(getResources().getString(R.string.this_video_is_not_allowed_in_your_country))
                                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                getActivity().onBackPressed();
                                            }
                                        })
                                        .show();
                            }


                        } else {
                            // Blocked by the video's own rule; it shows the same dialog.
                            new AlertDialog.Builder(getActivity())
                                    .setCancelable(false)
                                    .setMessage(getResources().getString(R.string.this_video_is_not_allowed_in_your_country))
                                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            getActivity().onBackPressed();
                                        }
                                    })
                                    .show();
                        }
                    } catch (Exception e) {
                        // Covers failures while checking the rules or reading the ads, such as a
                        // missing ads object: the content starts without ads.
                        mVideoPlayerController2.setContentVideo(URL, resumePostion_video);
                        mVideoPlayerController2.play();
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    mVideoPlayerController2.setContentVideo(URL, resumePostion_video);
                    mVideoPlayerController2.play();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  byte[] errorResponse, Throwable e) {
                // An HTTP failure leaves the player empty, with no retry and no message.
                progressBar_video.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Picks the start path from the first preroll entry's ad type. One type runs the controller's
     * ad loader with the entry's tag. Another plays a stream ad from the entry's m3u8 field. Any
     * other type, or no preroll, plays the content at once, and only that path calls play() here.
     * Midroll setup then uses the first midroll entry alone.
     */
    private void getlistads(final String fullUrl, final int resumePostion_video, SuggestedAds objAds) {
        try {
            if (objAds != null) {
                if (objAds.getPreroll() != null && objAds.getPreroll().size() > 0) {
                    if (objAds.getPreroll().get(0).getAdType().equals("double_click")) {
                        Log.e("test1", "double_click =" + objAds.getPreroll().get(0).getGoogleDoubleclick());
                        mVideoPlayerController2.showAdsLoader(objAds.getPreroll().get(0).getGoogleDoubleclick());
                        // Both branches pass the resume point unless it is not positive, in which
                        // case 0 is used.
                        if (resumePostion_video > 0) {
                            mVideoPlayerController2.setContentVideo(fullUrl, resumePostion_video);
                        } else {
                            mVideoPlayerController2.setContentVideo(fullUrl, 0);
                        }

                    } else if (objAds.getPreroll().get(0).getAdType().equals("local_server")) {
                        Log.e("local Ad2", "local_ad =" + objAds.getPreroll().get(0).getM3u8());
                        mVideoPlayerController2.showPreAdsLocalLoader("http://" + objAds.getPreroll().get(0).getM3u8());
                        mVideoPlayerController2.setContentVideo(fullUrl, 0);
                    } else {
                        mVideoPlayerController2.setContentVideo(fullUrl, resumePostion_video);
                        mVideoPlayerController2.play();
                    }
                } else {
                    mVideoPlayerController2.setContentVideo(fullUrl, resumePostion_video);
                    mVideoPlayerController2.play();
                }
                if (objAds.getMidroll() != null && objAds.getMidroll().size() > 0) {
                    ArrayList<GoogleADRoll> googleADRolllist = new ArrayList<>();
                    // Runs for index 0 only. That entry's duration in seconds becomes the break
                    // position in milliseconds; for example, 300 gives 300000.
                    for (int i = 0; i < 1; i++) {
                        GoogleADRoll objGoogleADRoll = new GoogleADRoll();
                        String strAdsornot = objAds.getMidroll().get(i).getGoogleDoubleclick();
                        int duration = objAds.getMidroll().get(i).getDuration() * 1000;
                        objGoogleADRoll.setAdroll(strAdsornot);
                        objGoogleADRoll.setPosition(duration);
                        googleADRolllist.add(objGoogleADRoll);
                    }
                    mVideoPlayerController2.showMidAdsLoader(googleADRolllist, false);
                }
            } else {
                mVideoPlayerController2.setContentVideo(fullUrl, resumePostion_video);
                mVideoPlayerController2.play();

            }

        } catch (Exception e) {
            // Any exception, such as a missing ad type, falls back to playing the content at the
            // resume point.
            Log.e("TAG", "ERROR--> " + e.getMessage());
            mVideoPlayerController2.setContentVideo(fullUrl, resumePostion_video);
            mVideoPlayerController2.play();
        }
    }

    /**
     * Rebuilds videoList from the related array and gives it to both the vertical list
     * (VodDetailAdapter) and a horizontal RecyclerView strip. An entry missing id, title_ar, img
     * or recorder_date stops the loop: the earlier entries stay in videoList, but neither adapter
     * is set.
     */
    void setVideoList(JSONArray jsonArray) {
        try {
            videoList = new ArrayList<Live>();
            for (int i = 0; i < jsonArray.length(); i++) {
                Live obj = new Live();
                obj.setId(jsonArray.getJSONObject(i).getString("id"));
                obj.setTitleAr(jsonArray.getJSONObject(i).getString("title_ar"));
                obj.setThumbnail(jsonArray.getJSONObject(i).getString("img"));
                obj.setCreateTime(jsonArray.getJSONObject(i).getString("recorder_date"));
                videoList.add(obj);
            }
            video_gv.setAdapter(new VodDetailAdapter(videoList, getActivity(), true));

            LinearLayoutManager horizontalLayoutManager
                    = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
            MoreVideoAdapter videoAdapter = new MoreVideoAdapter(videoList, getActivity());
            recycleview_more_video.setAdapter(videoAdapter);
            recycleview_more_video.setLayoutManager(horizontalLayoutManager);

            recycleview_more_video.setItemAnimator(new DefaultItemAnimator());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns the title into a URL slug, asks the server for a short link and sends it out with
     * ACTION_SEND. TITLE must already be set; the share icon becomes visible only after Videos has
     * read a non-empty title.
     */
    private void getShortUrl() {
        // Slug example: "Final (Day 2)!" becomes "Final-(Day-2)!" after the whitespace step. It
        // then becomes "Final-Day-2" once the exclamation mark and the open and close brackets
        // (\p{Ps}, \p{Pe}) are removed.
        String strTrimTitle = TITLE.replaceAll("\\s+", "-");
        String strTrimTitle2 = strTrimTitle.replaceAll("/", "-");
        String strTrimTitle3 = strTrimTitle2.replaceAll("\\\\", "-");
        String strTrimTitle4 = strTrimTitle3.replaceAll("\\'", "");
        String strTrimTitle5 = strTrimTitle4.replaceAll("\"", "");
        String strTrimTitle6 = strTrimTitle5.replaceAll("!", "");
        String strTrimTitle7 = strTrimTitle6.replaceAll("%", "");
        String strTrimTitle8 = strTrimTitle7.replaceAll("[\\p{Ps}\\p{Pe}]", "");
        // Uri.encode percent-encodes the slug as UTF-8, Arabic title text included. video_id and
        // the slug form the path.
        String strVideo = "https://video-portal.example/video/" + video_id + "/" + Uri.encode(strTrimTitle8, "utf-8") + "/";
        final RequestParams requestParams = new RequestParams();
        requestParams.put("user_id", Constants.user_id);
        requestParams.put("key", Constants.key);
        requestParams.put("video_id", video_id);
        requestParams.put("device", "Android");
        requestParams.put("platform", "App");
        requestParams.put("full_url", strVideo);
        AsyncHttpClient client = new AsyncHttpClient();
        client.post(Constants.API_BASE_URL + "endpoint/shorten_url/generate", requestParams, new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                // The dialog is created when the request starts and dismissed on both success and
                // failure. A tap outside it also closes it.
                pd = new ProgressDialog(getActivity());
                pd.setMessage(getString(R.string.loading));
                pd.setCanceledOnTouchOutside(true);
                pd.show();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String str_in = new String(responseBody);
                if (pd != null && pd.isShowing()) {
                    pd.dismiss();
                }
                try {
                    JSONObject reader = new JSONObject(str_in);
                    JSONObject dataObject = reader.getJSONObject("data");
                    // optString gives an empty string when the field is absent, so the share text
                    // is still sent, just without a link.
                    String strReturnUrl = dataObject.optString("full_shorten_link");
                    Log.e("url", strReturnUrl);
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.putExtra(Intent.EXTRA_TEXT, "Check out " + TITLE + " via @examplechannel " + strReturnUrl);
                    sendIntent.setType("text/plain");
                    startActivity(sendIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
                if (pd != null && pd.isShowing()) {
                    pd.dismiss();
                }
            }
        });
    }

/**
 * Reports once if a video id other than "0" and a non-empty channel are known. It then reposts
 * itself INTERVAL ms later, so it repeats every minute until stopRepeatingTask removes it.
 */
Runnable mHandlerTask = new Runnable() {
    @Override
    public void run() {
        if (video_id != null && !video_id.equals("0")) {
            if (Channel_id.length() > 0) {
                UpdateOnline();
            }
        }
        mHandler.postDelayed(mHandlerTask, INTERVAL);
    }
};


    /**
     * Saves the position in seconds for this video. With a stored user id, the android_id field is
     * blanked, so later Videos requests also send an empty device_id. Without a stored user id,
     * the user id goes out empty and the device id is sent instead. Values below 1 are sent as 0.
     */
    private void setResumePosition(int resumePosition) {
        String userId = Utils.getPref(Constants.PREFERENCE_USER_ID, getActivity());
        if (userId == null) {
            userId = "";
        } else {
            android_id = "";
        }
        if (resumePosition < 1) {
            resumePosition = 0;
        }
        Call<Object> mService = RestClient.getApiService().setResumePosition(Constants.key, Constants.user_id, video_id, userId, android_id, resumePosition + "");
        mService.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                Log.e("setResume", "seccess");
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                Log.e("setResume", "failure");
            }
        });
        mService.request();
    }

   /**
    * Collapses the player into the mini bar: the player and stop_media on the left at 4/10 of the
    * screen width, and a 6/10 row with the title, play/pause and close. All of it sits in a
    * container an eighth of the screen high. Tapping the row, the title or stop_media returns to
    * setFullView. Each call sets the listeners again, replacing the earlier ones.
    */
   public void setBottomView() {
        Constants.topView = false;
        tr_bottom_video.setVisibility(View.VISIBLE);
        stop_media.setVisibility(View.VISIBLE);

        Constants.pause_live.setVisibility(View.GONE);
        parent_control.setVisibility(View.GONE);
        tv_title_video.setText(TITLE);
        // The mini bar's buttons start from the player's actual state.
        if (mVideoPlayer2.isPlaying()) {
            img_pause_video.setVisibility(View.VISIBLE);
            img_play_video.setVisibility(View.GONE);
        } else {
            img_pause_video.setVisibility(View.GONE);
            img_play_video.setVisibility(View.VISIBLE);
        }
        // Both mini-bar buttons keep the expanded play_btn/pause_btn pair in step with themselves.
        img_pause_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                img_pause_video.setVisibility(View.GONE);
                img_play_video.setVisibility(View.VISIBLE);

                play_btn.setVisibility(View.VISIBLE);
                pause_btn.setVisibility(View.GONE);
                mVideoPlayer2.pause();
            }
        });

        img_play_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                img_pause_video.setVisibility(View.VISIBLE);
                img_play_video.setVisibility(View.GONE);
                play_btn.setVisibility(View.GONE);
                pause_btn.setVisibility(View.VISIBLE);
                mVideoPlayer2.play();
            }
        });
        // Close pauses first, then reads and saves the position. It then stops playback and the
        // report loop and empties the activity container that holds the player.
        tv_close_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mVideoPlayer2 != null) {
                    mVideoPlayer2.pause();
                    setResumePosition(mVideoPlayer2.getCurrentPosition() / 1000);
                    stopPlayback();
                    stopRepeatingTask();
                }
                 topLayout.removeAllViews();
            }
        });

        tr_bottom_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setFullView();
            }
        });
        tv_title_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               setFullView();
            }
        });
        stop_media.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               setFullView();
            }
        });
        // For a 1080 x 1920 px screen: int_width is 108, the player and stop_media are 432 px
        // wide, the controls row is 648 px, and the container and player parent are 240 px high.
        int width = Utils.getScreenWidth(getActivity());
        int int_width = width / 10;
        video_player_parent2.getLayoutParams().height = height / 8;
        video_player_parent2.requestLayout();
        topLayout.getLayoutParams().height = height / 8;
        topLayout.requestLayout();
        mVideoPlayer2.getLayoutParams().width = int_width * 4;
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mVideoPlayer2.getLayoutParams();

        layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);//Remove the old right alignment
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        mVideoPlayer2.setLayoutParams(layoutParams);
        mVideoPlayer2.requestLayout();

        stop_media.getLayoutParams().width = int_width * 4;
        stop_media.requestLayout();

        tr_bottom_video.getLayoutParams().width = int_width * 6;
        tr_bottom_video.requestLayout();

        topBar.setVisibility(View.VISIBLE);
        bottomBar.setVisibility(View.VISIBLE);
        more_episode.setVisibility(View.GONE);
        recycleview_more_video.setVisibility(View.GONE);
        linear_player_parent.setVisibility(View.GONE);
        rl_top.setVisibility(View.GONE);
        video_play_icon.setVisibility(View.GONE);

        if (Constants.sampleVideoPlayer != null)
            Constants.sampleVideoPlayer.setVisibility(View.VISIBLE);
        // Resets the flag directly, without going through showFullScreen, and restores only the
        // orientation.
        if (isfullscreen) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            isfullscreen = false;
        }
    }

    /**
     * Expanded mode: the player parent is a third of the screen height, the player spans the full
     * width, the host container returns to full height and the page views show. It sets
     * Constants.topView, which onTouch and onVideoPrepared read. Adding both parent-edge rules
     * stretches the player across, undoing the left-only alignment that setBottomView leaves.
     */
    void setFullView()
    {
        stop_media.setVisibility(View.GONE);
        Constants.topView = true;
        tr_bottom_video.setVisibility(View.GONE);
        video_player_parent2.getLayoutParams().height = (height / 3);
        video_player_parent2.requestLayout();
        mVideoPlayer2.getLayoutParams().width = Utils.getScreenWidth(getActivity());
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mVideoPlayer2.getLayoutParams();
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        mVideoPlayer2.setLayoutParams(layoutParams);
        mVideoPlayer2.requestLayout();
        topBar.setVisibility(View.GONE);
        bottomBar.setVisibility(View.VISIBLE);
        linear_player_parent.setVisibility(View.VISIBLE);
        rl_top.setVisibility(View.VISIBLE);

        topLayout.getLayoutParams().height = height;
        topLayout.requestLayout();
        video_play_icon.setVisibility(View.GONE);

        // The shared live player is hidden and paused, with its icons set to the paused state, as
        // in onResume.
        if (Constants.sampleVideoPlayer != null) {
            Constants.sampleVideoPlayer.setVisibility(View.GONE);
            Constants.pause_live.setVisibility(View.GONE);
            Constants.play_live.setVisibility(View.VISIBLE);
            Constants.sampleVideoPlayer.pause();
        }
        // consumes clicks so they don't reach the views below
        rl_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }

    /**
     * Returning true claims the whole touch sequence, so the gesture detector sees both the down
     * event and the later fling. In expanded mode each touch also shows the overlay for four
     * seconds. The shared media controller, if any, is shown on every touch.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        try {
            if (Constants.topView) {
                showMedia();
            }

            if (Constants.mMediaController != null)
                Constants.mMediaController.show();
            gestureDetector.onTouchEvent(motionEvent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Places the related strip by its top margin, then toggles it with a slide animation.
     */
    void moreVideosVisibility() {
        // In full screen the margin is the screen height minus the strip height minus 20 px.
        // Otherwise it is a third of the height minus the strip height; for example, 640 - 200 =
        // 440 for a 1920 px screen and a 200 px strip.
        if (isfullscreen) {
            ((ViewGroup.MarginLayoutParams) recycleview_more_video.getLayoutParams()).
                    setMargins(0, Utils.getScreenHeight(getActivity()) - getActivity().getResources().getDimensionPixelSize(R.dimen.more_video_detail_height) - 20, 0, 0);
            recycleview_more_video.requestLayout();
        } else {
            ((ViewGroup.MarginLayoutParams) recycleview_more_video.getLayoutParams()).
                    setMargins(0, (height / 3) - getActivity().getResources().getDimensionPixelSize(R.dimen.more_video_detail_height), 0, 0);
            recycleview_more_video.requestLayout();
        }

        Animation animation;
        // isShown also checks the ancestors, so a strip inside a hidden parent counts as hidden
        // and is made visible.
        if (recycleview_more_video.isShown()) {
            recycleview_more_video.setVisibility(View.GONE);
            animation = AnimationUtils.loadAnimation(getActivity(), R.anim.push_up_out);
        } else {
            recycleview_more_video.setVisibility(View.VISIBLE);
            animation = AnimationUtils.loadAnimation(getActivity(), R.anim.push_up_in);
        }
        recycleview_more_video.setAnimation(animation);
    }

    /**
     * Turns a fling into one of four directions from the angle between its first and last touch
     * points. Subclasses override onSwipe; the default ignores the fling.
     */
    public static class OnSwipeListener extends GestureDetector.SimpleOnGestureListener {
        public enum Direction {
            up,
            down,
            left,
            right;

            /**
             * Sectors in degrees, with the lower bound included: up 45–135, left 135–225, down
             * 225–315, right 315–360 and 0–45.
             */
            public static Direction fromAngle(double angle) {
                if (inRange(angle, 45, 135)) {
                    return up;
                } else if (inRange(angle, 0, 45) || inRange(angle, 315, 360)) {
                    return right;
                } else if (inRange(angle, 225, 315)) {
                    return down;
                } else {
                    return left;
                }
            }

            /**
             * Lower bound inclusive and upper exclusive, so each boundary angle falls into exactly
             * one sector.
             */
            private static boolean inRange(double angle, float init, float end) {
                return (angle >= init) && (angle < end);
            }
        }

        /**
         * Gives the math angle of the move with y flipped for screen coordinates, in [0, 360);
         * adding π and then 180° cancel out modulo 360. A straight downward drag (same x, larger
         * y) gives atan2(negative, 0) = -π/2, plus π = π/2. That is 90°, and 90 + 180 = 270, which
         * maps to down.
         */
        public double getAngle(float x1, float y1, float x2, float y2) {
            double rad = Math.atan2(y1 - y2, x2 - x1) + Math.PI;
            return (rad * 180 / Math.PI + 180) % 360;
        }

        public Direction getDirection(float x1, float y1, float x2, float y2) {
            double angle = getAngle(x1, y1, x2, y2);
            return Direction.fromAngle(angle);
        }

        /**
         * Uses only the start and end positions and ignores both velocities.
         */
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return onSwipe(getDirection(e1.getX(), e1.getY(), e2.getX(), e2.getY()));
        }

        public boolean onSwipe(Direction direction) {
            return false;
        }

    }
}
