/*
 * Adapter that shows the hosting activity's lines list as rows of start station, end station and
 * company name. It reads activity.lines on every call, so changes to that list appear only after
 * the list view is asked to redraw; rows are recycled through LineViewHolder tags.
 */
package com.veldebex.bus.parent.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.veldebex.bus.parent.R;

class LineAdapter extends BaseAdapter {

    private final OpenBusLineActivity activity;

    LineAdapter(OpenBusLineActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
        return activity.lines == null ? 0 : activity.lines.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.lines.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as its id, so an id is not tied to a line once the list
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        LineViewHolder holder;
        // Child views are inflated and looked up only for a new row; a recycled row reuses the
        // holder stored in its tag, which avoids repeated findViewById calls.
        if (convertView == null) {
            holder = new LineViewHolder(activity);
            view = LayoutInflater.from(activity).inflate(
                    R.layout.open_bus_line_item, null);
            holder.nameView = (TextView) view.findViewById(R.id.name);
            holder.timeView = (TextView) view.findViewById(R.id.time);
            holder.titleView = (TextView) view
                    .findViewById(R.id.title);
            holder.subtitleView = (TextView) view
                    .findViewById(R.id.subTitle);
            holder.container = (RelativeLayout) view
                    .findViewById(R.id.item);
            // Each newly inflated row gets its own ItemClickListener, and recycled rows keep the
            // one set here.
            holder.container.setOnClickListener(new ItemClickListener(this));
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (LineViewHolder) convertView.getTag();
        }
        // Text is rebound on every call, because a recycled row still shows the data of its
        // previous position.
        holder.titleView.setText(activity.lines.get(position)
                .getStartStation());
        holder.subtitleView.setText(activity.lines.get(position).getEndStation());
        holder.nameView.setText(activity.lines.get(position).getCompanyName());
        return view;
    }
}
