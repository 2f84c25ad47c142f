package com.calrenor.norsatia.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.calrenor.norsatia.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A grid of check boxes, one per item; any number may be ticked. Ticked items are kept in the
 * order they were ticked.
 */
public abstract class TickGridAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected Context mContext;

    List<T> items = new ArrayList<>();

    /**
     * Compared with equals: items [2, 3, 2] with the first 2 ticked show both 2s ticked after a
     * rebind, and a later untick removes only one entry.
     */
    List<T> selected = new ArrayList<>();

    public TickGridAdapter(Context context) {
        mContext = context;
    }

    /**
     * Replaces the items (null clears) and drops the ticks.
     */
    public void refreshItems(List items) {
        this.items.clear();
        // Ticks are cleared with the items, so none can refer to an item that is no longer listed.
        selected.clear();
        if (items != null) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    protected abstract String getLabel(T item);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The cell layout's root must be a CheckBox, since onBindViewHolder casts itemView to one;
        // an empty anonymous subclass is used because RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_tick_cell, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final T item = items.get(position);
        CheckBox box = (CheckBox) holder.itemView;
        box.setText(getLabel(item));
        // Reset on each bind because a recycled cell keeps the tick of the item it last showed.
        box.setChecked(selected.contains(item));
        box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The box has already toggled when onClick runs, so isChecked is the new state.
                if (((CheckBox) v).isChecked()) {
                    selected.add(item);
                } else {
                    // item is typed T, so this calls remove(Object) even for Integer items; it
                    // drops the first equal entry and does not remove by index.
                    selected.remove(item);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
