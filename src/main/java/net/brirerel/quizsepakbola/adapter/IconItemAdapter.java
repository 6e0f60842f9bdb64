/*
 * Builds menu rows that pair a title with an icon, using the rowicon layout. Items come from the
 * superclass's list through getItem. Each call to getView fetches a layout inflater from the
 * stored context. A new row is inflated only when none is offered for reuse, and the private
 * IconViewHolder tag caches its image and text views.
 */
package net.brirerel.quizsepakbola.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import net.brirerel.quizsepakbola.R;
import net.brirerel.quizsepakbola.model.MenuItem;

public class IconItemAdapter extends ArrayAdapter<MenuItem> {

    /**
     * Used both for the inflater and for loading icon drawables.
     */
    Context context;
    public IconItemAdapter(Context context, int resourceId, List<MenuItem> items) {
        super(context, resourceId, items);
        this.context = context;

    }
    private class IconViewHolder {
        ImageView icon;
        TextView title;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Read through the superclass, so the list given to the constructor is the source.
        MenuItem menuItem = getItem(position);
        LayoutInflater mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        IconViewHolder holder = null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.rowicon, null);
            holder = new IconViewHolder();
            holder.icon = (ImageView) convertView.findViewById(R.id.icon);
            holder.title = (TextView) convertView.findViewById(R.id.itemname);
            convertView.setTag(holder);
        } else {
            holder = (IconViewHolder) convertView.getTag();
        }
        // Both title and icon are set on every bind, so a reused row shows only the current item.
        // getIconRes must name a valid drawable resource for the lookup to succeed.
        holder.title.setText(menuItem.getTitle());
        holder.icon.setImageDrawable(context.getResources().getDrawable(menuItem.getIconRes()));
        return convertView;
    }
}
