/*
 * Produces one image-only row per Live programme from item_programs. It chooses the first
 * non-empty of cover, icon or thumbnail and appends it to a fixed base address. Tapping the image
 * pushes VodDetailFragment into main_fragment with the programme id, passing true as the fourth
 * argument where the detail adapters pass false.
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

import com.squareup.picasso.Picasso;

import quanenia.dubaisportsapp.R;
import quanenia.dubaisportsapp.data.Live;
import quanenia.dubaisportsapp.global.Utils;

import java.util.List;

public class VodAdapter extends BaseAdapter {
    Context context;
    List<Live> list;
    Picasso picasso;

    public VodAdapter(List<Live> list, Context context) {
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
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        View rowView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_programs, parent, false);

        final ImageView imageView = (ImageView) rowView.findViewById(R.id.icon);

        Utils.setTransition(context, imageView);

        // For example, an item with an empty cover and icon "a.jpg" loads the base address
        // followed by a.jpg; when all three are null or empty, nothing is loaded.
        String thumbNail = list.get(position).getThumbnail();
        String galleryIcon = list.get(position).getIcon();
        String cover = list.get(position).getCover();

        // Prefer cover, then icon, then thumbnail
        if (cover != null && !cover.isEmpty()) {
            picasso.load("https://admango.cdn.mangomolo.com/analytics/" + cover).into(imageView);
        } else if (galleryIcon != null && !galleryIcon.isEmpty()) {
            picasso.load("https://admango.cdn.mangomolo.com/analytics/" + galleryIcon).into(imageView);
        } else if (thumbNail != null && !thumbNail.isEmpty()) {
            picasso.load("https://admango.cdn.mangomolo.com/analytics/" + thumbNail).into(imageView);
        }

        // Only the height changes, 130 above a plain cell; the width stays as the layout sets it.
        imageView.getLayoutParams().height = Utils.getCellHeight((Activity) context) + 130;

        imageView.setScaleType(ImageView.ScaleType.FIT_XY);

        imageView.requestLayout();

        // The click reads list at this position when tapped, so it opens whatever item sits there
        // at that moment.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("id", list.get(position).getId());

                // Context must be a FragmentActivity for this cast; the id is passed under "id".
                Utils.pushFragment((FragmentActivity) context, "VodDetailFragment", R.id.main_fragment, true, bundle);
            }
        });

        return rowView;
    }

}
