/*
 * Gives a ListView one news row per item: thumbnail, title and creation time, each in a newly
 * inflated item_vod_detail row. Unlike the other detail adapters, it reads getTitle rather than
 * the Arabic title. It also loads the thumbnail address without a prefix.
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

import java.util.ArrayList;
import java.util.List;

public class NewsListAdapter extends BaseAdapter {
    Context context;
    List<Live> list;
    Picasso picasso;

    /**
     * The caller's list is kept, not copied, so later changes to it show after the adapter is
     * refreshed.
     */
    public NewsListAdapter(ArrayList<Live> list, Context context) {
        this.list = list;
        this.context = context;
        picasso = Picasso.with(context);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // Always null and 0; rows are read from list by position in getView.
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

        // A null or empty thumbnail skips the load, so the image view is left without a loaded
        // picture.
        if (icon != null && !icon.isEmpty()) {
            picasso.load(list.get(position).getThumbnail()).into(imageView);
        }

        // Context must be an Activity; these sizes match the rows in VodDetailAdapter.
        imageView.getLayoutParams().height = Utils.getCellHeight((Activity) context);
        imageView.getLayoutParams().width = Utils.getCellWidthFilm((Activity) context);

        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.requestLayout();

        TextView title = (TextView) rowView.findViewById(R.id.title);
        title.setText(list.get(position).getTitle());

        TextView date = (TextView) rowView.findViewById(R.id.date);
        date.setText(list.get(position).getCreateTime());

        return rowView;
    }

}
