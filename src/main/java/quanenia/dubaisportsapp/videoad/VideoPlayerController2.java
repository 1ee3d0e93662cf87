/*
 * Plays a content video with two kinds of ads: ad tags requested through the Google IMA SDK, and
 * ad clips played by loading the clip's path into the content player itself. The constructor
 * builds the VideoPlayerWithAdPlayback2 wrapper and an AdsLoader. The show*Loader methods then
 * either request ads at once or start polling runnables on handlerMidAd and handlerPostAd, which
 * compare the content position with cue times. Clip ads set isPlayingMidroll, so the next
 * onContentComplete reloads the content instead of telling the AdsLoader that content ended. The
 * shared ProgressDialog pd is replaced before each request and dismissed when a player prepares, a
 * manager loads, an error arrives or a skip button is set up.
 */
package quanenia.dubaisportsapp.videoad;

import android.app.ProgressDialog;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.VideoView;

import com.google.ads.interactivemedia.v3.api.AdDisplayContainer;
import com.google.ads.interactivemedia.v3.api.AdErrorEvent;
import com.google.ads.interactivemedia.v3.api.AdEvent;
import com.google.ads.interactivemedia.v3.api.AdsLoader;
import com.google.ads.interactivemedia.v3.api.AdsManager;
import com.google.ads.interactivemedia.v3.api.AdsManagerLoadedEvent;
import com.google.ads.interactivemedia.v3.api.AdsRequest;
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory;

import quanenia.dubaisportsapp.R;
import quanenia.dubaisportsapp.data.GoogleADRoll;
import quanenia.dubaisportsapp.global.Constants;
import quanenia.dubaisportsapp.interfaces.OnVideoLoaded;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Registers itself as error and loaded listener on every AdsLoader it creates, as error and event
 * listener on each AdsManager, and as the wrapper's content-complete listener until playvideo
 * installs its own.
 */
public class VideoPlayerController2 implements AdErrorEvent.AdErrorListener, AdsLoader.AdsLoadedListener, AdEvent.AdEventListener, VideoPlayerWithAdPlayback2.OnContentCompleteListener {

    private Context mContext;
    private String TAG = VideoPlayerController2.class.getSimpleName();
    private VideoPlayerWithAdPlayback2 mVideoPlayerWithAdPlayback;
    private ImaSdkFactory mSdkFactory;
    private AdsLoader mAdsLoader;
    private AdsManager mAdsManager;
    private String mPreAdTagUrl;
    private String mMidAdLocalTagUrl;
    private String mPostAdLocalTagUrl;
    private String mPostAdTagUrl;
    /**
     * Stays null until showAdsLoader runs, and showPreAdsLocalLoader plays its clip only while it
     * is null.
     */
    private String mDefaultAdTagUrl;
    private OnVideoLoaded videoLoader;
    private AdDisplayContainer mAdDisplayContainer;
    private ProgressDialog pd;
    private Button mDismissLocalAd;
    /**
     * Content position in ms; both post checkers fire once playback passes this value minus 1000,
     * e.g. 60000 fires after 59000.
     */
    private int mDurationPostAdTagUrl;
    private int mDurationMidAdTagUrl;
    /**
     * Remote mid-roll cues; mStatusMidAdChecker removes each entry as it fires, so the list
     * shrinks to empty.
     */
    ArrayList<GoogleADRoll> googleADRollArrayList;
    /**
     * Set by showMidAdsLoader and cleared when the local cue fires or the remote list empties;
     * both mid checkers require it.
     */
    private boolean hasMidRoll = false;

    public VideoPlayerController2(Context context, VideoPlayer videoPlayer, Button dismissLocalAd, ViewGroup adUIContainer, OnVideoLoaded videoLoader) {
        mContext = context;
        this.videoLoader = videoLoader;

        // init() runs before the listener is set, and the player passed in is later cast to
        // VideoView, so it must be one.
        mVideoPlayerWithAdPlayback = new VideoPlayerWithAdPlayback2(videoPlayer, adUIContainer);
        mVideoPlayerWithAdPlayback.init();
        mVideoPlayerWithAdPlayback.setOnContentCompleteListener(this);

        // This loader only serves onContentComplete; requestAds replaces it with a fresh loader
        // for every request.
        mSdkFactory = ImaSdkFactory.getInstance();
        mAdsLoader = mSdkFactory.createAdsLoader(mContext);

        mAdsLoader.addAdErrorListener(this);
        mAdsLoader.addAdsLoadedListener(this);

        mDismissLocalAd = dismissLocalAd;

        ((VideoView) mVideoPlayerWithAdPlayback.getVideoPlayer()).setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // This runs each time any path loaded into the VideoView prepares, whether content
                // or an ad clip, so it clears whichever loading dialog is current.
                if (pd != null && pd.isShowing()) {
                    pd.dismiss();
                    Log.e("", "dismiss4");
                }
                // A visible skip button means the clip just prepared, so the skip countdown starts
                // with the clip rather than with the button.
                if (mDismissLocalAd.getVisibility() == View.VISIBLE) {
                    activateDismissButton();
                }
                if (videoLoader != null) {
                    videoLoader.onVideoPrepared();
                }

            }
        });
    }


    /**
     * The path is always stored, but the clip only plays when no IMA tag was requested first.
     * isPlayingMidroll makes the clip's completion restore the content.
     */
    public void showPreAdsLocalLoader(String mPreAdLocalTagUrl) {
        mPreAdTagUrl = mPreAdLocalTagUrl;
        if (mDefaultAdTagUrl == null) {
            isPlayingMidroll = true;
            mVideoPlayerWithAdPlayback.getVideoPlayer().stopPlayback();
            mVideoPlayerWithAdPlayback.getVideoPlayer().setVideoPath(mPreAdTagUrl);
            mVideoPlayerWithAdPlayback.getVideoPlayer().seekTo(0);
            mVideoPlayerWithAdPlayback.getVideoPlayer().play();
            mVideoPlayerWithAdPlayback.setAdDisplayed(true);
            if (pd != null && pd.isShowing())
                pd.dismiss();
            showSkipButton();
        }
    }

    /**
     * Encoded ampersands are turned back into '&' so the SDK receives a usable query string.
     */
    public void showAdsLoader(String defaultAdTagUrl) {
        mDefaultAdTagUrl = defaultAdTagUrl.replace("&amp;", "&");
        Log.e("", "mDefaultAdTagUrl =" + mDefaultAdTagUrl);
        if (pd != null && pd.isShowing()) {
            pd.dismiss();
        }
        // The dialog is only created here; the LOADED event shows it.
        pd = new ProgressDialog(mContext, Constants.DIALOG_TYPE);
        pd.setMessage(mContext.getResources().getString(R.string.loading));
        requestAds(mDefaultAdTagUrl);
    }

    /**
     * Local mode uses only the first entry's clip and position, while remote mode keeps the whole
     * list for mStatusMidAdChecker. Calling run() directly makes the first check happen now,
     * before any rescheduling.
     */
    public void showMidAdsLoader(ArrayList<GoogleADRoll> googleADRollArrayList, boolean isLocal) {
        hideSkipButton();
        hasMidRoll = true;
        this.googleADRollArrayList = googleADRollArrayList;
        if (isLocal) {
            mMidAdLocalTagUrl = googleADRollArrayList.get(0).getAdroll();
            mDurationMidAdTagUrl = googleADRollArrayList.get(0).getPosition();
            mStatusMidAdLocalChecker.run();
        } else {
            if (googleADRollArrayList.size() > 0) {
                mMidAdLocalTagUrl = googleADRollArrayList.get(0).getAdroll();
                mDurationMidAdTagUrl = googleADRollArrayList.get(0).getPosition();
                Log.e("TAG", "mMidAdLocalTagUrl =" + mMidAdLocalTagUrl);
                mStatusMidAdChecker.run();
            }
        }
    }

    /**
     * The isLocal flag picks which checker polls; both share mDurationPostAdTagUrl and the
     * hasPostRoll flag.
     */
    public void showPostAdsLoader(String postAdTagUrl, int durationPostAdTagUrl, boolean isLocal) {
        hasPostRoll = true;
        mDurationPostAdTagUrl = durationPostAdTagUrl;
        if (!isLocal) {
            Log.e("", "mPostAdTagUrl =" + mPostAdTagUrl);
            mPostAdTagUrl = postAdTagUrl;
            mStatusPostAdChecker.run();
        } else {
            mPostAdLocalTagUrl = postAdTagUrl;
            mStatusPostAdLocalChecker.run();
        }
    }

    /**
     * Each call builds a new loader and display container, so listeners are added again every
     * time. The container ties the wrapper's ad player and UI view to the request, and the
     * progress provider reports content time to the SDK.
     */
    private void requestAds(String adTagUrl) {
        mSdkFactory = ImaSdkFactory.getInstance();
        mAdsLoader = mSdkFactory.createAdsLoader(mContext);

        mAdsLoader.addAdErrorListener(this);
        mAdsLoader.addAdsLoadedListener(this);

        Log.e(TAG, "requestAds adTagUrl =" + adTagUrl);

        mAdDisplayContainer = mSdkFactory.createAdDisplayContainer();
        mAdDisplayContainer.setPlayer(mVideoPlayerWithAdPlayback.getVideoAdPlayer());
        mAdDisplayContainer.setAdContainer(mVideoPlayerWithAdPlayback.getAdUiContainer());

        AdsRequest request = mSdkFactory.createAdsRequest();
        request.setAdTagUrl(adTagUrl);
        request.setAdDisplayContainer(mAdDisplayContainer);
        request.setContentProgressProvider(mVideoPlayerWithAdPlayback.getContentProgressProvider());

        mAdsLoader.requestAds(request);
    }

    /**
     * Any earlier manager is destroyed first, so events come from only one manager at a time;
     * init() leads to the LOADED event handled in onAdEvent, which starts playback.
     */
    @Override
    public void onAdsManagerLoaded(AdsManagerLoadedEvent event) {
        Log.e("", "onAdsManagerLoaded");
        if (pd != null && pd.isShowing()) {
            pd.dismiss();
            Log.e("", "dismiss1");
        }
        if (mAdsManager != null) {
            mAdsManager.destroy();
        }
        mAdsManager = event.getAdsManager();
        mAdsManager.addAdErrorListener(this);
        mAdsManager.addAdEventListener(this);
        mAdsManager.init();
    }

    /**
     * Destroys the manager rather than pausing it, so a later resume() has no manager to resume,
     * and stops watching for mid- and post-roll cues; the screen calls it when its video stops for good.
     */
    public void pauseADS() {
        if (mAdsManager != null) {
            mAdsManager.destroy();
            mAdsManager = null;
        }
        // Passing null removes every pending runnable on each handler, so both kinds of cue
        // checker stop until a show*Loader call starts them again.
        handlerMidAd.removeCallbacksAndMessages(null);
        handlerPostAd.removeCallbacksAndMessages(null);
    }

    @Override
    public void onAdEvent(AdEvent adEvent) {
        Log.i("ImaExample", "Event: " + adEvent.getType());

        switch (adEvent.getType()) {
            case LOADED:
                Log.e("", "LOADED");

                // The dialog from requestAds is shown only now that an ad is ready, and stays
                // until a dismiss point such as the prepared listener.
                if (pd != null && !pd.isShowing())
                    pd.show();
                mAdsManager.start();
                break;
            case CONTENT_PAUSE_REQUESTED:
                Log.e("", "CONTENT_PAUSE_REQUESTED");
                mVideoPlayerWithAdPlayback.pauseContentForAdPlayback();
                break;
            case CONTENT_RESUME_REQUESTED:
                Log.e("", "CONTENT_RESUME_REQUESTED");
                mVideoPlayerWithAdPlayback.resumeContentAfterAdPlayback();
                break;
            // Nulling the manager makes pause() and resume() skip it afterwards.
            case ALL_ADS_COMPLETED:
                Log.e("", "ALL_ADS_COMPLETED");
                if (mAdsManager != null) {
                    mAdsManager.destroy();
                    mAdsManager = null;
                }
            default:
                break;
        }
    }

    /**
     * Tries, in order, a stored pre-roll clip, then a stored local post-roll clip, then a return
     * to the content. Each clip path is nulled after use, so repeated calls step through this
     * order.
     */
    private void showLocalPrerollAfterDfp() {
        try {
            if (mPreAdTagUrl != null) {
                showSkipButton();
                Log.e(getClass().getSimpleName(), "mPreAdTagUrl =" + mPreAdTagUrl);
                mVideoPlayerWithAdPlayback.getVideoPlayer().stopPlayback();
                mVideoPlayerWithAdPlayback.getVideoPlayer().setVideoPath(mPreAdTagUrl);
                mVideoPlayerWithAdPlayback.getVideoPlayer().seekTo(0);
                mVideoPlayerWithAdPlayback.getVideoPlayer().play();
                mPreAdTagUrl = null;
            } else if (mPostAdLocalTagUrl != null) {
                showSkipButton();
                Log.e(getClass().getSimpleName(), "mPostAdLocalTagUrl =" + mPostAdLocalTagUrl);
                isPlayingMidroll = true;
                mVideoPlayerWithAdPlayback.savePosition();
                mVideoPlayerWithAdPlayback.getVideoPlayer().stopPlayback();
                mVideoPlayerWithAdPlayback.getVideoPlayer().setVideoPath(mPostAdLocalTagUrl);
                mVideoPlayerWithAdPlayback.getVideoPlayer().seekTo(0);
                mVideoPlayerWithAdPlayback.getVideoPlayer().play();
                mPostAdLocalTagUrl = null;
            } else {
                try {
                    mVideoPlayerWithAdPlayback.savePositionMidroll();
                    hideSkipButton();
                    mVideoPlayerWithAdPlayback.restartVideoAfterMidRoll();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Content is resumed on any error, so a failed request does not leave the video paused behind
     * a spinner.
     */
    @Override
    public void onAdError(AdErrorEvent adErrorEvent) {
        Log.e("", "onAdError");
        if (pd != null && pd.isShowing()) {
            pd.dismiss();
            Log.e("", "dismiss2");
        }
        Log.e("ImaExample", "Ad Error: " + adErrorEvent.getError().getMessage());
        mVideoPlayerWithAdPlayback.resumeContentAfterAdPlayback();
    }

    /**
     * True while an ad clip, rather than content, is loaded in the content player.
     */
    private boolean isPlayingMidroll = false;

    /**
     * Reached when playback completes and when the skip button is pressed. After a clip it shows a
     * fresh dialog, hides the button and restarts content; otherwise the loader is told content
     * ended so any post-roll can play.
     */
    @Override
    public void onContentComplete() {
        Log.e("", "onContentComplete isPlayingMidroll =" + isPlayingMidroll);
        if (pd != null && pd.isShowing()) {
            pd.dismiss();
            Log.e("", "dismiss3");
        }
        if (isPlayingMidroll) {
            isPlayingMidroll = false;
            pd = new ProgressDialog(mContext, Constants.DIALOG_TYPE);
            pd.setMessage(mContext.getResources().getString(R.string.loading));
            pd.show();
            Log.e("pause midroll", "show pd 3");
            hideSkipButton();
            mVideoPlayerWithAdPlayback.restartVideoAfterMidRoll();
            mVideoPlayerWithAdPlayback.setAdDisplayed(false);
        } else {
            mAdsLoader.contentComplete();
        }
    }


    /**
     * Content path used by setPosition; it must be set first.
     */
    String VideoURL = null;

    public void setVideoUrl(String VideoUrl) {
        this.VideoURL = VideoUrl;
    }

    /**
     * A positive position reloads the content and seeks at once, while zero or less only records
     * the path on the wrapper.
     */
    public void setPosition(int position) {
        if (position > 0) {
            mVideoPlayerWithAdPlayback.getVideoPlayer().setVideoPath(VideoURL);
            mVideoPlayerWithAdPlayback.getVideoPlayer().seekTo(position);
            mVideoPlayerWithAdPlayback.getVideoPlayer().play();
            mVideoPlayerWithAdPlayback.setContentVideoPath(VideoURL);
        } else {
            mVideoPlayerWithAdPlayback.setContentVideoPath(VideoURL);
        }
    }


    /**
     * Unlike setPosition, the seek is left to a repeating timer, because the saved position is
     * checked against a duration the player may not report yet.
     */
    public void setContentVideo(String videoUrl, int position) {
        if (position > 0) {
            mVideoPlayerWithAdPlayback.getVideoPlayer().setVideoPath(videoUrl);
            mVideoPlayerWithAdPlayback.getVideoPlayer().play();
            mVideoPlayerWithAdPlayback.setContentVideoPath(videoUrl);
            videoResumeTimerCounter(position);
        } else {
            mVideoPlayerWithAdPlayback.setContentVideoPath(videoUrl);
        }
    }

    private Timer timer;

    /**
     * Timer runs on its own thread: first try at once, then every 1000 ms until a seek lands
     * inside the duration, or at the end of a known duration.
     */
    private void videoResumeTimerCounter(final int position) {
        timer = new Timer();
        TimerTask resumeTask = new TimerTask() {
            @Override
            public void run() {
                seekToResumePosition(position);
            }
        };
        timer.schedule(resumeTask, 0, 1000);
    }


    /**
     * Example: position 30000, first tick reports duration 0, so the else branch seeks to 0 and
     * keeps the timer running; a later tick reports 120000, so it waits 200 ms, seeks to 30000 and
     * cancels.
     */
    private void seekToResumePosition(int position) {
        if (mVideoPlayerWithAdPlayback.getVideoPlayer() != null) {
            try {
                // The seek goes to the saved position. If that passes the reported duration, the
                // player is sent to the end, and once the duration is known the timer stops.
                if (position <= mVideoPlayerWithAdPlayback.getVideoPlayer().getDuration()) {
                    SystemClock.sleep(200);
                    mVideoPlayerWithAdPlayback.getVideoPlayer().seekTo(position);
                    timer.cancel();
                } else {
                    mVideoPlayerWithAdPlayback.getVideoPlayer().seekTo(mVideoPlayerWithAdPlayback.getVideoPlayer().getDuration());
                    if (mVideoPlayerWithAdPlayback.getVideoPlayer().getDuration() > 0) {
                        timer.cancel();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void play() {
        mVideoPlayerWithAdPlayback.playVideo();
    }

    /**
     * Does nothing once the wrapper reports playback started. Otherwise it replaces this class as
     * the wrapper's completion listener, so later completions run the handler below, while the
     * skip button still calls this.onContentComplete.
     */
    public void playvideo(final String url) {
        if (!mVideoPlayerWithAdPlayback.getVideoPlayerStartPlaying()) {
            mVideoPlayerWithAdPlayback.playVideo();

            mVideoPlayerWithAdPlayback.setOnContentCompleteListener(new VideoPlayerWithAdPlayback2.OnContentCompleteListener() {
                @Override
                public void onContentComplete() {
                    Log.e("", "isPlayingMidroll =" + isPlayingMidroll);

                    // After a clip the saved content is restarted; otherwise the given url is
                    // loaded and played as content.
                    if (isPlayingMidroll) {
                        isPlayingMidroll = false;
                        mVideoPlayerWithAdPlayback.restartVideoAfterMidRoll();
                        Log.e("LocalAds", "playing video after midroll");
                    } else {
                        if (pd != null && pd.isShowing()) {
                            pd.dismiss();
                        }
                        // This dialog is created but not shown here; the delayed runnable closes
                        // whatever dialog pd holds after 3000 ms if it is showing.
                        pd = new ProgressDialog(mContext, Constants.DIALOG_TYPE);
                        pd.setMessage(mContext.getResources().getString(R.string.loading));
                        Log.e("pause midroll", "show pd 3");
                        final Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (pd != null && pd.isShowing()) {
                                    pd.dismiss();
                                    Log.e("", "dismiss5");
                                }
                            }
                        }, 3000);
                        Log.e("LocalAds", "playing video after loca ads");
                        mVideoPlayerWithAdPlayback.setContentVideoPath(url);
                        mVideoPlayerWithAdPlayback.playVideo();
                    }
                }
            });
        }
    }

    /**
     * The position is restored first; the manager resumes only while an ad is on screen.
     */
    public void resume() {
        mVideoPlayerWithAdPlayback.restorePosition();
        if (mAdsManager != null && mVideoPlayerWithAdPlayback.isAdDisplayed()) {
            mAdsManager.resume();
        }
    }

    /**
     * Mirrors resume(): the position is saved, and the manager is paused only while an ad is on
     * screen.
     */
    public void pause() {
        mVideoPlayerWithAdPlayback.savePosition();
        if (mAdsManager != null && mVideoPlayerWithAdPlayback.isAdDisplayed()) {
            mAdsManager.pause();
        }
    }


    public boolean isAdPlayed() {
        return mVideoPlayerWithAdPlayback.isAdDisplayed();
    }

    /**
     * Created with the looper of the thread that builds this object, and every checker runnable
     * posts to them.
     */
    Handler handlerMidAd = new Handler();
    Handler handlerPostAd = new Handler();

    Handler activateDismissButtonHandler = new Handler();
    /**
     * Countdown in ms. It only decreases; each skip button shown starts it again.
     */
    int delay = 6 * 1000;

    /**
     * The button is disabled until activateDismissButton's countdown ends, and a click is treated
     * as the clip finishing. pd ends up as a fresh dialog that is not shown.
     */
    private void showSkipButton() {
        if (pd != null && pd.isShowing()) {
            pd.dismiss();
            Log.e("", "dismiss7");
        }
        delay = 6 * 1000;
        mDismissLocalAd.setEnabled(false);
        mDismissLocalAd.setVisibility(View.VISIBLE);
        mDismissLocalAd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onContentComplete();
            }
        });
        if (pd != null && pd.isShowing()) {
            pd.dismiss();

        }

        pd = new ProgressDialog(mContext, Constants.DIALOG_TYPE);
        pd.setMessage(mContext.getResources().getString(R.string.loading));
    }

    private void hideSkipButton() {
        mDismissLocalAd.setVisibility(View.GONE);
    }

    /**
     * Example: delay 6000 shows "6 seconds" after 1 s, then 5, 4, 3, 2, 1; at 7 s delay is 0, so
     * the text becomes "skip" and the button is enabled.
     */
    private void activateDismissButton() {
        activateDismissButtonHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (delay < 1000) {
                    mDismissLocalAd.setText("skip");
                    mDismissLocalAd.setEnabled(true);
                } else {
                    int timeLeft = delay / 1000;
                    mDismissLocalAd.setText("You can skip ad in (" + timeLeft + " seconds)");
                    delay = delay - 1000;
                    activateDismissButtonHandler.postDelayed(this, 1000);
                }
            }
        }, 1000);
    }

    /**
     * Set by showPostAdsLoader and cleared the first time either post checker fires, so each
     * post-roll plays once.
     */
    private boolean hasPostRoll = false;

    /**
     * A cue fires when the position is strictly inside its 2000 ms window; e.g. cue 300000 fires
     * between 300001 and 301999. Cues skipped by a seek never fire and stay in the list. Polling
     * repeats every 1000 ms until the list is empty.
     */
    Runnable mStatusMidAdChecker = new Runnable() {
        @Override
        public void run() {
            if (mContext != null && googleADRollArrayList != null && googleADRollArrayList.size() > 0) {
                for (int i = 0; i < googleADRollArrayList.size(); i++) {
                    if (mVideoPlayerWithAdPlayback.getCurrentPosition() > googleADRollArrayList.get(i).getPosition() && mVideoPlayerWithAdPlayback.getCurrentPosition() < googleADRollArrayList.get(i).getPosition() + 2000 && hasMidRoll && !mVideoPlayerWithAdPlayback.isAdDisplayed()) {
                        String currentDfpMidAdTagUrl = googleADRollArrayList.get(i).getAdroll().replace("&amp;", "&");

                        if (pd != null && pd.isShowing()) {
                            pd.dismiss();
                        }
                        pd = new ProgressDialog(mContext, Constants.DIALOG_TYPE);
                        pd.setMessage(mContext.getResources().getString(R.string.loading));

                        requestAds(currentDfpMidAdTagUrl);
                        mVideoPlayerWithAdPlayback.savePosition();
                        // The entry is removed so the same cue cannot request again on the next
                        // tick inside its window; the index steps back to the cue that follows.
                        googleADRollArrayList.remove(i--);
                    }
                }
                handlerMidAd.postDelayed(mStatusMidAdChecker, 1000);
            } else {
                // With no cues left the checker stops and hasMidRoll is cleared, which also blocks
                // the local checker.
                handlerMidAd.removeCallbacks(mStatusMidAdChecker);
                hasMidRoll = false;
            }
        }
    };

    /**
     * The 500 ms poll lies inside the 1000 ms window, so normal playback gets at least one check
     * in it. Until the cue fires, or pauseADS removes it, the runnable keeps rescheduling itself.
     */
    Runnable mStatusMidAdLocalChecker = new Runnable() {
        @Override
        public void run() {

            if (mVideoPlayerWithAdPlayback.getCurrentPosition() > mDurationMidAdTagUrl && mVideoPlayerWithAdPlayback.getCurrentPosition() < mDurationMidAdTagUrl + 1000 && hasMidRoll && !mVideoPlayerWithAdPlayback.isAdDisplayed()) {
                handlerMidAd.removeCallbacks(this);
                hasMidRoll = false;
                isPlayingMidroll = true;
                // The position is saved through the mid-roll variant before the player is stopped
                // and the clip path replaces the content.
                mVideoPlayerWithAdPlayback.savePositionMidroll();
                mVideoPlayerWithAdPlayback.getVideoPlayer().stopPlayback();
                mVideoPlayerWithAdPlayback.getVideoPlayer().setVideoPath(mMidAdLocalTagUrl);
                mVideoPlayerWithAdPlayback.getVideoPlayer().seekTo(0);
                mVideoPlayerWithAdPlayback.getVideoPlayer().play();
                showSkipButton();
            } else
                handlerMidAd.postDelayed(mStatusMidAdLocalChecker, 500);
        }
    };
    Runnable mStatusPostAdChecker = new Runnable() {
        @Override
        public void run() {

            // There is no upper bound, so a seek past the threshold also fires it. The tag is
            // decoded at firing time, as in showAdsLoader.
            if (mVideoPlayerWithAdPlayback.getCurrentPosition() > mDurationPostAdTagUrl - 1000 && hasPostRoll && !mVideoPlayerWithAdPlayback.isAdDisplayed()) {
                handlerPostAd.removeCallbacks(this);
                hasPostRoll = false;

                mPostAdTagUrl = mPostAdTagUrl.replace("&amp;", "&");
                Log.e("", "mPostAdTagUrl =" + mPostAdTagUrl);
                if (pd != null && pd.isShowing()) {
                    pd.dismiss();
                }
                pd = new ProgressDialog(mContext, Constants.DIALOG_TYPE);
                pd.setMessage(mContext.getResources().getString(R.string.loading));
                Log.e("pause midroll", "show pd 2");
                requestAds(mPostAdTagUrl);
            } else
                handlerPostAd.postDelayed(mStatusPostAdChecker, 1000);
        }
    };
    Runnable mStatusPostAdLocalChecker = new Runnable() {
        @Override
        public void run() {

            // Same threshold as the remote checker, but the clip plays in the content player and
            // isPlayingMidroll makes its completion reload the content.
            if (mVideoPlayerWithAdPlayback.getCurrentPosition() > mDurationPostAdTagUrl - 1000 && hasPostRoll && !mVideoPlayerWithAdPlayback.isAdDisplayed()) {
                handlerPostAd.removeCallbacks(this);
                hasPostRoll = false;
                isPlayingMidroll = true;
                mVideoPlayerWithAdPlayback.savePosition();
                mVideoPlayerWithAdPlayback.getVideoPlayer().stopPlayback();
                mVideoPlayerWithAdPlayback.getVideoPlayer().setVideoPath(mPostAdLocalTagUrl);
                mVideoPlayerWithAdPlayback.getVideoPlayer().seekTo(0);
                mVideoPlayerWithAdPlayback.getVideoPlayer().play();
                showSkipButton();
            } else
                handlerPostAd.postDelayed(mStatusPostAdLocalChecker, 1000);
        }
    };
}
