/*
 * The same refreshAdapter contract as BaseListView, declared separately; the city and customer
 * views extend this one.
 */
package com.calrenor.norsatia.view.interaction;

import java.util.List;

public interface RefreshView {
    void refreshAdapter(List items);
}
