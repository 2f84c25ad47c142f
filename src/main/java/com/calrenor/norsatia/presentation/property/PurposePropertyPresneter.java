/*
 * Asks the server for the projects of a city, optionally matched by name, and gives the parsed
 * PurposePropertyBean list to a PurposePropertyView that must also be the Context; setListView has
 * to run before getProperty.
 */
package com.calrenor.norsatia.presentation.property;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.calrenor.norsatia.bean.CityBean;
import com.calrenor.norsatia.bean.PurposePropertyBean;
import com.calrenor.norsatia.config.HttpConfig;
import com.calrenor.norsatia.http.HttpUtils;
import com.calrenor.norsatia.http.RequestListener;
import com.calrenor.norsatia.http.bean.RequestResultBean;
import com.calrenor.norsatia.presentation.Presenter;
import com.calrenor.norsatia.util.ObjectUtil;
import com.calrenor.norsatia.util.StringUtils;
import com.calrenor.norsatia.util.UIUtils;
import com.calrenor.norsatia.view.interaction.property.PurposePropertyView;

import java.util.Map;

/**
 * Searches the projects of a city by name and hands them to the list.
 */
public class PurposePropertyPresneter extends Presenter {

    PurposePropertyView listView;

    public void setListView(PurposePropertyView listView) {
        this.listView = listView;
        // Throws ClassCastException unless the view is a Context.
        setpContext((Context) listView);
    }

    /**
     * A blank name lists every project of the city.
     */
    public void getProperty(CityBean cityBean, String name) {
        Map<String, String> params = ObjectUtil.newHashMap();
        // A null city sends cityId "0".
        params.put("cityId", (cityBean == null ? 0 : cityBean.getId()) + "");
        if (!StringUtils.isBlank(name)) {
            // The name is trimmed, so " Park " is sent as "Park".
            params.put("projectName", name.trim());
        }
        HttpUtils.exec(HttpConfig.SEARCH_PROJECT, params, new RequestListener() {
            @Override
            public void requestCallback(RequestResultBean resultInfo) {
                if (getContext() == null) {
                    return;
                }
                if (resultInfo.getStatus() == 200) {
                    // Only status 200 refreshes the list; on failure the old items stay and a
                    // toast shows.
                    listView.refreshAdapter(JSON.parseArray(resultInfo.getData(), PurposePropertyBean.class));
                } else {
                    UIUtils.showToast(getContext(), resultInfo.getErrorMsg());
                }
            }
        });
    }
}
