package com.garvitia.android.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

/**
 * Base of every screen that a NavigationController stacks. A subclass builds mView in init(),
 * which the caller runs before the push. The push, pop and front/behind hooks do nothing here.
 */
public abstract class ViewController {

    protected Activity mActivity;
    protected FrameLayout mView;

    /**
     * Set by the navigation on push and cleared after the pop, so it is null while the
     * controller is not stacked.
     */
    protected NavigationController mNavigation;

    public ViewController(Activity aActivity) {
        mActivity = aActivity;
    }

    /**
     * Builds mView and wires its listeners.
     */
    public abstract void init();

    public View getView() {
        return mView;
    }

    public void setNavigationController(NavigationController aNavigation) {
        mNavigation = aNavigation;
    }

    /**
     * Runs once, right after the view has been attached by a push.
     */
    public void onPush() {
    }

    /**
     * Runs after the view has been detached by a pop.
     */
    public void onPop() {
    }

    /**
     * Runs when this controller becomes the top of the stack.
     */
    public void onPutFront() {
    }

    /**
     * Runs when another controller is pushed over this one.
     */
    public void onPutBehind() {
    }

    /**
     * Closes the keyboard and pops this controller. Always reports the back press as handled.
     */
    public boolean onBackPressed() {
        hideKeyboard();
        if (mNavigation != null) {
            mNavigation.popViewController();
        }
        return true;
    }

    public void onConfigurationChanged(Configuration aNewConfig) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * Hides the soft keyboard of the focused view, or of mView when nothing has focus.
     */
    protected void hideKeyboard() {
        View tView = mActivity.getCurrentFocus();
        if (tView == null) {
            tView = mView;
        }
        if (tView != null) {
            InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(tView.getWindowToken(), 0);
        }
    }
}
