/*
 * Supplies ListView rows for Live items, each with a thumbnail, Arabic title and creation time.
 * Every call inflates a fresh row and does not reuse convertView. The image is sized by the Utils
 * cell helpers, 50 taller than a plain cell, and is loaded only when a thumbnail is present.
 */
package quanenia.dubaisportsapp.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import quanenia.dubaisportsapp.R;
import quanenia.dubaisportsapp.data.Live;
import quanenia.dubaisportsapp.global.Utils;

import java.util.List;

public class LiveDetailAdapter extends BaseAdapter {
    Context context;
    List<Live> list;
    Picasso picasso;
    boolean stackBack;

    public LiveDetailAdapter(List<Live> list, Context context, boolean back) {
        this.list = list;
        this.context = context;
        picasso = Picasso.with(context);
        this.stackBack = back;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // getItem and getItemId return null and 0 for every position, so any click handling must
        // read list by position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        View rowView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vod_detail, parent, false);

        final ImageView imageView = (ImageView) rowView.findViewById(R.id.icon);

        Utils.setTransition(context, imageView);

        String icon = list.get(position).getThumbnail();

        // The thumbnail string is loaded exactly as given, with no base address added; a null or
        // empty value skips the load.
        if (icon != null && !icon.isEmpty()) {
            picasso.load(icon).into(imageView);
        }

        // Context must be an Activity; the extra 50 makes these images taller than the same cells
        // in VodDetailAdapter.
        imageView.getLayoutParams().height = Utils.getCellHeight((Activity) context) + 50;
        imageView.getLayoutParams().width = Utils.getCellWidthFilm((Activity) context);

        // FIT_XY stretches the image to the fixed size set above, ignoring its aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);

        imageView.requestLayout();

        TextView title = (TextView) rowView.findViewById(R.id.title);
        title.setText(list.get(position).getTitleAr());

        TextView date = (TextView) rowView.findViewById(R.id.date);
        date.setText(list.get(position).getCreateTime());

        return rowView;
    }

}
