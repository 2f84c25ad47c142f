/*
 * Loads, through the pull-to-refresh base presenter, the customers tied to one project, and sends
 * a chosen group of them to that project in a single request. projectId and nameOrPhone are plain
 * fields set by the screen before getListData or search runs, and each request reads them as they
 * are at that moment. List results go to refreshView, which saveBatch casts to CustomerView to
 * close the screen.
 */
package com.calrenor.norsatia.presentation.customer;

import com.alibaba.fastjson.JSON;
import com.calrenor.norsatia.bean.CustomerBean;
import com.calrenor.norsatia.config.HttpConfig;
import com.calrenor.norsatia.http.HttpUtils;
import com.calrenor.norsatia.http.RequestListener;
import com.calrenor.norsatia.http.bean.RequestResultBean;
import com.calrenor.norsatia.presentation.BasePullToRefreshPresenter;
import com.calrenor.norsatia.util.ObjectUtil;
import com.calrenor.norsatia.util.StringUtils;
import com.calrenor.norsatia.util.UIUtils;
import com.calrenor.norsatia.view.interaction.customer.CustomerView;

import java.util.List;
import java.util.Map;

/**
 * Lists the agent's customers for a project, filtered by name or phone, and recommends the
 * ticked ones to the project in one call.
 */
public class CustomerPresenter extends BasePullToRefreshPresenter {

    /**
     * Sent with every request; stays 0 until setProjectId is called.
     */
    long projectId;

    String nameOrPhone;

    public void setProjectId(long projectId) {
        this.projectId = projectId;
    }

    public void setNameOrPhone(String nameOrPhone) {
        this.nameOrPhone = nameOrPhone;
    }

    /**
     * Runs for a refresh and for search; each answer replaces the adapter's list as a whole.
     */
    @Override
    public void getListData() {
        Map<String, String> params = ObjectUtil.newHashMap();
        params.put("projectId", projectId + "");
        // A blank filter is left out, so the whole list comes back.
        if (!StringUtils.isBlank(nameOrPhone)) {
            params.put("nameOrPhone", nameOrPhone.trim());
        }
        HttpUtils.exec(HttpConfig.CUSTOMER_ALREADY_FILLING, params, new RequestListener() {
            @Override
            public void requestCallback(RequestResultBean resultInfo) {
                if (getContext() == null) {
                    return;
                }
                if (resultInfo.getStatus() == 200) {
                    refreshView.refreshAdapter(JSON.parseArray(resultInfo.getData(), CustomerBean.class));
                } else {
                    // A failure still calls refreshAdapter, with null, before showing the toast.
                    refreshView.refreshAdapter(null);
                    UIUtils.showToast(getContext(), resultInfo.getErrorMsg());
                }
            }
        });
    }

    /**
     * Re-runs the list request with the current nameOrPhone, so setNameOrPhone must come first.
     */
    public void search() {
        getListData();
    }

    /**
     * Recommends the customers to the project (ids comma-joined) and closes the screen on success.
     */
    public void saveBatch(List<CustomerBean> customers) {
        StringBuilder ids = new StringBuilder();
        // Ids are joined with commas and no leading comma: customers 4, 9 and 15 give "4,9,15"; an
        // empty list sends "".
        for (CustomerBean bean : customers) {
            ids.append(ids.length() == 0 ? "" : ",").append(bean.getId());
        }
        Map<String, String> params = ObjectUtil.newHashMap();
        params.put("projectId", projectId + "");
        params.put("customerIds", ids.toString());
        HttpUtils.exec(HttpConfig.BATCH_SAVE_CUSTOMER, params, new RequestListener() {
            @Override
            public void requestCallback(RequestResultBean resultInfo) {
                if (getContext() == null) {
                    return;
                }
                // On success refreshView is cast to CustomerView, which throws ClassCastException
                // unless the view is one.
                if (resultInfo.getStatus() == 200) {
                    ((CustomerView) refreshView).close();
                } else {
                    UIUtils.showToast(getContext(), resultInfo.getErrorMsg());
                }
            }
        });
    }
}
