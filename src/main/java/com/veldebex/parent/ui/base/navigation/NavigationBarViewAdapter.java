/*
 * Backs the bottom bar's list of tab configs. Each position yields a NavigationBarIcon filled from
 * the config at that index. A recycled view is reused when the list view hands one back, so icons
 * are not rebuilt on every layout pass.
 */
package com.veldebex.parent.ui.base.navigation;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * One NavigationBarIcon for each tab config, in list order.
 */
public class NavigationBarViewAdapter extends BaseAdapter
{
    private final Context context;
    private final List tabConfigs;

    public NavigationBarViewAdapter(Context context, List tabConfigs)
    {
        this.context = context;
        this.tabConfigs = tabConfigs;
    }

    @Override
    public int getCount()
    {
        return tabConfigs.size();
    }

    @Override
    public Object getItem(int position)
    {
        return tabConfigs.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // A recycled view is reused only if it is already a NavigationBarIcon; any other view type
        // gets a fresh icon.
        NavigationBarIcon icon = convertView instanceof NavigationBarIcon
                ? (NavigationBarIcon) convertView : new NavigationBarIcon(context);
        // The raw list must hold NavTabConfig items, or this cast throws; initData also runs on
        // reused icons, so each shows its current position's config.
        icon.initData((NavTabConfig) tabConfigs.get(position));
        return icon;
    }
}
