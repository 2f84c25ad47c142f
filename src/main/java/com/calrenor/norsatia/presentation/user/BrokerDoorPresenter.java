/*
 * Asks the server for the stores of one company and hands the parsed StoreBean list to a
 * BaseListView that must also be the Context given to the base Presenter. setListView has to run
 * before getCompanyDoor.
 */
package com.calrenor.norsatia.presentation.user;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.calrenor.norsatia.bean.StoreBean;
import com.calrenor.norsatia.config.HttpConfig;
import com.calrenor.norsatia.http.HttpUtils;
import com.calrenor.norsatia.http.RequestListener;
import com.calrenor.norsatia.http.bean.RequestResultBean;
import com.calrenor.norsatia.presentation.Presenter;
import com.calrenor.norsatia.util.ObjectUtil;
import com.calrenor.norsatia.util.StringUtils;
import com.calrenor.norsatia.util.UIUtils;
import com.calrenor.norsatia.view.interaction.BaseListView;

import java.util.Map;

/**
 * Loads the stores of one broker company, narrowed by name when one is given.
 */
public class BrokerDoorPresenter extends Presenter {

    BaseListView listView;

    public void setListView(BaseListView listView) {
        this.listView = listView;
        setpContext((Context) listView);
    }

    public void getCompanyDoor(long firmId, String name) {
        Map<String, String> paramMap = ObjectUtil.newHashMap();
        paramMap.put("firmId", firmId + "");
        // A blank name is left out, so every store of the firm comes back; a given name is sent as
        // typed, not trimmed.
        if (!StringUtils.isBlank(name)) {
            paramMap.put("storeName", name);
        }
        HttpUtils.exec(HttpConfig.STORE_LIST, paramMap, new RequestListener() {
            @Override
            public void requestCallback(RequestResultBean resultInfo) {
                // Responses that arrive after the screen is gone are dropped.
                if (getContext() == null) {
                    return;
                }
                // Only status 200 refreshes the list; otherwise a toast shows and the list keeps
                // its items.
                if (resultInfo.getStatus() == 200) {
                    listView.refreshAdapter(JSON.parseArray(resultInfo.getData(), StoreBean.class));
                } else {
                    UIUtils.showToast(getContext(), resultInfo.getErrorMsg());
                }
            }
        });
    }
}
