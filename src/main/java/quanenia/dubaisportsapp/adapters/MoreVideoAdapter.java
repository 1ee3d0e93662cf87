/*
 * Fills a RecyclerView with related-video cards. Each Live item shows a thumbnail, loaded from a
 * fixed base address plus the item's thumbnail value, its Arabic title and its creation time. Text
 * is white on a transparent card of fixed width. Every field is reset on bind, so recycled holders
 * carry nothing over. Tapping the image clears Constants.topView and pushes VideoFragment into
 * main_fragment2 with the item's id.
 */
package quanenia.dubaisportsapp.adapters;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import quanenia.dubaisportsapp.R;
import quanenia.dubaisportsapp.data.Live;
import quanenia.dubaisportsapp.global.Constants;
import quanenia.dubaisportsapp.global.Utils;

import java.util.List;

public class MoreVideoAdapter extends RecyclerView.Adapter<MoreVideoAdapter.MyViewHolder> {

    private List<Live> videoList;
    private Context context;
    private Picasso picasso;

    public MoreVideoAdapter(List<Live> videoList, Context context) {
        this.videoList = videoList;
        this.context = context;

        picasso = Picasso.with(context);

    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView title,date;
        public ImageView icon;
        public LinearLayout parent;

        public MyViewHolder(View view) {
            super(view);

            icon = (ImageView) view.findViewById(R.id.icon);
            title = (TextView) view.findViewById(R.id.title);
            date = (TextView) view.findViewById(R.id.date);
            parent = (LinearLayout) view.findViewById(R.id.parent_item_vod);

        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_vod, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final Live data = videoList.get(position);

        // A missing title, date or thumbnail clears what a recycled holder showed before.
        if (data.getTitleAr() != null) {
            holder.title.setText(data.getTitleAr());
        } else {
            holder.title.setText("");
        }

        // Forced on every bind, so every row gets the same colours whatever the layout sets.
        holder.title.setTextColor(Color.WHITE);
        holder.date.setTextColor(Color.WHITE);

        if (data.getCreateTime() != null) {
            holder.date.setText(data.getCreateTime());
        } else {
            holder.date.setText("");
        }

        Utils.setTransition(context, holder.icon);

        // With no thumbnail, any pending load for this view is cancelled first, so a late image
        // for the item this holder showed before cannot land in it.
        if (data.getThumbnail() != null && !data.getThumbnail().isEmpty()) {
            picasso.load("https://admango.cdn.mangomolo.com/analytics/" + data.getThumbnail()).into(holder.icon);
        } else {
            picasso.cancelRequest(holder.icon);
            holder.icon.setImageDrawable(null);
        }

        holder.icon.setScaleType(ImageView.ScaleType.CENTER_CROP);

        // The icon gets the same width as the card and its height from margin_60dp; the card's
        // width is set again by the new params below.
        holder.parent.getLayoutParams().width = (int) context.getResources().getDimension(R.dimen.item_related_video);
        holder.icon.getLayoutParams().width = (int) context.getResources().getDimension(R.dimen.item_related_video);
        holder.icon.getLayoutParams().height = (int) context.getResources().getDimension(R.dimen.margin_60dp);

        holder.icon.requestLayout();

        // Replaces the card's params: a fixed width, a height that wraps content, and margins of
        // 15 left and 5 right in pixels, the unit setMargins takes.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams((int) context.getResources().getDimension(R.dimen.item_related_video), ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.setMargins(15, 0, 5, 0);

        holder.parent.setLayoutParams(lp);
        holder.parent.setBackgroundColor(Color.TRANSPARENT);

        holder.parent.requestLayout();

        // A new listener replaces the old one on each bind and captures this item's data, so a
        // recycled holder opens the video it now shows.
        holder.icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("id", data.getId());

                // Set to false before VideoFragment is pushed, the same order VodDetailAdapter
                // uses.
                Constants.topView = false;

                // Context must be a FragmentActivity; the video id travels in the bundle under
                // "id".
                Utils.pushFragment((FragmentActivity) context, "VideoFragment", R.id.main_fragment2, false, bundle);

            }
        });
    }

    @Override
    public int getItemCount() {
        return videoList.size();
    }
}
