/*
 * Binds the gv_vod view of a VodFragment to its gridView field and clears that field on unbind;
 * the lookup is required, so a layout without gv_vod makes bind fail.
 */
package quanenia.dubaisportsapp.fragments;

import android.view.View;
import android.widget.GridView;

import butterknife.ButterKnife;

import quanenia.dubaisportsapp.R;

public class VodFragment$$ViewBinder<T extends quanenia.dubaisportsapp.fragments.VodFragment>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder,
                     final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.gv_vod, "field 'gridView'");
        target.gridView = finder.castView(view, R.id.gv_vod, "field 'gridView'");
    }

    @Override
    public void unbind(T target) {
        target.gridView = null;
    }
}
