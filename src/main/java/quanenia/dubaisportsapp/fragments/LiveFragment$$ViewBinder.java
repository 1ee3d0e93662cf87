/*
 * Binds the views of a LiveFragment layout into the fragment's fields and clears them again. bind
 * finds each view by resource id in the given source and casts it to the field's type. unbind sets
 * the same fields back to null.
 */
package quanenia.dubaisportsapp.fragments;

import android.view.View;

import butterknife.ButterKnife;

import quanenia.dubaisportsapp.R;

public class LiveFragment$$ViewBinder<T extends LiveFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.menuRecycleView, "field 'menuRecycleView'");
    target.menuRecycleView = finder.castView(view, R.id.menuRecycleView, "field 'menuRecycleView'");
    view = finder.findRequiredView(source, R.id.live_title, "field 'live_title'");
    target.live_title = finder.castView(view, R.id.live_title, "field 'live_title'");
    view = finder.findRequiredView(source, R.id.live_player_placeholder, "field 'live_player_placeholder'");
    target.live_player_placeholder = finder.castView(view, R.id.live_player_placeholder, "field 'live_player_placeholder'");
    view = finder.findRequiredView(source, R.id.progressBar_live, "field 'progressBar_live'");
    target.progressBar_live = finder.castView(view, R.id.progressBar_live, "field 'progressBar_live'");
    view = finder.findRequiredView(source, R.id.skipButton, "field 'skipButton'");
    target.skipButton = finder.castView(view, R.id.skipButton, "field 'skipButton'");
    // The id and the field name differ here: the view with id sampleVideoPlayer fills the field
    // mVideoPlayer.
    view = finder.findRequiredView(source, R.id.sampleVideoPlayer, "field 'mVideoPlayer'");
    target.mVideoPlayer = finder.castView(view, R.id.sampleVideoPlayer, "field 'mVideoPlayer'");
    view = finder.findRequiredView(source, R.id.live_player_parent, "field 'live_player_parent'");
    target.live_player_parent = finder.castView(view, R.id.live_player_parent, "field 'live_player_parent'");
    view = finder.findRequiredView(source, R.id.live_player_media, "field 'live_player_media'");
    target.live_player_media = finder.castView(view, R.id.live_player_media, "field 'live_player_media'");
    view = finder.findRequiredView(source, R.id.live_linear_parent, "field 'live_linear_parent'");
    target.live_linear_parent = finder.castView(view, R.id.live_linear_parent, "field 'live_linear_parent'");
    view = finder.findRequiredView(source, R.id.lin_live_top, "field 'lin_live_top'");
    target.lin_live_top = finder.castView(view, R.id.lin_live_top, "field 'lin_live_top'");
    view = finder.findRequiredView(source, R.id.red_bar, "field 'red_bar'");
    target.red_bar = finder.castView(view, R.id.red_bar, "field 'red_bar'");
    view = finder.findRequiredView(source, R.id.img_play_live, "field 'img_play_live'");
    target.img_play_live = finder.castView(view, R.id.img_play_live, "field 'img_play_live'");
    view = finder.findRequiredView(source, R.id.img_pause_live, "field 'img_pause_live'");
    target.img_pause_live = finder.castView(view, R.id.img_pause_live, "field 'img_pause_live'");
    view = finder.findRequiredView(source, R.id.img_fullscreen, "field 'img_fullscreen'");
    target.img_fullscreen = finder.castView(view, R.id.img_fullscreen, "field 'img_fullscreen'");
    view = finder.findRequiredView(source, R.id.tv_current_title, "field 'tv_current_title'");
    target.tv_current_title = finder.castView(view, R.id.tv_current_title, "field 'tv_current_title'");
    view = finder.findRequiredView(source, R.id.list_title, "field 'list_title'");
    target.list_title = finder.castView(view, R.id.list_title, "field 'list_title'");
    view = finder.findRequiredView(source, R.id.tv_current_time, "field 'tv_current_time'");
    target.tv_current_time = finder.castView(view, R.id.tv_current_time, "field 'tv_current_time'");
    view = finder.findRequiredView(source, R.id.tv_now_title, "field 'tv_now_title'");
    target.tv_now_title = finder.castView(view, R.id.tv_now_title, "field 'tv_now_title'");
    view = finder.findRequiredView(source, R.id.tv_now_time, "field 'tv_now_time'");
    target.tv_now_time = finder.castView(view, R.id.tv_now_time, "field 'tv_now_time'");
    view = finder.findRequiredView(source, R.id.live_gv, "field 'live_gv'");
    target.live_gv = finder.castView(view, R.id.live_gv, "field 'live_gv'");
    view = finder.findRequiredView(source, R.id.play_live_img, "field 'play_live_img'");
    target.play_live_img = finder.castView(view, R.id.play_live_img, "field 'play_live_img'");
  }

  /**
   * Nulls every field that bind assigned, in the same order. After this the fragment holds no
   * references to the views of a layout that may already be destroyed.
   */
  @Override
  public void unbind(T target) {
    target.menuRecycleView = null;
    target.live_title = null;
    target.live_player_placeholder = null;
    target.progressBar_live = null;
    target.skipButton = null;
    target.mVideoPlayer = null;
    target.live_player_parent = null;
    target.live_player_media = null;
    target.live_linear_parent = null;
    target.lin_live_top = null;
    target.red_bar = null;
    target.img_play_live = null;
    target.img_pause_live = null;
    target.img_fullscreen = null;
    target.tv_current_title = null;
    target.list_title = null;
    target.tv_current_time = null;
    target.tv_now_title = null;
    target.tv_now_time = null;
    target.live_gv = null;
    target.play_live_img = null;
  }
}
