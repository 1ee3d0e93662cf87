/*
 * Feeds a list view with one squad row per Live item, showing its titleAr as the player's name and
 * its descriptionAr as the player's function; a row passed back by the list view is reused, so
 * each call only sets the two texts.
 */
package quanenia.dubaisportsapp.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import quanenia.dubaisportsapp.R;
import quanenia.dubaisportsapp.data.Live;

import java.util.List;

/**
 * Squad rows: the player's name (titleAr) and function (descriptionAr).
 */
public class TeamDetailAdapter extends BaseAdapter {
    Context context;
    List<Live> list;

    public TeamDetailAdapter(List<Live> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so an item's id shifts whenever items before it are
        // added or removed.
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated only when no recycled one is offered; passing parent with attach
        // false gives it the list's layout params without adding it to the parent here.
        View rowView = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_team_detail, parent, false);
        ((TextView) rowView.findViewById(R.id.player_name)).setText(list.get(position).getTitleAr());
        ((TextView) rowView.findViewById(R.id.player_function)).setText(list.get(position).getDescriptionAr());
        return rowView;
    }
}
