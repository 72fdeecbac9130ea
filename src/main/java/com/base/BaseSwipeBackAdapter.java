package com.base;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuAdapter;

/**
 * Adapter type of the swipe-menu lists set up by BaseMvpActivity/BaseMvpFragment.setSwipeRecyclerView.
 */
public abstract class BaseSwipeBackAdapter extends SwipeMenuAdapter<ViewHolder> {
}
