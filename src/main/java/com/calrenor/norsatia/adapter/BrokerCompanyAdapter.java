package com.calrenor.norsatia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calrenor.norsatia.bean.CompanyBean;
import com.calrenor.norsatia.util.PinyinUtils;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * One row per company name, in order of the letter each is filed under for the side bar.
 */
public class BrokerCompanyAdapter extends WlBaseAdapter<CompanyBean> {
    public BrokerCompanyAdapter(Context context) {
        super(context);
    }

    @Override
    public void refreshItems(List<CompanyBean> items) {
        if (items != null) {
            Collections.sort(items, new Comparator<CompanyBean>() {
                @Override
                public int compare(CompanyBean a, CompanyBean b) {
                    return PinyinUtils.getFirstLetter(a.getName()) - PinyinUtils.getFirstLetter(b.getName());
                }
            });
        }
        super.refreshItems(items);
    }

    @Override
    protected String getSectionName(CompanyBean item) {
        return item.getName();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView).setText(getItem(position).getName());
        return convertView;
    }
}
