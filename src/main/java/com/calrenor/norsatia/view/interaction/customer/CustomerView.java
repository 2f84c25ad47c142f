/*
 * A customer list contract: RefreshView's list refresh plus a request to close the screen.
 */
package com.calrenor.norsatia.view.interaction.customer;

import com.calrenor.norsatia.view.interaction.RefreshView;

public interface CustomerView extends RefreshView {
    void close();
}
