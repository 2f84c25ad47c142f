/*
 * A callback through which a list screen receives a fresh set of rows; the raw List leaves the
 * item type to each implementer.
 */
package com.calrenor.norsatia.view.interaction;

import java.util.List;

public interface BaseListView {
    void refreshAdapter(List items);
}
