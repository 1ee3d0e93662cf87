/*
 * Wires the four views TeamDetailActivity uses into its fields, and clears them again. bind looks
 * each id up in the source through the finder, which fails if a view is missing. It then casts
 * that view to the field's type. unbind sets the same four fields to null, so the activity must
 * not use them after it runs.
 */
package quanenia.dubaisportsapp.activities;

import android.view.View;

import butterknife.ButterKnife;

import quanenia.dubaisportsapp.R;

public class TeamDetailActivity$$ViewBinder<T extends TeamDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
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
   * Clears exactly the fields bind filled, so the target holds no view references once unbound.
   */
  @Override public void unbind(T target) {
    target.td_back = null;
    target.td_team_icon = null;
    target.td_title = null;
    target.td_list = null;
  }
}
