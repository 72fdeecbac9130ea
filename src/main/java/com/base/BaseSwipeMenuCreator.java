/*
 * Swipe-menu creator that puts one red delete button, 80dp wide, in each row's right-side menu.
 * The left menu stays empty, and viewType is not read, so every row gets the same menu.
 */
package com.base;

import android.content.Context;
import android.graphics.Color;

import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;

/**
 * 侧滑菜单：每行右侧一个红色的"删除"按钮。
 */
public class BaseSwipeMenuCreator implements SwipeMenuCreator {
    private Context mContext;

    public BaseSwipeMenuCreator(Context context) {
        mContext = context;
    }

    @Override
    public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
        // 80dp in pixels. For example, a density of 2.0 gives 160 px.
        int width = (int) (80 * mContext.getResources().getDisplayMetrics().density);
        SwipeMenuItem deleteItem = new SwipeMenuItem(mContext)
                .setBackgroundColor(Color.RED)
                .setText("删除")
                .setTextColor(Color.WHITE)
                .setWidth(width);
        swipeRightMenu.addMenuItem(deleteItem);
    }
}
