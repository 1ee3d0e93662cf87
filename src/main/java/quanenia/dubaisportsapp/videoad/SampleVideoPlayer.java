/*
 * Wraps VideoView as a VideoPlayer that reports play, resume, pause, completion and error to
 * registered PlayerCallbacks. A small state field (STOPPED, PAUSED, PLAYING) decides whether start
 * reports a fresh play or a resume. Each constructor calls init, which builds a
 * CustomMediaController whose key handling seeks or finishes the host Activity. Its fullscreen
 * button forwards to the fragment set by setVideoFragment. Completion and error listeners are
 * installed internally through super, and the public setters for them are blocked.
 */
package quanenia.dubaisportsapp.videoad;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.media.MediaPlayer;
import android.support.v4.app.Fragment;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.VideoView;

import quanenia.dubaisportsapp.fragments.LiveFragment;
import quanenia.dubaisportsapp.fragments.VideoFragment;

import java.util.ArrayList;
import java.util.List;

public class SampleVideoPlayer extends VideoView implements VideoPlayer, View.OnTouchListener {

    private Context mContext;
    private ProgressDialog pd;
    private enum PlaybackState {STOPPED, PAUSED, PLAYING}

    /**
     * STOPPED after construction, completion, error or stopPlayback; PAUSED after pause; PLAYING
     * after start.
     */
    private PlaybackState mPlaybackState;
    private final List<PlayerCallback> mVideoPlayerCallbacks = new ArrayList<>(1);

    private CustomMediaController mMediaController;
    /**
     * Only a LiveFragment or a VideoFragment gets the fullscreen clicks; any other value, or null,
     * ignores them.
     */
    private Fragment mVideoFragment;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The controller is shown on any touch, and returning true consumes the event.
        if (mMediaController != null ) {
            mMediaController.show();
        }
        return true;
    }

    public SampleVideoPlayer(Context context) {
        super(context);
        this.mContext = context;
        init(false);
    }

    public SampleVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        init(false);
    }

    public SampleVideoPlayer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
        init(false);
    }

    public void setVideoFragment(Fragment videoFragment) {
        mVideoFragment = videoFragment;
    }

    /**
     * The arguments are View visibility constants, passed on to the controller's two buttons.
     */
    public void setIconVisibility(int fullscreen, int castbutton) {
        if (mMediaController != null) mMediaController.setButtonsVisibility(fullscreen, castbutton);
    }

    public void init(boolean create) {
        mPlaybackState = PlaybackState.STOPPED;
        // Every init call replaces the controller and resets the state to STOPPED.
        mMediaController = new CustomMediaController(getContext()) {
            @Override
            public boolean dispatchKeyEvent(KeyEvent event) {
                Log.e("", "dispatchKeyEvent");
                // Back on key-up finishes the hosting context, which must be an Activity or the
                // cast throws.
                if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    ((Activity) getContext()).finish();
                } else if (event.getKeyCode() == KeyEvent.KEYCODE_MEDIA_FAST_FORWARD && event.getAction() == KeyEvent.ACTION_UP) {
                    // Fast-forward and rewind jump 10 seconds, e.g. from 25000 ms to 35000 ms or
                    // 15000 ms; the event is then still handed to super.
                    SampleVideoPlayer.this.seekTo(SampleVideoPlayer.this.getCurrentPosition() + 10000);
                } else if (event.getKeyCode() == KeyEvent.KEYCODE_MEDIA_REWIND && event.getAction() == KeyEvent.ACTION_UP) {
                    SampleVideoPlayer.this.seekTo(SampleVideoPlayer.this.getCurrentPosition() - 10000);
                }
                return super.dispatchKeyEvent(event);
            }
        };

        mMediaController.setListenerFullScreen(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mVideoFragment instanceof LiveFragment) {
                    ((LiveFragment) mVideoFragment).showFullScreen();
                    // The icon is read back from the fragment after the toggle, so it follows the
                    // fragment's actual state.
                    mMediaController.setFullScreen(((LiveFragment) mVideoFragment).isFullScreen());
                } else if (mVideoFragment instanceof VideoFragment) {
                    ((VideoFragment) mVideoFragment).showFullScreen();
                    mMediaController.setFullScreen(((VideoFragment) mVideoFragment).isFullScreen());
                }
            }
        });

        mMediaController.setListenerCastButton(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Log.e("TAG", "getClick");
            }
        });

        // super is used because this class's own setOnCompletionListener throws.
        super.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // After reset the player loses its surface, so the display is reattached to this
                // view's holder.
                mp.reset();
                mp.setDisplay(SampleVideoPlayer.this.getHolder());
                // Setting STOPPED makes the next start report onPlay rather than onResume.
                mPlaybackState = PlaybackState.STOPPED;
                for (PlayerCallback callback : mVideoPlayerCallbacks) {
                    callback.onCompleted();
                }
                if (pd != null && pd.isShowing()) {
                    pd.dismiss();
                }
            }
        });

        super.setOnErrorListener(new MediaPlayer.OnErrorListener() {

            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                mPlaybackState = PlaybackState.STOPPED;
                for (PlayerCallback callback : mVideoPlayerCallbacks) {
                    callback.onError();
                }
                if (pd != null && pd.isShowing()) {
                    pd.dismiss();
                }
                // Returning true marks the error as handled, so MediaPlayer does not also call the
                // completion listener.
                return true;
            }
        });
    }

    public void showMediaController() {
        try {
            // Any exception from show is ignored.
            if (mMediaController != null) mMediaController.show();
        } catch (Exception e) {
        }
    }

    /**
     * The completion listener is installed internally; registering another one is not supported.
     */
    @Override
    public void setOnCompletionListener(MediaPlayer.OnCompletionListener l) {
        throw new UnsupportedOperationException();
    }

    /**
     * The error listener is installed internally; registering another one is not supported.
     */
    @Override
    public void setOnErrorListener(MediaPlayer.OnErrorListener l) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void play() {
        start();
    }

    @Override
    public void start() {
        super.start();
        // Calling start while already PLAYING fires no callback.
        switch (mPlaybackState) {
            case STOPPED:
                for (PlayerCallback callback : mVideoPlayerCallbacks) {
                    callback.onPlay();
                }
                break;
            case PAUSED:
                for (PlayerCallback callback : mVideoPlayerCallbacks) {
                    callback.onResume();
                }
                break;
        }
        mPlaybackState = PlaybackState.PLAYING;
    }

    @Override
    public void stopPlayback() {
        // No callback is notified when playback stops.
        super.stopPlayback();
        mPlaybackState = PlaybackState.STOPPED;
    }

    @Override
    public void pause() {
        super.pause();
        mPlaybackState = PlaybackState.PAUSED;
        // onPause fires on every call, even when playback is already paused.
        for (PlayerCallback callback : mVideoPlayerCallbacks) {
            callback.onPause();
        }
    }

    @Override
    public void addPlayerCallback(PlayerCallback callback) {
        // There is no removal, and a callback added twice is notified twice.
        mVideoPlayerCallbacks.add(callback);
    }
}
