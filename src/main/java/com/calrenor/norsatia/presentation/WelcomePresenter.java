package com.calrenor.norsatia.presentation;

import com.calrenor.norsatia.view.interaction.WelcomeView;

// SKELETON: signatures only, to be written.
public class WelcomePresenter extends Presenter {
    public void setWelcomeView(WelcomeView welcomeView) {
    }

    public void readSysConfig() {
    }
}
