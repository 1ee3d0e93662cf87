/*
 * Lists Live videos as ListView rows with a thumbnail, Arabic title and creation time, and makes
 * the whole row open that video. The thumbnail is appended to a fixed base address and loaded only
 * when non-empty, and sizes come from the shared cell helpers. A click clears Constants.topView
 * and pushes VideoFragment into main_fragment2 with the id, as MoreVideoAdapter does.
 */
package quanenia.dubaisportsapp.adapters;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import quanenia.dubaisportsapp.R;
import quanenia.dubaisportsapp.data.Live;
import quanenia.dubaisportsapp.global.Constants;
import quanenia.dubaisportsapp.global.Utils;

import java.util.List;

public class VodDetailAdapter extends BaseAdapter {
    Context context;
    List<Live> list;
    Picasso picasso;
    boolean stackBack;

    public VodDetailAdapter(List<Live> list, Context context, boolean back) {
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
        // getItem and getItemId return null and 0 for every position; row data is read from list
        // by position, as getView and its click handler do.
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

        // A null or empty thumbnail skips the load; each call inflates a fresh row, so no earlier
        // image can remain in it.
        if (icon != null && !icon.isEmpty()) {
            picasso.load("https://admango.cdn.mangomolo.com/analytics/" + list.get(position).getThumbnail()).into(imageView);
        }

        imageView.getLayoutParams().height = Utils.getCellHeight((Activity) context);
        imageView.getLayoutParams().width = Utils.getCellWidthFilm((Activity) context);

        imageView.setScaleType(ImageView.ScaleType.FIT_XY);

        imageView.requestLayout();

        TextView title = (TextView) rowView.findViewById(R.id.title);
        title.setText(list.get(position).getTitleAr());

        TextView date = (TextView) rowView.findViewById(R.id.date);
        date.setText(list.get(position).getCreateTime());

        // The whole row is clickable here, whereas MoreVideoAdapter listens only on the image.
        rowView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("id", list.get(position).getId());

                Constants.topView = false;
                // Context must be a FragmentActivity; false is passed as the fourth argument, as
                // in MoreVideoAdapter.
                Utils.pushFragment((FragmentActivity) context, "VideoFragment", R.id.main_fragment2, false, bundle);
            }
        });


        return rowView;
    }

}
