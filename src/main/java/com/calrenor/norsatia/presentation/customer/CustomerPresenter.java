package com.calrenor.norsatia.presentation.customer;

import com.calrenor.norsatia.presentation.BasePullToRefreshPresenter;
import com.calrenor.norsatia.bean.CustomerBean;
import java.util.List;

// SKELETON: signatures only, to be written.
public class CustomerPresenter extends BasePullToRefreshPresenter {
    public void setProjectId(long projectId) {
    }

    public void setNameOrPhone(String nameOrPhone) {
    }

    @Override
    public void getListData() {
    }

    public void search() {
    }

    public void saveBatch(List<CustomerBean> customers) {
    }
}
