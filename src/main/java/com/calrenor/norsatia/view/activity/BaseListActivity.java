/*
 * Connects the bound list to the subclass's adapter and passes item taps to itemClick. New data
 * from the presenter reaches the screen through refreshAdapter, which hands it to the adapter.
 */
package com.calrenor.norsatia.view.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.calrenor.norsatia.adapter.WlBaseAdapter;
import com.calrenor.norsatia.view.interaction.BaseListView;

import java.util.List;

/**
 * A screen around one list. Subclasses set adapter before calling super.initView().
 */
public abstract class BaseListActivity extends BaseActivity implements BaseListView {

    protected WlBaseAdapter adapter;

    protected ListView mainList;

    @Override
    public void initView() {
        super.initView();
        // The adapter must already be set by the subclass, or the list is given null.
        mainList.setAdapter(adapter);
        mainList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions count straight from 0 here, as this list gets no header row.
                itemClick(parent, view, position, id);
            }
        });
    }

    protected abstract void itemClick(AdapterView<?> parent, View view, int position, long id);

    @Override
    public void refreshAdapter(List items) {
        adapter.refreshItems(items);
    }
}
