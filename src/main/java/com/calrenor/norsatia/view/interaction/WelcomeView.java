/*
 * Actions asked of a splash screen: show a remote image, then move to one of five next screens.
 */
package com.calrenor.norsatia.view.interaction;

public interface WelcomeView {
    void loadImageFromUrl(String url);

    void gotoGuide();

    void gotoLogin();

    void gotoCity();

    void gotoBottom();

    void gotoRegister();
}
