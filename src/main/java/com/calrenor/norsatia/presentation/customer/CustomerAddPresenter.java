package com.calrenor.norsatia.presentation.customer;

import android.widget.EditText;
import android.widget.TextView;
import com.calrenor.norsatia.presentation.Presenter;
import com.calrenor.norsatia.bean.CityBean;
import com.calrenor.norsatia.bean.PurposePropertyBean;
import com.calrenor.norsatia.view.interaction.customer.CustomerAddView;
import java.util.List;

// SKELETON: signatures only, to be written.
public class CustomerAddPresenter extends Presenter {
    public void setAddView(CustomerAddView addView) {
    }

    public void getArea(long cityId) {
    }

    public void getHouseType() {
    }

    public void onChanged(EditText tel, EditText name, CityBean cityBean, PurposePropertyBean propertyBean) {
    }

    public void save(EditText tel, EditText name, CityBean cityBean, PurposePropertyBean propertyBean, TextView min, TextView max, List areas, List houseTypes, EditText remark, int sex, TextView countryCode) {
    }
}
