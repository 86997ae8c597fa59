package com.garvitia.android.controller;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Full-screen layer that the SDK adds over the activity's content: the navigation stack, its
 * popups and loading overlay, and the in-activity action button.
 */
public class ActionFrameLayout extends FrameLayout {

    public ActionFrameLayout(Context context) {
        super(context);
    }

    public ActionFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
