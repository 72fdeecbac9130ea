// Stand-in for SwipeRecyclerView 1.0 (com.yanzhenjie.recyclerview.swipe): called when a menu
// item of a row is tapped. direction is 1 for the left menu and -1 for the right menu.
package com.yanzhenjie.recyclerview.swipe;

public interface OnSwipeMenuItemClickListener {
    void onItemClick(Closeable closeable, int adapterPosition, int menuPosition, int direction);
}
