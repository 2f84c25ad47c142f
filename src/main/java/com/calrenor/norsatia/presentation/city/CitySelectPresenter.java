/*
 * Fills the city list from the server and, on request, locates the device through BaiduLocation,
 * which calls back onCity. The located name is then resolved to a server CityBean. The view is the
 * base class's RefreshView cast to CitySelectView, so setRefreshView must be given a
 * CitySelectView first. Each callback checks getContext() and drops the reply once the screen is
 * gone.
 */
package com.calrenor.norsatia.presentation.city;

import com.alibaba.fastjson.JSON;
import com.calrenor.norsatia.R;
import com.calrenor.norsatia.bean.CityBean;
import com.calrenor.norsatia.config.HttpConfig;
import com.calrenor.norsatia.http.HttpUtils;
import com.calrenor.norsatia.http.RequestListener;
import com.calrenor.norsatia.http.bean.RequestResultBean;
import com.calrenor.norsatia.location.BaiduLocation;
import com.calrenor.norsatia.location.ILocation;
import com.calrenor.norsatia.presentation.BasePullToRefreshPresenter;
import com.calrenor.norsatia.util.ObjectUtil;
import com.calrenor.norsatia.util.StringUtils;
import com.calrenor.norsatia.util.UIUtils;
import com.calrenor.norsatia.view.interaction.city.CitySelectView;

import java.util.Map;

/**
 * Loads the cities, and locates the device's city and looks it up on the server. A located name
 * the server does not know is shown without a CityBean, so tapping it tells the user it is not
 * open.
 */
public class CitySelectPresenter extends BasePullToRefreshPresenter implements ILocation.OnCityListener {

    /**
     * Kept for retries.
     */
    BaiduLocation iLocation;

    @Override
    public void getListData() {
        // No parameters are sent. On status 200 the parsed list goes to the adapter; otherwise
        // only the server's error is shown.
        HttpUtils.exec(HttpConfig.CITY_LIST, null, new RequestListener() {
            @Override
            public void requestCallback(RequestResultBean resultInfo) {
                if (getContext() == null) {
                    return;
                }
                if (resultInfo.getStatus() == 200) {
                    refreshView.refreshAdapter(JSON.parseArray(resultInfo.getData(), CityBean.class));
                } else {
                    UIUtils.showToast(getContext(), resultInfo.getErrorMsg());
                }
            }
        });
    }

    /**
     * Shows the locating text at once; getContext() is used unchecked here, so this must run while
     * the screen is attached.
     */
    public void location() {
        ((CitySelectView) refreshView).setLocationCity(getContext().getString(R.string.location_is_on));
        // The locator is created and initialised on the first call only; later calls just start
        // another lookup.
        if (iLocation == null) {
            iLocation = new BaiduLocation(this);
            iLocation.init(getContext());
        }
        iLocation.onReceiveLocation();
    }

    @Override
    public void onCity(final String cityName) {
        if (getContext() == null) {
            return;
        }
        final CitySelectView view = (CitySelectView) refreshView;
        // A null or blank name means the lookup failed, so the failure text is shown and no
        // request is made.
        if (StringUtils.isBlank(cityName)) {
            view.setLocationCity(getContext().getString(R.string.location_faile_txt));
            return;
        }
        Map<String, String> paramMap = ObjectUtil.newHashMap();
        paramMap.put("cityName", cityName);
        HttpUtils.exec(HttpConfig.GET_CITYID_FROM_NAME, paramMap, new RequestListener() {
            @Override
            public void requestCallback(RequestResultBean resultInfo) {
                if (getContext() == null) {
                    return;
                }
                // Any non-200 reply counts as an unknown city. For example, a located name the
                // server rejects gives a null bean, so the view gets setCityBean(null) and shows
                // the raw located name.
                CityBean bean = resultInfo.getStatus() == 200 ? JSON.parseObject(resultInfo.getData(), CityBean.class) : null;
                view.setCityBean(bean);
                view.setLocationCity(bean != null ? bean.getName() : cityName);
            }
        });
    }
}
