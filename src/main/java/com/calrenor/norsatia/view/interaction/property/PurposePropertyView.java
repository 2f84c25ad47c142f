/*
 * A list contract for purpose properties that adds nothing to BaseListView's refreshAdapter.
 */
package com.calrenor.norsatia.view.interaction.property;

import com.calrenor.norsatia.view.interaction.BaseListView;

public interface PurposePropertyView extends BaseListView {
}
