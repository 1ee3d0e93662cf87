package quanenia.dubaisportsapp.videoad;

import android.view.ViewGroup;

import com.google.ads.interactivemedia.v3.api.player.ContentProgressProvider;
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer;

/**
 * One player shared by the content and its ads. It keeps the content's address and the positions
 * to come back to after an ad, and reports the end of what plays when no ad is displayed.
 */
public class VideoPlayerWithAdPlayback2 implements VideoAdPlayer, ContentProgressProvider {

    public interface OnContentCompleteListener {
        void onContentComplete();
    }

    private final VideoPlayer mVideoPlayer;
    private final ViewGroup mAdUiContainer;
    private String mContentVideoUrl;
    private boolean mIsAdDisplayed;
    private boolean mVideoPlayerStartPlaying;
    private int mSavedVideoPosition;
    private int mSavedMidrollPosition;
    private OnContentCompleteListener mOnContentCompleteListener;

    public VideoPlayerWithAdPlayback2(VideoPlayer videoPlayer, ViewGroup adUiContainer) {
        mVideoPlayer = videoPlayer;
        mAdUiContainer = adUiContainer;
    }

    /** Hands the end of playback to the content-complete listener. */
    public void init() {
        mVideoPlayer.addPlayerCallback(new VideoPlayer.PlayerCallback() {
            @Override
            public void onPlay() {
            }

            @Override
            public void onPause() {
            }

            @Override
            public void onResume() {
            }

            @Override
            public void onCompleted() {
                if (mOnContentCompleteListener != null) {
                    mOnContentCompleteListener.onContentComplete();
                }
            }

            @Override
            public void onError() {
            }
        });
    }

    public void setOnContentCompleteListener(OnContentCompleteListener listener) {
        mOnContentCompleteListener = listener;
    }

    public VideoPlayer getVideoPlayer() {
        return mVideoPlayer;
    }

    public VideoAdPlayer getVideoAdPlayer() {
        return this;
    }

    public ContentProgressProvider getContentProgressProvider() {
        return this;
    }

    public ViewGroup getAdUiContainer() {
        return mAdUiContainer;
    }

    public void setContentVideoPath(String contentVideoUrl) {
        mContentVideoUrl = contentVideoUrl;
    }

    public boolean isAdDisplayed() {
        return mIsAdDisplayed;
    }

    public void setAdDisplayed(boolean adDisplayed) {
        mIsAdDisplayed = adDisplayed;
    }

    public boolean getVideoPlayerStartPlaying() {
        return mVideoPlayerStartPlaying;
    }

    public int getCurrentPosition() {
        return mVideoPlayer.getCurrentPosition();
    }

    /** Plays the content from the saved position. */
    public void playVideo() {
        mVideoPlayerStartPlaying = true;
        resumeContentAfterAdPlayback();
    }

    public void savePosition() {
        mSavedVideoPosition = mVideoPlayer.getCurrentPosition();
    }

    public void restorePosition() {
        mVideoPlayer.seekTo(mSavedVideoPosition);
    }

    public void savePositionMidroll() {
        mSavedMidrollPosition = mVideoPlayer.getCurrentPosition();
    }

    /** An ad is about to play in the player: the content's place is kept and it stops. */
    public void pauseContentForAdPlayback() {
        savePosition();
        mVideoPlayer.stopPlayback();
    }

    /** Puts the content back into the player at its saved position and plays it. */
    public void resumeContentAfterAdPlayback() {
        if (mContentVideoUrl == null) {
            return;
        }
        mIsAdDisplayed = false;
        mVideoPlayer.setVideoPath(mContentVideoUrl);
        mVideoPlayer.seekTo(mSavedVideoPosition);
        mVideoPlayer.play();
    }

    /** Puts the content back after a local ad, at the position saved when the mid-roll began. */
    public void restartVideoAfterMidRoll() {
        mVideoPlayer.setVideoPath(mContentVideoUrl);
        mVideoPlayer.seekTo(mSavedMidrollPosition);
        mVideoPlayer.play();
    }
}
