/*
 * Click callback given a ViewHolder, its typed data and position.
 */
package com.obvara;

import com.base.ViewHolder;

public interface OnItemClickListeners<T>{
	void onItemClick(ViewHolder holder, T data, int position);
}
