/*
 * Supplies the fragment's coupons list to a list view, one row per voucher showing amount, name
 * and expiry date. A row is inflated only when convertView is null, and its views are cached in a
 * CouponViewHolder stored as the row's tag. Every method reads the fragment's list at call time,
 * so a replaced list appears once the adapter is notified of the change.
 */
package com.veldebex.bus.parent.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.veldebex.bus.parent.R;
import com.veldebex.user.bean.VoucherInfo;

class UnusedCouponAdapter extends BaseAdapter {
    final UnusedCouponFragment fragment;

    UnusedCouponAdapter(UnusedCouponFragment couponFragment) {
        this.fragment = couponFragment;
    }

    @Override
    public int getCount() {
        // While coupons is null the list shows no rows.
        if(this.fragment.coupons != null) {
            return this.fragment.coupons.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        // This assumes coupons is non-null; the list view asks only for positions below getCount,
        // and getCount is 0 while the list is null.
        return this.fragment.coupons.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so an item's id changes when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CouponViewHolder holder;
        if (convertView == null) {
            // Inflating with a null parent means the layout's root layout parameters from the XML
            // are not applied.
            convertView = LayoutInflater.from(this.fragment.getActivity()).inflate(R.layout.item_my_coupon_unuse, null);
            holder = new CouponViewHolder(this.fragment);
            holder.amountText = (TextView) convertView.findViewById(R.id.coupon_amount_text);
            holder.titleText = (TextView) convertView.findViewById(R.id.coupon_title_text);
            holder.dateText = (TextView) convertView.findViewById(R.id.coupon_date_text);
            convertView.setTag(holder);
        } else {
            holder = (CouponViewHolder) convertView.getTag();
        }
        VoucherInfo coupon = this.fragment.coupons.get(position);
        // For example, a coupon with money 10 shows as "￥10".
        holder.amountText.setText("￥" + coupon.getMoney());
        holder.titleText.setText(coupon.getName());
        holder.dateText.setText("有效期至 " + coupon.getExpireTime());
        return convertView;
    }
}
