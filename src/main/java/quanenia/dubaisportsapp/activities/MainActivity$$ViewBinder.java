/*
 * Connects a MainActivity to its layout. bind looks up seven views by resource id, casts each one
 * to the type of the matching activity field and stores it there. unbind sets the same seven
 * fields back to null. bind must run after the activity's content view is set, because the views
 * are looked up inside it.
 */
package quanenia.dubaisportsapp.activities;

import android.view.View;

import butterknife.ButterKnife;

import quanenia.dubaisportsapp.R;

public class MainActivity$$ViewBinder<T extends quanenia.dubaisportsapp.activities.MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The tab row with id tr_bottom is stored in the field named parent. The quoted text only
    // labels that field in the error raised when the view is missing.
    view = finder.findRequiredView(source, R.id.tr_bottom, "field 'parent'");
    target.parent = finder.castView(view, R.id.tr_bottom, "field 'parent'");
    view = finder.findRequiredView(source, R.id.bot_lin_live, "field 'bot_lin_live'");
    target.bot_lin_live = finder.castView(view, R.id.bot_lin_live, "field 'bot_lin_live'");
    view = finder.findRequiredView(source, R.id.bot_lin_vod, "field 'bot_lin_vod'");
    target.bot_lin_vod = finder.castView(view, R.id.bot_lin_vod, "field 'bot_lin_vod'");
    view = finder.findRequiredView(source, R.id.bot_lin_schedule, "field 'bot_lin_schedule'");
    target.bot_lin_schedule = finder.castView(view, R.id.bot_lin_schedule, "field 'bot_lin_schedule'");
    view = finder.findRequiredView(source, R.id.main_fragment, "field 'main_fragment'");
    target.main_fragment = finder.castView(view, R.id.main_fragment, "field 'main_fragment'");
    view = finder.findRequiredView(source, R.id.main_fragment2, "field 'main_fragment2'");
    target.main_fragment2 = finder.castView(view, R.id.main_fragment2, "field 'main_fragment2'");
    view = finder.findRequiredView(source, R.id.bot_lin_news, "field 'bot_lin_news'");
    target.bot_lin_news = finder.castView(view, R.id.bot_lin_news, "field 'bot_lin_news'");
  }

  @Override
  public void unbind(T target) {
    // Clearing every bound field drops the activity's references to views of a layout it no longer
    // uses.
    target.parent = null;
    target.bot_lin_live = null;
    target.bot_lin_vod = null;
    target.bot_lin_schedule = null;
    target.main_fragment = null;
    target.main_fragment2 = null;
    target.bot_lin_news = null;
  }
}
