/*
 * Shows a live-channel screen: it fetches the channel list, marks one channel as selected, loads
 * that channel's now and next schedule, and starts the stream only when the play image is tapped.
 * Network results come back through AsyncHttpClient callbacks, and these write shared fields
 * (Channel_id, TITLE, lives, videoList, pd) that click handlers and lifecycle methods read later.
 * While the fragment is resumed, a Handler task reports the viewer to the UpdateOnline endpoint
 * once a minute and adjusts the player from the isLive answer. showFullScreen switches the player
 * between a third of the screen height and the full height, and changes the screen orientation to
 * match.
 */
package quanenia.dubaisportsapp.fragments;

import android.app.ProgressDialog;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.MarginLayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import quanenia.dubaisportsapp.R;
import quanenia.dubaisportsapp.adapters.LiveChannelAdapter;
import quanenia.dubaisportsapp.adapters.LiveDetailAdapter;
import quanenia.dubaisportsapp.data.Live;
import quanenia.dubaisportsapp.global.Constants;
import quanenia.dubaisportsapp.global.Utils;
import quanenia.dubaisportsapp.interfaces.OnVideoLoaded;
import quanenia.dubaisportsapp.listner.RecyclerTouchListener;
import quanenia.dubaisportsapp.videoad.SampleVideoPlayer;
import quanenia.dubaisportsapp.videoad.VideoPlayerController2;
import quanenia.dubaisportsapp.webservice.RestClient;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LiveFragment extends Fragment implements View.OnClickListener {

    /**
     * The generated binder fills these fields from R.layout.fragment_live in onCreateView, and its
     * unbind sets them back to null.
     */
    @Bind(R.id.menuRecycleView)
    RecyclerView menuRecycleView;
    @Bind(R.id.live_title)
    TextView live_title;
    @Bind(R.id.live_player_placeholder)
    ImageView live_player_placeholder;
    @Bind(R.id.progressBar_live)
    ProgressBar progressBar_live;
    @Bind(R.id.skipButton)
    Button skipButton;
    @Bind(R.id.sampleVideoPlayer)
    SampleVideoPlayer mVideoPlayer;
    @Bind(R.id.live_player_parent)
    RelativeLayout live_player_parent;
    @Bind(R.id.live_player_media)
    RelativeLayout live_player_media;
    @Bind(R.id.live_linear_parent)
    LinearLayout live_linear_parent;
    @Bind(R.id.lin_live_top)
    LinearLayout lin_live_top;

    @Bind(R.id.red_bar)
    RelativeLayout red_bar;
    @Bind(R.id.img_play_live)
    ImageView img_play_live;
    @Bind(R.id.img_pause_live)
    ImageView img_pause_live;
    @Bind(R.id.img_fullscreen)
    ImageView img_fullscreen;
    @Bind(R.id.tv_current_title)
    TextView tv_current_title;
    @Bind(R.id.list_title)
    TextView list_title;
    @Bind(R.id.tv_current_time)
    TextView tv_current_time;
    @Bind(R.id.tv_now_title)
    TextView tv_now_title;
    @Bind(R.id.tv_now_time)
    TextView tv_now_time;
    @Bind(R.id.live_gv)
    ListView live_gv;
    @Bind(R.id.play_live_img)
    ImageView play_live_img;
    /**
     * These belong to the host activity's layout, not this fragment's, and init looks them up
     * there. The fullscreen toggle hides them, and onResume and onPause restyle them.
     */
    RelativeLayout topLayout, topBar, bottomBar;
    TextView topTitle;
    /**
     * The screen height, read once in init. It is the base for the player height (height / 3), the
     * red bar height (height / 5) and the fullscreen player height.
     */
    int height;
    boolean isfullscreen = false;
    /**
     * When true, an isLive answer of 1 does not make the player visible in UpdateOnline.
     */
    boolean notAllowedCountry = false;
    /**
     * Created by ProgressDialog.show in the onStart of getChannels, and reused by getLatestVideos.
     * Every callback checks isShowing before dismissing it.
     */
    ProgressDialog pd;
    /**
     * Starts as the "channel_id" argument, if one was given. It is then replaced by the id of the
     * selected channel. While it is empty, no UpdateOnline report is sent.
     */
    String Channel_id = "";
    private String userid_base64;
    private String channelid_base64 = "";
    public VideoPlayerController2 mVideoPlayerController;
    /**
     * The channels whose enable_live is not "no", in response order. Adapter positions index into
     * this list.
     */
    List<Live> lives = new ArrayList<>();
    private String TITLE = "";
    /**
     * Holds the "next" schedule entries. showFullScreen restores the schedule panel only when this
     * list is non-empty.
     */
    ArrayList<Live> videoList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_live, container, false);
        // Binding must happen before init, because init uses the bound fields at once.
        ButterKnife.bind(this, root);
        init();
        return root;
    }

    public boolean isFullScreen() {
        return isfullscreen;
    }

    /**
     * Toggles between the two layouts. Leaving fullscreen restores the bars and the player height.
     * For example, with a screen height of 1920 the player returns to 640 px and the orientation
     * is locked to portrait. Entering fullscreen hides the bars, sets both player containers to
     * 1920 and requests landscape.
     */
    public void showFullScreen() {
        if (isfullscreen) {
            // The flag flips before the try block, so it stays flipped even if one of the view
            // updates below throws.
            isfullscreen = false;
            try {
                img_fullscreen.setImageResource(R.mipmap.wrapscreen_white);
                lin_live_top.setVisibility(View.VISIBLE);
                bottomBar.setVisibility(View.VISIBLE);
                topBar.setVisibility(View.VISIBLE);
                // Only restore the schedule panel if the last schedule load produced entries;
                // otherwise it stays hidden.
                if (videoList.size() > 0) {
                    live_linear_parent.setVisibility(View.VISIBLE);
                }
                live_player_parent.getLayoutParams().height = height / 3;
                live_player_media.getLayoutParams().height = height / 3;
                live_player_media.requestLayout();
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                ((MarginLayoutParams) live_player_parent.getLayoutParams()).setMargins(0, 0, 0, 0);
                live_player_parent.requestLayout();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            isfullscreen = true;
            try {
                img_fullscreen.setImageResource(R.mipmap.fullscreen_white);
                lin_live_top.setVisibility(View.GONE);
                bottomBar.setVisibility(View.GONE);
                topBar.setVisibility(View.GONE);
                live_linear_parent.setVisibility(View.GONE);
                // Uses the height measured in init, so the value does not change when the
                // orientation changes.
                live_player_parent.getLayoutParams().height = height;
                live_player_media.getLayoutParams().height = height;
                live_player_media.requestLayout();
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                ((MarginLayoutParams) live_player_parent.getLayoutParams()).setMargins(0, 0, 0, 0);
                live_player_parent.requestLayout();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (topTitle != null)
            topTitle.setText("");
        stopRepeatingTask();
    }

    /**
     * Runs once per view creation, after binding. It reads the arguments, sizes the player, builds
     * the controller, then starts the channel fetch and wires the clicks. getChannels comes after
     * the controller exists, because its callbacks lead to PlayBackURL, which uses
     * mVideoPlayerController.
     */
    void init() {

        tv_now_title.setText("");
        tv_now_time.setText("");

        Bundle bundle = this.getArguments();
        if (bundle != null && bundle.containsKey("channel_id")) {
            Channel_id = bundle.getString("channel_id");
        }

        bottomBar = (RelativeLayout) getActivity().findViewById(R.id.bottom_bar);
        bottomBar.setVisibility(View.VISIBLE);

        topBar = (RelativeLayout) getActivity().findViewById(R.id.top_bar);
        topBar.setVisibility(View.VISIBLE);

        topLayout = (RelativeLayout) getActivity().findViewById(R.id.top_layout);

        lin_live_top.setVisibility(View.VISIBLE);

        topTitle = (TextView) getActivity().findViewById(R.id.top_title);

        height = Utils.getScreenHeight(getActivity());

        // With a screen height of 1920, both player containers become 640 px tall and the red bar
        // (below) becomes 384 px.
        live_player_parent.getLayoutParams().height = height / 3;
        live_player_media.getLayoutParams().height = height / 3;
        live_player_media.requestLayout();
        ((MarginLayoutParams) live_player_parent.getLayoutParams()).setMargins(0, 0, 0, 0);
        live_player_parent.requestLayout();

        red_bar.getLayoutParams().height = height / 5;
        red_bar.requestLayout();

        // Publishing the player and the play/pause icons in static Constants fields lets code
        // outside this fragment reach them.
        Constants.sampleVideoPlayer = mVideoPlayer;

        Constants.play_live = img_play_live;
        Constants.pause_live = img_pause_live;
        mVideoPlayer.setVideoFragment(this);
        mVideoPlayer.setIconVisibility(View.VISIBLE, View.GONE);

        // When the stream is prepared, onVideoPrepared drops the loading dialog, the spinner and
        // the placeholder. It then shows the overlay controls 10 ms later through showMedia.
        mVideoPlayerController = new VideoPlayerController2(getActivity(), mVideoPlayer, skipButton, live_player_parent, new OnVideoLoaded() {
            @Override
            public void onVideoPrepared() {
                try {
                    if (pd != null && pd.isShowing()) {
                        pd.dismiss();
                    }
                    progressBar_live.setVisibility(View.GONE);
                    live_player_placeholder.setVisibility(View.GONE);

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showMedia();
                        }
                    }, 10);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onContentComplete() {

            }
        });

        // While red_bar is hidden (a stream is on screen), a touch shows the overlay controls for
        // 3 seconds. While red_bar is visible, a touch hides the player. Returning true consumes
        // every touch event.
        mVideoPlayer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (red_bar.getVisibility() != View.VISIBLE)
                    showMedia();
                else
                    mVideoPlayer.setVisibility(View.GONE);
                return true;
            }
        });

        // Both player and controller start paused, so playback begins only through the play image
        // and PlayBackURL.
        if (mVideoPlayer != null)
            mVideoPlayer.pause();

        if (mVideoPlayerController != null)
            mVideoPlayerController.pause();

        getChannels();

        img_play_live.setOnClickListener(this);
        img_pause_live.setOnClickListener(this);
        img_fullscreen.setOnClickListener(this);
        play_live_img.setOnClickListener(this);

    }

    /**
     * Requests plus/live_channels with the user id, key and app id. On success it builds lives,
     * selects the channel given in the arguments (or the first one), shows its title and loads its
     * schedule. It then attaches the tap listener used to switch channels.
     */
    void getChannels() {

        RequestParams params = new RequestParams();
        params.put("user_id", Constants.user_id);
        params.put("key", Constants.key);
        params.put("json", "true");
        params.put("app_id", Constants.APP_ID);

        AsyncHttpClient client = new AsyncHttpClient();
        client.get(getActivity(), Constants.API_BASE_URL + "plus/live_channels", params, new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                pd = ProgressDialog.show(getActivity(), "", getString(R.string.loading));
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String response = new String(responseBody);
                if (pd != null && pd.isShowing())
                    pd.dismiss();

                try {
                    JSONArray jsonArray = new JSONArray(response);
                    lives = new ArrayList<>();
                    int pos = 0;
                    for (int i = 0; i < jsonArray.length(); i++) {
                        Live live = new Live();
                        live.setId(jsonArray.getJSONObject(i).getString("id"));
                        live.setTitleAr(jsonArray.getJSONObject(i).getString("title_ar"));
                        live.setTitleEn(jsonArray.getJSONObject(i).getString("title_en"));
                        live.setCatchup_icon(jsonArray.getJSONObject(i).getString("cover"));
                        // Rows whose enable_live equals "no" in any letter case are skipped, so
                        // pos is an index into the filtered list. For example, with rows [A(no),
                        // B, C] and Channel_id "C", lives becomes [B, C] and pos becomes 1.
                        // Without a match, pos stays 0.
                        if (!jsonArray.getJSONObject(i).getString("enable_live").equalsIgnoreCase("no")) {
                            lives.add(live);
                            if (Channel_id != null && Channel_id.equalsIgnoreCase(live.getId())) {
                                pos = lives.size() - 1;
                            }
                        }
                    }

                    mVideoPlayer.setVisibility(View.GONE);
                    final LiveChannelAdapter adapter = new LiveChannelAdapter(lives, getActivity());
                    LinearLayoutManager horizontalLayoutManagaer = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                    menuRecycleView.setLayoutManager(horizontalLayoutManagaer);
                    menuRecycleView.setItemAnimator(new DefaultItemAnimator());
                    menuRecycleView.setAdapter(adapter);
                    adapter.setSelectedItem(pos);
                    // If no channel survives the filter, lives.get(0) throws. The catch below only
                    // logs it, so no schedule is loaded and no tap listener is added.
                    TITLE = lives.get(pos).getTitleAr();
                    live_title.setText(TITLE);
                    topTitle.setText(TITLE);
                    // The schedule header is a fixed prefix followed by the channel title.
                    list_title.setText("التالي على " + TITLE);
                    Channel_id = lives.get(pos).getId();
                    red_bar.setVisibility(View.VISIBLE);
                    live_player_media.setVisibility(View.GONE);
                    // Selecting a channel leaves the red bar showing and the player hidden. The
                    // stream is fetched only when play_live_img is tapped.
                    getLatestVideos(Channel_id);
                    // A tap on a channel repeats the selection steps above for the tapped
                    // position. It also clears the now-title and now-time, so old values are not
                    // shown while the new schedule loads.
                    menuRecycleView.addOnItemTouchListener(new RecyclerTouchListener(getActivity().getApplicationContext(), menuRecycleView, new RecyclerTouchListener.ClickListener() {
                        @Override
                        public void onClick(View view, final int position) {
                            mVideoPlayer.setVisibility(View.GONE);
                            adapter.setSelectedItem(position);
                            adapter.notifyDataSetChanged();
                            TITLE = lives.get(position).getTitleAr();
                            live_title.setText(TITLE);
                            topTitle.setText(TITLE);
                            list_title.setText("التالي على " + TITLE);
                            Channel_id = lives.get(position).getId();
                            red_bar.setVisibility(View.VISIBLE);
                            live_player_media.setVisibility(View.GONE);
                            getLatestVideos(Channel_id);
                            tv_now_title.setText("");
                            tv_now_time.setText("");
                        }

                        @Override
                        public void onLongClick(View view, int position) {
                        }
                    }));


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                if (pd != null && pd.isShowing())
                    pd.dismiss();
            }
        });
    }

    /**
     * Requests plus/getStreamURL for the channel and expects a JSON object with a "URL" key. That
     * URL is played from position 0 through the controller, and the visible icon switches to
     * pause.
     */
    private void PlayBackURL(String channel_id) {

        RequestParams params = new RequestParams();
        params.put("key", Constants.key);
        params.put("user_id", Constants.user_id);
        params.put("channel_id", channel_id);

        AsyncHttpClient client = new AsyncHttpClient();
        client.get(Constants.API_BASE_URL + "plus/getStreamURL", params, new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                progressBar_live.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String response = new String(responseBody);
                Log.d("TAG", "onSuccess: " + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String url = jsonObject.getString("URL");

                    // play Video
                    mVideoPlayerController.setContentVideo(url, 0);
                    mVideoPlayerController.play();

                    red_bar.setVisibility(View.GONE);
                    mVideoPlayer.setVisibility(View.VISIBLE);
                    live_player_placeholder.setVisibility(View.GONE);

                    img_pause_live.setVisibility(View.VISIBLE);
                    img_play_live.setVisibility(View.GONE);

                    Random rand = new Random();

                    // Gives a value from 10000000 to 99999999, always eight digits. UpdateOnline
                    // repeats it to form the session id.
                    random_number = rand.nextInt(90000000) + 10000000;


                } catch (Exception e) {
                    e.printStackTrace();
                    progressBar_live.setVisibility(View.GONE);

                    if (pd != null && pd.isShowing())
                        pd.dismiss();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                if (pd != null && pd.isShowing())
                    pd.dismiss();
                progressBar_live.setVisibility(View.GONE);
            }
        });
    }


    @Override
    public void onResume() {
        // The controller resumes before super.onResume. The repeating report then starts, and the
        // shared top bar gets the live styling (black title, dark gray background) that onPause
        // undoes.
        if (mVideoPlayerController != null) {
            mVideoPlayerController.resume();
        }
        super.onResume();
        startRepeatingTask();

        if (topTitle != null) {
            topTitle.setText(TITLE);
            topTitle.setTextColor(getResources().getColor(R.color.colorBlack));
        }

        topLayout.setBackgroundColor(getResources().getColor(R.color.grayDark));

    }

    @Override
    public void onDestroy() {
        // Stops playback, then suspends the player view.
        super.onDestroy();
        stopPlayback();
        mVideoPlayer.suspend();
    }

    @Override
    public void onPause() {

        // Playback is stopped, not only paused, so a return through onResume depends on the
        // controller's resume.
        if (mVideoPlayer != null)
            mVideoPlayer.stopPlayback();

        if (mVideoPlayerController != null)
            mVideoPlayerController.pause();

        if (topTitle != null) {
            topTitle.setText("");
            topTitle.setTextColor(Color.WHITE);
        }

        // Restores the blue top-bar background and the white, empty title that the other screens
        // expect.
        topLayout.setBackgroundColor(getResources().getColor(R.color.blue_theme));
        stopRepeatingTask();
        super.onPause();
    }

    /**
     * The delay between online reports: 60000 ms, one minute.
     */
    private int INTERVAL = 60000;
    private Handler mHandler = new Handler();
    /**
     * Each run reports if a channel is selected, then posts itself again. It keeps repeating until
     * stopRepeatingTask removes it from mHandler.
     */
    Runnable mHandlerTask = new Runnable() {
        @Override
        public void run() {
            if (channelid_base64 != null && !channelid_base64.equals("0")) {
                if (Channel_id.length() > 0) {
                    UpdateOnline();
                }
            }
            mHandler.postDelayed(mHandlerTask, INTERVAL);
        }
    };

    /**
     * Reports once if the conditions hold, then runs mHandlerTask directly. That run repeats the
     * same check and schedules the following runs.
     */
    void startRepeatingTask() {
        if (channelid_base64 != null && !channelid_base64.equals("0")) {
            if (Channel_id.length() > 0) {
                UpdateOnline();
            }
        }
        if (mHandlerTask != null) {
            mHandlerTask.run();
        }
    }

    void stopRepeatingTask() {
        // Removes only the pending post of mHandlerTask. Calling it when nothing is scheduled has
        // no effect.
        if (mHandler != null)
            mHandler.removeCallbacks(mHandlerTask);
    }

    /**
     * Stays 0 until a stream URL has been fetched, so the session id is "0000" before then.
     */
    private int random_number;

    /**
     * Sends Base64 forms of the user id and channel id, with a session id made of random_number
     * written four times. For example, 12345678 gives "12345678123456781234567812345678". The call
     * is enqueued on Retrofit, so the answer arrives in the callback below.
     */
    private void UpdateOnline() {

        userid_base64 = Base64.encodeToString(Constants.user_id.getBytes(), Base64.DEFAULT);
        channelid_base64 = Base64.encodeToString(Channel_id.getBytes(), Base64.DEFAULT);
        String session_unique_id = "" + random_number + random_number + random_number + random_number;

        Call<Object> contentItemsCall = RestClient.getApiService().UpdateOnline(Constants.key, userid_base64, "android", "", channelid_base64, session_unique_id, "", "3");
        contentItemsCall.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                Gson gson = new Gson();
                // The response body is an untyped Object, so Gson serialises it back to JSON text
                // for org.json to read isLive.
                String json = gson.toJson(response.body());
                try {
                    JSONObject responce = new JSONObject(json);
                    String isLive = responce.optString("isLive");
                    Log.e("isLive", isLive);
                    // contains("1") accepts any value that holds the digit 1, such as "1" or "10".
                    // An absent key gives "" from optString, which falls through to the else
                    // branch.
                    if (isLive != null && isLive.contains("1") && !notAllowedCountry) {
                        mVideoPlayer.setVisibility(View.VISIBLE);
                    } else if (mVideoPlayer.isShown()) {
                        if (mVideoPlayer != null) {
                            mVideoPlayer.pause();
                        }
                        if (mVideoPlayerController != null) {
                            mVideoPlayerController.pause();
                        }
                        mVideoPlayer.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
            }
        });
        contentItemsCall.request();
    }

    private void stopPlayback() {
        if (mVideoPlayer != null) {
            mVideoPlayer.stopPlayback();
        }
    }

    /**
     * Clears the schedule list and hides its panel before the request, so the previous channel's
     * entries are not shown while this one loads. next_limit asks for two upcoming entries.
     */
    private void getLatestVideos(String channelid) {

        live_gv.setAdapter(null);
        live_linear_parent.setVisibility(View.GONE);
        videoList = new ArrayList<>();

        RequestParams params = new RequestParams();
        params.put("key", Constants.key);
        params.put("user_id", Constants.user_id);
        params.put("channel_id", channelid);
        params.put("next_limit", 2);

        AsyncHttpClient client = new AsyncHttpClient();
        client.get(Constants.API_BASE_URL + "plus/live", params, new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                // pd is never null here: this method is reached only from the success path of
                // getChannels, after that request's onStart has created the dialog.
                if (!pd.isShowing()) {
                    pd.show();
                }
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String response = new String(responseBody);
                Log.d("TAG", "onSuccess: " + response);
                if (pd != null && pd.isShowing()) {
                    pd.dismiss();
                }

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // "next" is applied before "now" is read. A missing or empty "now" array
                    // therefore throws after the upcoming list is already shown, leaving the now
                    // labels as they were.
                    JSONArray jsonArray = jsonObject.getJSONArray("next");
                    setVideoList(jsonArray);

                    JSONArray jsonArray2 = jsonObject.getJSONArray("now");

                    String title = jsonArray2.getJSONObject(0).getString("title");
                    String time = jsonArray2.getJSONObject(0).getString("start_time");

                    tv_now_title.setText(title);
                    tv_now_time.setText(time);

                } catch (Exception e) {
                    e.printStackTrace();
                    if (pd != null && pd.isShowing())
                        pd.dismiss();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                if (pd != null && pd.isShowing())
                    pd.dismiss();
            }
        });
    }

    /**
     * Rebuilds videoList from the "next" array and sets a fresh adapter. The panel becomes visible
     * inside the loop, so an empty array leaves it hidden, as getLatestVideos left it. A row
     * missing any of its four keys throws, and the catch keeps only the rows added before it.
     */
    void setVideoList(JSONArray jsonArray) {
        try {
            videoList = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                Live live = new Live();
                live.setId(jsonArray.getJSONObject(i).getString("id"));
                live.setTitleAr(jsonArray.getJSONObject(i).getString("title"));
                live.setThumbnail(jsonArray.getJSONObject(i).getString("img"));
                live.setCreateTime(jsonArray.getJSONObject(i).getString("start_time"));
                videoList.add(live);
                live_linear_parent.setVisibility(View.VISIBLE);
            }

            live_gv.setAdapter(new LiveDetailAdapter(videoList, getActivity(), true));

            if (pd != null && pd.isShowing()) {
                pd.dismiss();
            }

        } catch (Exception e) {
            e.printStackTrace();
            if (pd != null && pd.isShowing()) {
                pd.dismiss();
            }
        }
    }

    /**
     * Shows the overlay controls and the fullscreen button, and posts a hide after 3000 ms. Each
     * call posts its own hide, so a later tap does not extend an earlier timer.
     */
    void showMedia() {
        live_player_media.setVisibility(View.VISIBLE);
        img_fullscreen.setVisibility(View.VISIBLE);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                live_player_media.setVisibility(View.GONE);
                img_fullscreen.setVisibility(View.GONE);
            }
        }, 3000);
    }

    @Override
    public void onClick(View v) {
        // play_live_img starts the stream fetch for the current channel. The play and pause icons
        // swap visibility and act on mVideoPlayer directly, not through the controller.
        // img_fullscreen toggles the layout.
        switch (v.getId()) {

            case R.id.play_live_img:

                PlayBackURL(Channel_id);
                red_bar.setVisibility(View.GONE);

                break;
            case R.id.img_play_live:

                img_play_live.setVisibility(View.GONE);
                img_pause_live.setVisibility(View.VISIBLE);
                mVideoPlayer.play();
                break;


            case R.id.img_pause_live:

                img_pause_live.setVisibility(View.GONE);
                img_play_live.setVisibility(View.VISIBLE);
                mVideoPlayer.pause();

                break;
            case R.id.img_fullscreen:
                showFullScreen();
                break;
        }
    }

}
