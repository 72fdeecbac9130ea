/*
 * Callback given a clicked view and its position.
 */
package com.obvara;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View view, int position);
}
