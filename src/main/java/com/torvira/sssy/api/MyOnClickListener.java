package com.torvira.sssy.api;

import android.view.View;

/**
 * A button inside a list row was tapped; tel is the row's phone number where it has one.
 */
public interface MyOnClickListener {

    /**
     * view is the tapped button, which lets one listener tell several buttons apart.
     */
    void MyOnClick(int position, View view, String tel);
}
