/*
 * Drives the add-customer form through a CustomerAddView that must also be the Context passed to
 * the base Presenter. setAddView has to run first, since every method reports back through addView
 * and getContext. getArea and save send their parameters with HttpUtils.exec. When the answer
 * comes back they either push the parsed result to the view or toast the server's error message,
 * and callbacks that arrive after the context is gone are dropped. getHouseType and onChanged only
 * touch the view and send no request.
 */
package com.calrenor.norsatia.presentation.customer;

import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.calrenor.norsatia.R;
import com.calrenor.norsatia.bean.CityBean;
import com.calrenor.norsatia.bean.PurposePropertyBean;
import com.calrenor.norsatia.config.HttpConfig;
import com.calrenor.norsatia.http.HttpUtils;
import com.calrenor.norsatia.http.RequestListener;
import com.calrenor.norsatia.http.bean.RequestResultBean;
import com.calrenor.norsatia.presentation.Presenter;
import com.calrenor.norsatia.util.ObjectUtil;
import com.calrenor.norsatia.util.RegexUtil;
import com.calrenor.norsatia.util.UIUtils;
import com.calrenor.norsatia.view.interaction.customer.CustomerAddView;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Backs the add-customer form: the areas of the purpose city, the house types, the save button
 * state and the report of the customer.
 */
public class CustomerAddPresenter extends Presenter {

    /**
     * Set by setAddView; all results and button states go here.
     */
    CustomerAddView addView;

    public void setAddView(CustomerAddView addView) {
        this.addView = addView;
        // The cast throws ClassCastException unless the view is a Context; getContext() in the
        // callbacks reads what is stored here.
        setpContext((Context) addView);
    }

    /**
     * Fetches the areas of cityId and gives them to the view as CityBean items.
     */
    public void getArea(long cityId) {
        Map<String, String> params = ObjectUtil.newHashMap();
        // Parameters are strings, so the id is sent as its decimal text, e.g. 12 becomes "12".
        params.put("cityId", cityId + "");
        HttpUtils.exec(HttpConfig.CITY_AREA_LIST, params, new RequestListener() {
            @Override
            public void requestCallback(RequestResultBean resultInfo) {
                // A null context means the screen is gone, so the response is ignored rather than
                // touching a dead view.
                if (getContext() == null) {
                    return;
                }
                // Only status 200 counts as success; its data field is parsed as a JSON array of
                // CityBean.
                if (resultInfo.getStatus() == 200) {
                    addView.setArea(JSON.parseArray(resultInfo.getData(), CityBean.class));
                } else {
                    UIUtils.showToast(getContext(), resultInfo.getErrorMsg());
                }
            }
        });
    }

    /**
     * House types are room counts 1 to 5; the API has no list of them.
     */
    public void getHouseType() {
        addView.setHouseType(Arrays.asList(1, 2, 3, 4, 5));
    }

    /**
     * Save is enabled once both the phone and the name have some text; save() checks the rest.
     */
    public void onChanged(EditText tel, EditText name, CityBean cityBean, PurposePropertyBean propertyBean) {
        // TextUtils.isEmpty is true only for null or zero-length text, so a single typed space
        // already counts as filled in.
        if (TextUtils.isEmpty(tel.getText()) || TextUtils.isEmpty(name.getText())) {
            addView.setSaveButtonDisable();
        } else {
            addView.setSaveButtonEnable();
        }
    }

    /**
     * Reports the customer (to the project when one is chosen), then goes to the customer list.
     * A bad phone, a blank name or no city is refused with a toast. min and max may be null.
     */
    public void save(EditText tel, EditText name, CityBean cityBean, PurposePropertyBean propertyBean, TextView min, TextView max, List areas, List houseTypes, EditText remark, int sex, TextView countryCode) {
        Context context = getContext();
        String phone = UIUtils.getViewText(tel);
        // Checks run in the order phone, name, city; the first failure stops the save with its
        // toast, so no request is sent.
        if (!RegexUtil.isCellPhone(phone)) {
            UIUtils.showToast(context, context.getString(R.string.customer_add_phone_error));
            return;
        }
        if (UIUtils.isViewTextEmpty(name)) {
            UIUtils.showToast(context, context.getString(R.string.customer_add_name_empty));
            return;
        }
        if (cityBean == null) {
            UIUtils.showToast(context, context.getString(R.string.purpose_city_not_selected));
            return;
        }
        // Builds a comma list of the chosen area ids with no leading comma: areas with ids 3 and 7
        // give "3,7", and an empty list gives "". Each item must be a CityBean or the cast throws.
        StringBuilder areaIds = new StringBuilder();
        for (Object area : areas) {
            areaIds.append(areaIds.length() == 0 ? "" : ",").append(((CityBean) area).getId());
        }
        Map<String, String> params = ObjectUtil.newHashMap();
        params.put("custName", UIUtils.getViewText(name));
        params.put("custPhone", phone);
        params.put("sex", sex + "");
        params.put("countryCode", UIUtils.getViewText(countryCode));
        params.put("cityId", cityBean.getId() + "");
        // projectId is put in only when a project is chosen; otherwise the key is absent from the
        // request.
        if (propertyBean != null) {
            params.put("projectId", propertyBean.getId() + "");
        }
        params.put("minPrice", UIUtils.getViewText(min));
        params.put("maxPrice", UIUtils.getViewText(max));
        params.put("areaIds", areaIds.toString());
        // House types are joined with commas using their toString, e.g. [1, 3] gives "1,3".
        params.put("houseTypes", TextUtils.join(",", houseTypes));
        params.put("remark", UIUtils.getViewText(remark));
        HttpUtils.exec(HttpConfig.REPORT_CUSTOMER, params, new RequestListener() {
            @Override
            public void requestCallback(RequestResultBean resultInfo) {
                if (getContext() == null) {
                    return;
                }
                // On success the view moves to the customer list; on failure the form stays filled
                // for another try.
                if (resultInfo.getStatus() == 200) {
                    addView.gotoCustomerList();
                } else {
                    UIUtils.showToast(getContext(), resultInfo.getErrorMsg());
                }
            }
        });
    }
}
