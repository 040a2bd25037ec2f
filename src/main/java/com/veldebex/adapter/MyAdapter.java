/*
 * Shows voucher rows, each with a checkbox whose state lives in a SparseBooleanArray keyed by
 * position that CheckedChangeListener also edits. The constructor marks every position false.
 * getView reuses rows through a ViewHolder tag, binds a listener to the row's position, restores
 * the box from the map and shows the item's money.
 */
package com.veldebex.adapter;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.veldebex.bus.parent.R;
import com.veldebex.user.bean.VoucherInfo;

import java.util.List;

public class MyAdapter extends BaseAdapter {
    private  int comboId;
    private List dataList;
    private Context mContext;
    SparseBooleanArray spaList = new SparseBooleanArray();

    public MyAdapter(Context context, List dataList) {
        this.mContext = context;
        this.dataList = dataList;
        initCheckStatus();

    }

    /**
     * This calls size() on the list, so the constructor needs a non-null list.
     */
    private void initCheckStatus() {
        for (int i = 0; i < dataList.size(); i++) {
            spaList.put(i, false);
        }

    }

    public int getComboId() {
		return comboId;
	}

	@Override
    public int getCount() {
        if (dataList != null) {
            return dataList.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public SparseBooleanArray getSpaList() {
        return spaList;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder mHolder;

        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.exchange_discount_card_item, null);
            mHolder = new ViewHolder();
            mHolder.nameText = (TextView) convertView
                    .findViewById(R.id.name_text);
            mHolder.subtitleText = (TextView) convertView
                    .findViewById(R.id.subtitle_text);
            mHolder.extraText = (TextView) convertView
                    .findViewById(R.id.extra_text);
            mHolder.checkBox = (CheckBox) convertView
                    .findViewById(R.id.favorable_checkBox);
            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }
        // The listener is swapped before setChecked because restoring a recycled row can fire the
        // listener. That write must go to this position, not to the one the view showed before.
        mHolder.checkBox
                .setOnCheckedChangeListener(new CheckedChangeListener(this, position));
        mHolder.checkBox.setChecked(spaList.get(position));

        // Every item is cast to VoucherInfo, and the subtitle and extra views are not set here.
        mHolder.nameText.setText(((VoucherInfo)dataList.get(position)).getMoney().toString());

        return convertView;
    }

}
