/*
 * Binds Live entries to RecyclerView rows that each show only a title, sized to a third of the
 * screen width. selectedItem gives one row the blue theme colour and every other row the normal
 * theme colour. setSelectedItem only stores the index, so the caller must refresh the adapter
 * before the colour changes.
 */
package quanenia.dubaisportsapp.adapters;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import quanenia.dubaisportsapp.R;
import quanenia.dubaisportsapp.data.Live;
import quanenia.dubaisportsapp.global.Utils;

import java.util.List;

public class LiveChannelAdapter extends RecyclerView.Adapter<LiveChannelAdapter.MyViewHolder> {

    private List<Live> liveList;
    private Context context;
    private Picasso picasso;
    /**
     * -1 highlights no row, since positions start at 0.
     */
    private int selectedItem=-1;

    public LiveChannelAdapter(List<Live> liveList, Context context) {
        this.liveList = liveList;
        this.context = context;

        picasso = Picasso.with(context);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView title;
        private View separator ;
        private ImageView imageView;

        public MyViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.title);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_live, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final Live data = liveList.get(position);

        // Both branches set a colour, so a recycled holder never keeps an old highlight.
        if(selectedItem==position){
            holder.title.setBackgroundColor(context.getResources().getColor(R.color.blue_theme));
        }else {
            holder.title.setBackgroundColor(context.getResources().getColor(R.color.themeColor));
        }

        // The Arabic title is used before the English one; when both are null the text is not set
        // at all.
        if (data != null && data.getTitleAr() != null) {
            holder.title.setText(data.getTitleAr());
        } else if (data != null && data.getTitleEn() != null) {
            holder.title.setText(data.getTitleEn());
        }

        // Context must be an Activity for this cast; if getScreenWidth returns 1080, each title
        // gets 360, and integer division drops any remainder.
        holder.title.getLayoutParams().width = (Utils.getScreenWidth((Activity) context)/3);

        // Needed so the changed width is applied on the next layout pass.
        holder.title.requestLayout();
    }

    public void setSelectedItem(int selectedItem) {
        this.selectedItem = selectedItem;
        Log.e("selectedPosition",""+selectedItem);
    }

    @Override
    public int getItemCount() {
        return liveList.size();
    }
}
