/*
 * A store attachment screen contract with one callback that goes back carrying a status string.
 */
package com.calrenor.norsatia.view.interaction.user;

public interface AttachStoreView {
    void back(String status);
}
