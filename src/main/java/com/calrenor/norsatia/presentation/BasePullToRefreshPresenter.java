package com.calrenor.norsatia.presentation;

import android.content.Context;

import com.calrenor.norsatia.view.interaction.RefreshView;

/**
 * Presenter of a pull-to-refresh list: getListData() loads the rows and hands them to
 * refreshView.refreshAdapter.
 */
public abstract class BasePullToRefreshPresenter extends Presenter {

    protected RefreshView refreshView;

    public void setRefreshView(RefreshView refreshView) {
        this.refreshView = refreshView;
        setpContext((Context) refreshView);
    }

    public abstract void getListData();
}
