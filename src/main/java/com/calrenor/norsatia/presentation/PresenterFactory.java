package com.calrenor.norsatia.presentation;

/**
 * Creates the presenters of the screens and detaches them when a screen goes away.
 */
public class PresenterFactory {

    public static <T extends Presenter> T createPresenter(Class<T> cls) {
        try {
            return cls.newInstance();
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalArgumentException("Cannot create " + cls.getName(), e);
        }
    }

    public static void destroy(Presenter presenter) {
        if (presenter != null) {
            presenter.setpContext(null);
        }
    }
}
