/*
 * Connects the views of a VodDetailFragment to its seven view fields and later lets them go. bind
 * looks each view up by its resource id in the given source, casts it to the field's declared type
 * and stores it on the target. unbind sets the same seven fields back to null. bind has to run
 * before the fragment touches any of these fields, because they stay null until then.
 */
package quanenia.dubaisportsapp.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;

import quanenia.dubaisportsapp.R;

public class VodDetailFragment$$ViewBinder<T extends quanenia.dubaisportsapp.fragments.VodDetailFragment>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder,
                     final T target, Object source) {
        View view;
        // Each lookup is required: a missing id makes the finder fail, with the quoted field name
        // in its message, instead of leaving the field null.
        view = finder.findRequiredView(source, R.id.vod_back, "field 'vod_back'");
        target.vod_back = finder.castView(view, R.id.vod_back, "field 'vod_back'");
        view = finder.findRequiredView(source, R.id.vod_img_top, "field 'vod_img_top'");
        target.vod_img_top = finder.castView(view, R.id.vod_img_top, "field 'vod_img_top'");
        view = finder.findRequiredView(source, R.id.vod_title, "field 'vod_title'");
        target.vod_title = finder.castView(view, R.id.vod_title, "field 'vod_title'");
        view = finder.findRequiredView(source, R.id.vod_desc, "field 'vod_desc'");
        target.vod_desc = finder.castView(view, R.id.vod_desc, "field 'vod_desc'");
        view = finder.findRequiredView(source, R.id.vod_img_info, "field 'vod_img_info'");
        target.vod_img_info = finder.castView(view, R.id.vod_img_info, "field 'vod_img_info'");
        view = finder.findRequiredView(source, R.id.vod_spinner, "field 'vod_spinner'");
        target.vod_spinner = finder.castView(view, R.id.vod_spinner, "field 'vod_spinner'");
        view = finder.findRequiredView(source, R.id.vod_gv, "field 'vod_gv'");
        target.vod_gv = finder.castView(view, R.id.vod_gv, "field 'vod_gv'");
    }

    @Override
    public void unbind(T target) {
        // Clearing every field bound above lets the fragment drop its references to the view
        // hierarchy.
        target.vod_back = null;
        target.vod_img_top = null;
        target.vod_title = null;
        target.vod_desc = null;
        target.vod_img_info = null;
        target.vod_spinner = null;
        target.vod_gv = null;
    }
}
