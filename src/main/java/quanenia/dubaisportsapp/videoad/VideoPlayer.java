package quanenia.dubaisportsapp.videoad;

/**
 * A content player that ads can share: the VideoView members the ad playback drives, and
 * callbacks for its playback events.
 */
public interface VideoPlayer {

    void play();

    void pause();

    void stopPlayback();

    void setVideoPath(String path);

    void seekTo(int msec);

    int getCurrentPosition();

    int getDuration();

    void addPlayerCallback(PlayerCallback callback);

    interface PlayerCallback {
        void onPlay();

        void onPause();

        void onResume();

        void onCompleted();

        void onError();
    }
}
