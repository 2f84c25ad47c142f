package com.calrenor.norsatia.presentation.property;

import com.calrenor.norsatia.presentation.Presenter;
import com.calrenor.norsatia.bean.CityBean;
import com.calrenor.norsatia.view.interaction.property.PurposePropertyView;

// SKELETON: signatures only, to be written.
public class PurposePropertyPresneter extends Presenter {
    public void setListView(PurposePropertyView listView) {
    }

    public void getProperty(CityBean cityBean, String name) {
    }
}
