package com.calrenor.norsatia.presentation.user;

import com.calrenor.norsatia.presentation.Presenter;
import com.calrenor.norsatia.view.interaction.BaseListView;

// SKELETON: signatures only, to be written.
public class BrokerDoorPresenter extends Presenter {
    public void setListView(BaseListView listView) {
    }

    public void getCompanyDoor(long firmId, String name) {
    }
}
