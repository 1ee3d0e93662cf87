/*
 * Declares two callbacks: one for a prepared video and one for finished content.
 */
package quanenia.dubaisportsapp.interfaces;

public interface OnVideoLoaded {
    void onVideoPrepared();
    void onContentComplete();
}
