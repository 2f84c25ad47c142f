package com.calrenor.norsatia.presentation.user;

import com.calrenor.norsatia.presentation.Presenter;
import com.calrenor.norsatia.bean.CompanyBean;
import com.calrenor.norsatia.bean.StoreBean;
import com.calrenor.norsatia.view.interaction.user.AttachStoreView;

// SKELETON: signatures only, to be written.
public class AttachStorePresenter extends Presenter {
    public void setStoreView(AttachStoreView storeView) {
    }

    public void cancelApply() {
    }

    public void saveApply(CompanyBean companyBean, StoreBean storeBean) {
    }
}
