/*
 * Fills each row of a friends list from a FriendsBean: avatar, name, phone, a count, two profit
 * amounts with a currency unit, and a friend count. getView reuses recycled rows through a
 * ViewHolder kept in the view's tag. The call icon passes the row's phone number to the
 * OnCallListener registered with setOnCallListener. The unit comes from the logged-in user's
 * currency when the adapter's context is a BaseActivity.
 */
package com.calrenor.norsatia.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.calrenor.norsatia.R;
import com.calrenor.norsatia.bean.FriendsBean;
import com.calrenor.norsatia.util.StringUtils;
import com.calrenor.norsatia.view.activity.BaseActivity;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

public class MyFriendsAdapter extends WlBaseAdapter<FriendsBean> {

    /**
     * Stays null until setOnCallListener is called; while it is null, taps on the call icon do
     * nothing.
     */
    private OnCallListener onCallListener;

    public void setOnCallListener(OnCallListener onCallListener) {
        this.onCallListener = onCallListener;
    }

    public interface OnCallListener {
        void onCall(String phone);
    }

    public MyFriendsAdapter() {
    }

    public MyFriendsAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated and bound only when no recycled view is offered; a recycled view
        // already carries its ViewHolder in the tag, so the view lookups run once per row view.
        if(null== convertView){
            convertView = LayoutInflater.from(mContext).inflate(R.layout.my_friends_item_layout, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final FriendsBean bean = getItem(position);
        Uri uri;
        if (!StringUtils.isBlank(bean.getHeadImg())) {
            uri = Uri.parse(bean.getHeadImg());
        } else {
            uri = Uri.parse("res:///" + R.mipmap.default_head);
        }
        holder.friendImg.setImageURI(uri);
        String name = bean.getName();
        // A blank real name falls back to the nickname.
        if (StringUtils.isBlank(name)) {
            name = bean.getNickName();
        }
        holder.friendName.setText(name);
        holder.friendPhone.setText(bean.getPhone());
        // Appending an empty string turns the value into text, so a number is never passed to
        // setText(int), which would treat it as a resource id.
        holder.incomeNum.setText(bean.getRenGouNum()+"");
        String unit = mContext.getString(R.string.my_friends_income_unit);
        // The string resource is only the fallback; inside a BaseActivity the currency from the
        // login data replaces it, so a direct profit of 12.5 with currency MYR shows as 12.5MYR.
        if (mContext instanceof BaseActivity) {
            unit = ((BaseActivity)mContext).getApp().getLoginBean().getCurrencyType();
        }
        holder.myIncome.setText(bean.getDirectProfit()+unit);
        holder.offlineIncome.setText(bean.getTotalProfit()+unit);
        holder.offlineCount.setText(bean.getFriends()+mContext.getString(R.string.my_friends_num_unit));
        // The listener is replaced on every bind and captures this row's bean, so a recycled view
        // always calls the phone of the item it currently shows.
        holder.callPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                if (onCallListener != null) {
                    onCallListener.onCall(bean.getPhone());
                }
            }
        });
        return convertView;
    }

    /**
     * Each field is filled by ButterKnife from the view id in its annotation when the holder is
     * built.
     */
    static class ViewHolder {
        @BindView(R.id.my_friend_img)
        SimpleDraweeView friendImg;
        @BindView(R.id.friend_name)
        TextView friendName;
        @BindView(R.id.friend_phone)
        TextView friendPhone;
        @BindView(R.id.friend_income_num)
        TextView incomeNum;
        @BindView(R.id.my_friend_call_phone)
        ImageView callPhone;
        @BindView(R.id.my_friends_my_income)
        TextView myIncome;
        @BindView(R.id.my_friends_offline_income)
        TextView offlineIncome;
        @BindView(R.id.my_friends_offline_count)
        TextView offlineCount;
        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
