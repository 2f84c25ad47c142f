package com.calrenor.norsatia.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import java.util.List;
import java.util.ArrayList;

// SKELETON: signatures only, to be written.
public class AreaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public AreaAdapter(Context context) {
    }

    public void refreshItems(List items) {
    }

    public List getSelectAreas() {
        return new ArrayList();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return 0;
    }
}
