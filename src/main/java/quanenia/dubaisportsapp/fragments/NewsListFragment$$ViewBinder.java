/*
 * Binds the three @Bind fields of NewsListFragment to views found by id in the inflated layout,
 * and sets them back to null on unbind.
 */
package quanenia.dubaisportsapp.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import quanenia.dubaisportsapp.R;

public class NewsListFragment$$ViewBinder<T extends NewsListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails and reports the quoted field name if the id is missing, so the layout
    // must contain all three ids.
    view = finder.findRequiredView(source, R.id.live_gv, "field 'live_gv'");
    target.live_gv = finder.castView(view, R.id.live_gv, "field 'live_gv'");
    view = finder.findRequiredView(source, R.id.lin_top, "field 'lin_top'");
    target.lin_top = finder.castView(view, R.id.lin_top, "field 'lin_top'");
    view = finder.findRequiredView(source, R.id.banner_img, "field 'banner_img'");
    target.banner_img = finder.castView(view, R.id.banner_img, "field 'banner_img'");
  }

  @Override public void unbind(T target) {
    target.live_gv = null;
    target.lin_top = null;
    target.banner_img = null;
  }
}
