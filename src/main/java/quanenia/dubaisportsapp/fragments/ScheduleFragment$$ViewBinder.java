/*
 * Fills the ScheduleFragment's view fields from its inflated layout and clears them again. bind
 * looks up each id through the ButterKnife Finder, which fails if a required id is absent, and
 * then casts the view to the field's declared type. unbind nulls the same twenty-four fields so
 * the fragment stops holding the view tree. ScheduleFragment.onCreateView calls ButterKnife.bind
 * before init, and init and every later handler read these fields, so they must be set first.
 */
package quanenia.dubaisportsapp.fragments;

import android.view.View;

import butterknife.ButterKnife;

import quanenia.dubaisportsapp.R;

/**
 * T is bounded by ScheduleFragment, so a subclass of the fragment binds through this same class
 * and gets the same fields.
 */
public class ScheduleFragment$$ViewBinder<T extends ScheduleFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the root view that ScheduleFragment inflated. The single view local is reused for
   * each lookup, and each result is cast and stored straight away, in the same field order that
   * unbind clears.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The third argument names the field only for the error message if the id is missing or the
    // cast fails. It does not affect which view is found.
    view = finder.findRequiredView(source, R.id.tv_schedule_now, "field 'tv_schedule_now'");
    target.tv_schedule_now = finder.castView(view, R.id.tv_schedule_now, "field 'tv_schedule_now'");
    view = finder.findRequiredView(source, R.id.tv_schedule_result, "field 'tv_schedule_result'");
    target.tv_schedule_result = finder.castView(view, R.id.tv_schedule_result, "field 'tv_schedule_result'");
    view = finder.findRequiredView(source, R.id.tv_schedule_today, "field 'tv_schedule_today'");
    target.tv_schedule_today = finder.castView(view, R.id.tv_schedule_today, "field 'tv_schedule_today'");
    view = finder.findRequiredView(source, R.id.tv_schedule_tomorrow, "field 'tv_schedule_tomorrow'");
    target.tv_schedule_tomorrow = finder.castView(view, R.id.tv_schedule_tomorrow, "field 'tv_schedule_tomorrow'");
    // sv_lin_parent is the container that ScheduleFragment.setObjects adds one section to per
    // competition. Its child indexes have to stay in step with the fragment's competitions list.
    view = finder.findRequiredView(source, R.id.sv_lin_parent, "field 'sv_lin_parent'");
    target.sv_lin_parent = finder.castView(view, R.id.sv_lin_parent, "field 'sv_lin_parent'");
    // These containers are the match-detail and team-detail panels that the fragment shows in
    // place of sv_parent. Each must resolve to the RelativeLayout type its field declares, or
    // castView fails.
    view = finder.findRequiredView(source, R.id.parent_match_detail, "field 'parent_match_detail'");
    target.parent_match_detail = finder.castView(view, R.id.parent_match_detail, "field 'parent_match_detail'");
    view = finder.findRequiredView(source, R.id.parent_team_detail, "field 'parent_team_detail'");
    target.parent_team_detail = finder.castView(view, R.id.parent_team_detail, "field 'parent_team_detail'");
    view = finder.findRequiredView(source, R.id.top_tr_menu, "field 'top_tr_menu'");
    target.top_tr_menu = finder.castView(view, R.id.top_tr_menu, "field 'top_tr_menu'");
    view = finder.findRequiredView(source, R.id.sv_parent, "field 'sv_parent'");
    target.sv_parent = finder.castView(view, R.id.sv_parent, "field 'sv_parent'");
    // The close, home-logo and away-logo images are the match panel's click targets. The fragment
    // registers them in initMatch and tells them apart by id in onClick.
    view = finder.findRequiredView(source, R.id.img_details_close, "field 'img_details_close'");
    target.img_details_close = finder.castView(view, R.id.img_details_close, "field 'img_details_close'");
    view = finder.findRequiredView(source, R.id.img_details_away, "field 'img_details_away'");
    target.img_details_away = finder.castView(view, R.id.img_details_away, "field 'img_details_away'");
    view = finder.findRequiredView(source, R.id.img_details_home, "field 'img_details_home'");
    target.img_details_home = finder.castView(view, R.id.img_details_home, "field 'img_details_home'");
    view = finder.findRequiredView(source, R.id.tv_details_away, "field 'tv_details_away'");
    target.tv_details_away = finder.castView(view, R.id.tv_details_away, "field 'tv_details_away'");
    view = finder.findRequiredView(source, R.id.tv_details_home, "field 'tv_details_home'");
    target.tv_details_home = finder.castView(view, R.id.tv_details_home, "field 'tv_details_home'");
    view = finder.findRequiredView(source, R.id.tv_details_score, "field 'tv_details_score'");
    target.tv_details_score = finder.castView(view, R.id.tv_details_score, "field 'tv_details_score'");
    view = finder.findRequiredView(source, R.id.tv_match_not_started, "field 'tv_match_not_started'");
    target.tv_match_not_started = finder.castView(view, R.id.tv_match_not_started, "field 'tv_match_not_started'");
    view = finder.findRequiredView(source, R.id.tv_details_date, "field 'tv_details_date'");
    target.tv_details_date = finder.castView(view, R.id.tv_details_date, "field 'tv_details_date'");
    view = finder.findRequiredView(source, R.id.lin_details_away, "field 'lin_details_away'");
    target.lin_details_away = finder.castView(view, R.id.lin_details_away, "field 'lin_details_away'");
    view = finder.findRequiredView(source, R.id.lin_details_home, "field 'lin_details_home'");
    target.lin_details_home = finder.castView(view, R.id.lin_details_home, "field 'lin_details_home'");
    view = finder.findRequiredView(source, R.id.layout_match_detail, "field 'layout_match_detail'");
    target.layout_match_detail = finder.castView(view, R.id.layout_match_detail, "field 'layout_match_detail'");
    // td_back, td_team_icon, td_title and td_list are the team-squad panel. td_list receives the
    // player adapter built in PlayerDetails.
    view = finder.findRequiredView(source, R.id.td_back, "field 'td_back'");
    target.td_back = finder.castView(view, R.id.td_back, "field 'td_back'");
    view = finder.findRequiredView(source, R.id.td_team_icon, "field 'td_team_icon'");
    target.td_team_icon = finder.castView(view, R.id.td_team_icon, "field 'td_team_icon'");
    view = finder.findRequiredView(source, R.id.td_title, "field 'td_title'");
    target.td_title = finder.castView(view, R.id.td_title, "field 'td_title'");
    view = finder.findRequiredView(source, R.id.td_list, "field 'td_list'");
    target.td_list = finder.castView(view, R.id.td_list, "field 'td_list'");
  }

  /**
   * Clears every field that bind assigned, in the same order. After this, any fragment code that
   * touches these views would dereference null.
   */
  @Override public void unbind(T target) {
    target.tv_schedule_now = null;
    target.tv_schedule_result = null;
    target.tv_schedule_today = null;
    target.tv_schedule_tomorrow = null;
    target.sv_lin_parent = null;
    target.parent_match_detail = null;
    target.parent_team_detail = null;
    target.top_tr_menu = null;
    target.sv_parent = null;
    target.img_details_close = null;
    target.img_details_away = null;
    target.img_details_home = null;
    target.tv_details_away = null;
    target.tv_details_home = null;
    target.tv_details_score = null;
    target.tv_match_not_started = null;
    target.tv_details_date = null;
    target.lin_details_away = null;
    target.lin_details_home = null;
    target.layout_match_detail = null;
    target.td_back = null;
    target.td_team_icon = null;
    target.td_title = null;
    target.td_list = null;
  }
}
