/*
 * Connects the views of an inflated layout to VideoFragment's widget fields, and later detaches
 * them. ButterKnife calls bind with the object to search as source and the fragment as target. For
 * VideoFragment that source is the root view inflated in onCreateView. Each of the 29 fields gets
 * the view whose resource id is paired with it, cast to the field's declared type. unbind clears
 * the same 29 fields, so the two methods must be kept in step whenever a widget field is added or
 * removed.
 */
package quanenia.dubaisportsapp.fragments;

import android.view.View;

import butterknife.ButterKnife;

import quanenia.dubaisportsapp.R;

/**
 * The generic bound lets this binder also serve subclasses of VideoFragment. It writes the fields
 * directly, which works because they are package-private and this class sits in the same package.
 */
public class VideoFragment$$ViewBinder<T extends VideoFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls first looks the view up by id, and findRequiredView throws if the layout
   * lacks it. It then casts the view to the field's type. So a layout missing one of these ids, or
   * holding a view of an incompatible class there, stops the binding at that field. The quoted
   * field names only feed those error messages.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Order matters only for which absent view gets reported. The first missing id throws, and
    // every field after it stays unassigned.
    view = finder.findRequiredView(source, R.id.progressBar_video, "field 'progressBar_video'");
    target.progressBar_video = finder.castView(view, R.id.progressBar_video, "field 'progressBar_video'");
    view = finder.findRequiredView(source, R.id.skipButton, "field 'skipButton'");
    target.skipButton = finder.castView(view, R.id.skipButton, "field 'skipButton'");
    // The id and the field name differ here, so a rename in the layout or in the fragment must
    // update the id and the message string separately.
    view = finder.findRequiredView(source, R.id.sampleVideoPlayer_video2, "field 'mVideoPlayer2'");
    target.mVideoPlayer2 = finder.castView(view, R.id.sampleVideoPlayer_video2, "field 'mVideoPlayer2'");
    view = finder.findRequiredView(source, R.id.video_player_parent2, "field 'video_player_parent2'");
    target.video_player_parent2 = finder.castView(view, R.id.video_player_parent2, "field 'video_player_parent2'");
    view = finder.findRequiredView(source, R.id.video_play_icon, "field 'video_play_icon'");
    target.video_play_icon = finder.castView(view, R.id.video_play_icon, "field 'video_play_icon'");
    view = finder.findRequiredView(source, R.id.tv_video_description, "field 'tv_video_description'");
    target.tv_video_description = finder.castView(view, R.id.tv_video_description, "field 'tv_video_description'");
    view = finder.findRequiredView(source, R.id.video_gv, "field 'video_gv'");
    target.video_gv = finder.castView(view, R.id.video_gv, "field 'video_gv'");
    view = finder.findRequiredView(source, R.id.recycleview_more_video, "field 'recycleview_more_video'");
    target.recycleview_more_video = finder.castView(view, R.id.recycleview_more_video, "field 'recycleview_more_video'");
    view = finder.findRequiredView(source, R.id.more_episode, "field 'more_episode'");
    target.more_episode = finder.castView(view, R.id.more_episode, "field 'more_episode'");
    view = finder.findRequiredView(source, R.id.img_video_share, "field 'img_video_share'");
    target.img_video_share = finder.castView(view, R.id.img_video_share, "field 'img_video_share'");
    view = finder.findRequiredView(source, R.id.linear_player_parent, "field 'linear_player_parent'");
    target.linear_player_parent = finder.castView(view, R.id.linear_player_parent, "field 'linear_player_parent'");
    view = finder.findRequiredView(source, R.id.rl_top, "field 'rl_top'");
    target.rl_top = finder.castView(view, R.id.rl_top, "field 'rl_top'");
    view = finder.findRequiredView(source, R.id.stop_media, "field 'stop_media'");
    target.stop_media = finder.castView(view, R.id.stop_media, "field 'stop_media'");
    // Same here: the back icon's id does not match its field name icBack.
    view = finder.findRequiredView(source, R.id.top_back_video, "field 'icBack'");
    target.icBack = finder.castView(view, R.id.top_back_video, "field 'icBack'");
    view = finder.findRequiredView(source, R.id.img_pause_video, "field 'img_pause_video'");
    target.img_pause_video = finder.castView(view, R.id.img_pause_video, "field 'img_pause_video'");
    view = finder.findRequiredView(source, R.id.img_play_video, "field 'img_play_video'");
    target.img_play_video = finder.castView(view, R.id.img_play_video, "field 'img_play_video'");
    view = finder.findRequiredView(source, R.id.tr_bottom_video, "field 'tr_bottom_video'");
    target.tr_bottom_video = finder.castView(view, R.id.tr_bottom_video, "field 'tr_bottom_video'");
    view = finder.findRequiredView(source, R.id.tv_title_video, "field 'tv_title_video'");
    target.tv_title_video = finder.castView(view, R.id.tv_title_video, "field 'tv_title_video'");
    view = finder.findRequiredView(source, R.id.tv_close_video, "field 'tv_close_video'");
    target.tv_close_video = finder.castView(view, R.id.tv_close_video, "field 'tv_close_video'");
    view = finder.findRequiredView(source, R.id.video_forward, "field 'video_forward'");
    target.video_forward = finder.castView(view, R.id.video_forward, "field 'video_forward'");
    view = finder.findRequiredView(source, R.id.video_back, "field 'video_back'");
    target.video_back = finder.castView(view, R.id.video_back, "field 'video_back'");
    view = finder.findRequiredView(source, R.id.parent_control, "field 'parent_control'");
    target.parent_control = finder.castView(view, R.id.parent_control, "field 'parent_control'");
    view = finder.findRequiredView(source, R.id.play_btn, "field 'play_btn'");
    target.play_btn = finder.castView(view, R.id.play_btn, "field 'play_btn'");
    view = finder.findRequiredView(source, R.id.pause_btn, "field 'pause_btn'");
    target.pause_btn = finder.castView(view, R.id.pause_btn, "field 'pause_btn'");
    view = finder.findRequiredView(source, R.id.zoom_btn, "field 'zoom_btn'");
    target.zoom_btn = finder.castView(view, R.id.zoom_btn, "field 'zoom_btn'");
    view = finder.findRequiredView(source, R.id.cast_img, "field 'cast_img'");
    target.cast_img = finder.castView(view, R.id.cast_img, "field 'cast_img'");
    view = finder.findRequiredView(source, R.id.bot_prog_time, "field 'bot_prog_time'");
    target.bot_prog_time = finder.castView(view, R.id.bot_prog_time, "field 'bot_prog_time'");
    view = finder.findRequiredView(source, R.id.bot_total_time, "field 'bot_total_time'");
    target.bot_total_time = finder.castView(view, R.id.bot_total_time, "field 'bot_total_time'");
    view = finder.findRequiredView(source, R.id.bot_seek_player, "field 'bot_seek_player'");
    target.bot_seek_player = finder.castView(view, R.id.bot_seek_player, "field 'bot_seek_player'");
  }

  /**
   * Sets every field that bind assigned back to null, so the fragment stops referring to the
   * views. After this call, any fragment code that reads one of these fields gets null.
   */
  @Override public void unbind(T target) {
    target.progressBar_video = null;
    target.skipButton = null;
    target.mVideoPlayer2 = null;
    target.video_player_parent2 = null;
    target.video_play_icon = null;
    target.tv_video_description = null;
    target.video_gv = null;
    target.recycleview_more_video = null;
    target.more_episode = null;
    target.img_video_share = null;
    target.linear_player_parent = null;
    target.rl_top = null;
    target.stop_media = null;
    target.icBack = null;
    target.img_pause_video = null;
    target.img_play_video = null;
    target.tr_bottom_video = null;
    target.tv_title_video = null;
    target.tv_close_video = null;
    target.video_forward = null;
    target.video_back = null;
    target.parent_control = null;
    target.play_btn = null;
    target.pause_btn = null;
    target.zoom_btn = null;
    target.cast_img = null;
    target.bot_prog_time = null;
    target.bot_total_time = null;
    target.bot_seek_player = null;
  }
}
