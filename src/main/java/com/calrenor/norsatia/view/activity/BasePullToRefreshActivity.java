/*
 * Wires the pull gesture to the presenter's getListData and expects the result back through
 * refreshAdapter, which stops the spinner and fills the adapter. initView adds an empty header
 * row, sets the adapter and forwards item taps to itemClick.
 */
package com.calrenor.norsatia.view.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.calrenor.norsatia.adapter.WlBaseAdapter;
import com.calrenor.norsatia.presentation.BasePullToRefreshPresenter;
import com.calrenor.norsatia.view.interaction.RefreshView;

import java.util.List;

/**
 * A list that reloads when pulled down. The list has one header row (the refresh header), so
 * item positions start at 1. Subclasses set adapter before super.initView() and presenter in
 * initPresenter().
 */
public abstract class BasePullToRefreshActivity<T> extends BaseActivity implements RefreshView {

    protected WlBaseAdapter<T> adapter;

    protected BasePullToRefreshPresenter presenter;

    protected SwipeRefreshLayout refreshLayout;

    protected ListView mainList;

    @Override
    public void initView() {
        super.initView();
        // The header must be added before setAdapter so the list wraps the adapter with it.
        mainList.addHeaderView(new View(mContext));
        mainList.setAdapter(adapter);
        mainList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                itemClick(parent, view, position, id);
            }
        });
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The presenter is only used here, at pull time, so it can be set in initPresenter
                // even though initView runs first.
                presenter.getListData();
            }
        });
    }

    protected abstract void itemClick(AdapterView<?> parent, View view, int position, long id);

    @Override
    public void refreshAdapter(List items) {
        // Stopping the spinner before filling the adapter ends the pull state even when the list
        // comes back empty.
        refreshLayout.setRefreshing(false);
        adapter.refreshItems(items);
    }
}
