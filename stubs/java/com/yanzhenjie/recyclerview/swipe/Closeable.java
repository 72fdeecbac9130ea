// Stand-in for SwipeRecyclerView 1.0 (com.yanzhenjie.recyclerview.swipe.Closeable): the row
// whose menu item was tapped, handed to OnSwipeMenuItemClickListener.
package com.yanzhenjie.recyclerview.swipe;

public interface Closeable {
}
