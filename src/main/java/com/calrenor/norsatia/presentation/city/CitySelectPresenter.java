package com.calrenor.norsatia.presentation.city;

import com.calrenor.norsatia.presentation.BasePullToRefreshPresenter;

// SKELETON: signatures only, to be written.
public class CitySelectPresenter extends BasePullToRefreshPresenter {
    @Override
    public void getListData() {
    }

    public void location() {
    }
}
