/*
 * Loads the broker company list for the currently selected city and hands it to the bound view.
 * setCompanyView must run first, because it supplies both the context that getAllCompany checks
 * and the view that the response callback refreshes.
 */
package com.calrenor.norsatia.presentation.user;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.calrenor.norsatia.bean.CompanyBean;
import com.calrenor.norsatia.config.HttpConfig;
import com.calrenor.norsatia.http.HttpUtils;
import com.calrenor.norsatia.http.RequestListener;
import com.calrenor.norsatia.http.bean.RequestResultBean;
import com.calrenor.norsatia.presentation.Presenter;
import com.calrenor.norsatia.util.ObjectUtil;
import com.calrenor.norsatia.util.SharedPreferenceUtil;
import com.calrenor.norsatia.util.StringUtils;
import com.calrenor.norsatia.util.UIUtils;
import com.calrenor.norsatia.view.interaction.user.BrokerCompanyView;

import java.util.List;
import java.util.Map;

public class BrokerCompanyPresenter extends Presenter {

    BrokerCompanyView companyView;

    List<CompanyBean> companys;

    public void setCompanyView(BrokerCompanyView view) {
        companyView = view;
        setpContext((Context) companyView);
    }

    /**
     * 获取经纪公司列表
     */
    public void getAllCompany(String firmName) {
        if (getContext() != null) {
            Map<String, String> paramMap = ObjectUtil.newHashMap();
            SharedPreferenceUtil spUtils = SharedPreferenceUtil.getInstance(getContext());
            // The saved city code defaults to 0 when none is stored and is sent as text, for
            // example "0" or "320100".
            long cityCode = spUtils.getLong(spUtils.selectCityCodeKey(), 0);
            paramMap.put("cityId", cityCode + "");
            // A blank or null firmName leaves the name filter out of the request.
            if (!StringUtils.isBlank(firmName)) {
                paramMap.put("firmName", firmName);
            }
            HttpUtils.exec(HttpConfig.COMPANY_LIST, paramMap, getAllCompanyListener);
        }
    }

    /**
     * On status 200 the data is parsed into the companys field, replacing the previous list, and
     * passed to the view; otherwise the server's error message is shown as a toast.
     */
    RequestListener getAllCompanyListener = new RequestListener() {
        @Override
        public void requestCallback(RequestResultBean resultInfo) {
            if (resultInfo.getStatus() == 200) {
                companys = JSON.parseArray(resultInfo.getData(), CompanyBean.class);
                companyView.refreshAdapter(companys);
            } else {
                UIUtils.showToast(getContext(), resultInfo.getErrorMsg());
            }

        }
    };

}
