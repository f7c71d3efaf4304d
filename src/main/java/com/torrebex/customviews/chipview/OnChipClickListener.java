/*
 * Callback that receives the Chip that was clicked.
 */
package com.torrebex.customviews.chipview;

public interface OnChipClickListener {

    void onChipClick(Chip chip);
}
