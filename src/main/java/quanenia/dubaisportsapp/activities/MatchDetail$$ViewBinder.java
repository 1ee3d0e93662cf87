/*
 * Connects a MatchDetail activity to its layout. bind finds eleven views by resource id, casts
 * each one to the type of its target field and assigns it. unbind sets those eleven fields back to
 * null. The activity uses these fields right after binding, so every id must exist in the layout
 * set before bind is called. Otherwise the required-view lookup fails, and its message quotes the
 * field name.
 */
package quanenia.dubaisportsapp.activities;

import android.view.View;

import butterknife.ButterKnife;

import quanenia.dubaisportsapp.R;

public class MatchDetail$$ViewBinder<T extends quanenia.dubaisportsapp.activities.MatchDetail> implements ButterKnife.ViewBinder<T> {
  /**
   * Lookups run in field order and reuse one local view variable. The first missing id stops
   * binding and leaves the later fields unset.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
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
    // The two team columns and layout_match_detail are containers that MatchDetail empties and
    // then fills with inflated rows.
    view = finder.findRequiredView(source, R.id.lin_details_away, "field 'lin_details_away'");
    target.lin_details_away = finder.castView(view, R.id.lin_details_away, "field 'lin_details_away'");
    view = finder.findRequiredView(source, R.id.lin_details_home, "field 'lin_details_home'");
    target.lin_details_home = finder.castView(view, R.id.lin_details_home, "field 'lin_details_home'");
    view = finder.findRequiredView(source, R.id.layout_match_detail, "field 'layout_match_detail'");
    target.layout_match_detail = finder.castView(view, R.id.layout_match_detail, "field 'layout_match_detail'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the activity's hold on views from a layout it no longer shows.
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
  }
}
