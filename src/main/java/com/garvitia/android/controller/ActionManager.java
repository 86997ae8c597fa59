package com.garvitia.android.controller;

import android.app.Activity;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.garvitia.android.Garvitia;
import com.garvitia.android.R;

import custom.CfgIsdk;

/**
 * Floating action button inside the activity, the in-activity twin of
 * custom.FloatingActionService: the same button and panel layouts and the same actions, placed in
 * an ActionFrameLayout over the activity's content instead of in system windows. A tap on the
 * button toggles the panel. A drag moves the button, which snaps to the nearer side on release.
 */
public class ActionManager {

    private Activity mActivity;
    private ActionFrameLayout mActionRootView;
    private View mMainView;
    private View mActionView;
    private View mViewAction;

    private boolean mIsLeft = true;
    private boolean mIsDragged = false;
    private float mDownRawX;
    private float mDownRawY;
    private int mDownX;
    private int mDownY;

    public ActionManager() {
    }

    /**
     * Only keeps the activity. Nothing is shown until show().
     */
    public void init(Activity aActivity) {
        mActivity = aActivity;
    }

    /**
     * Adds the layer with the hidden panel and the button. Like NavigationController, the layer
     * goes into the first child of the content view, so overlays opened later draw above it.
     */
    public void show() {
        mActionRootView = new ActionFrameLayout(mActivity);
        mActionRootView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER));

        // Panel layout chosen as in FloatingActionService.view_action.
        int id_action = R.layout.floating_action;
        if (CfgIsdk.f_ifun_cn_mode) {
            id_action = R.layout.floating_action_ifun_cn;
        }
        mActionView = LayoutInflater.from(mActivity).inflate(id_action, mActionRootView, false);
        mActionRootView.addView(mActionView);

        mViewAction = mActionView.findViewById(R.id.view_action);
        mViewAction.setVisibility(View.GONE);

        // Each action hides the panel after opening its screen. Payment history only hides it.
        mActionView.findViewById(R.id.action_paymenth).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mViewAction.setVisibility(View.GONE);
            }
        });

        mActionView.findViewById(R.id.action_bind).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Garvitia.bindAccountStatic(mActivity);
                mViewAction.setVisibility(View.GONE);
            }
        });

        mActionView.findViewById(R.id.action_profile).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Garvitia.openProfileStatic(mActivity);
                mViewAction.setVisibility(View.GONE);
            }
        });

        mActionView.findViewById(R.id.action_event).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Garvitia.openEventStatic(mActivity);
                mViewAction.setVisibility(View.GONE);
            }
        });

        mActionView.findViewById(R.id.action_cs).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Garvitia.openCSStatic(mActivity);
                mViewAction.setVisibility(View.GONE);
            }
        });

        // Button layout chosen as in FloatingActionService.view_main: the last matching flag wins.
        int id_layout = R.layout.floating_main;
        if (CfgIsdk.f_sf_mode || CfgIsdk.f_sf_oppo_mode) {
            id_layout = R.layout.action_layout_sf;
        }
        if (CfgIsdk.f_l3k_mode) {
            id_layout = R.layout.floating_main_ifun;
            if (CfgIsdk.f_cn_bt_logo) {
                id_layout = R.layout.floating_main_bt;
            }
        }
        if (CfgIsdk.f_l3kw_mode) {
            id_layout = R.layout.floating_main_wg;
        }
        if (CfgIsdk.f_fun_arena_mode) {
            id_layout = R.layout.floating_main_funarena;
        }
        if (CfgIsdk.f_ifun_cn_mode) {
            id_layout = R.layout.floating_main_ifun;
        }
        mMainView = LayoutInflater.from(mActivity).inflate(id_layout, mActionRootView, false);

        // Top-left by default; a position stored from the server config replaces it.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mMainView.getLayoutParams();
        params.gravity = Gravity.LEFT | Gravity.TOP;
        try {
            String sx = CfgIsdk.setget_preference_str("", mActivity, CfgIsdk.get_id, "floating_x2112");
            if (!TextUtils.isEmpty(sx)) params.leftMargin = Integer.parseInt(sx);
        } catch (Exception e) {}
        try {
            String sy = CfgIsdk.setget_preference_str("", mActivity, CfgIsdk.get_id, "floating_y32112");
            if (!TextUtils.isEmpty(sy)) params.topMargin = Integer.parseInt(sy);
        } catch (Exception e) {}
        // Added after the panel, so the button draws above it.
        mActionRootView.addView(mMainView, params);

        View mainAction = mMainView.findViewById(R.id.main_action);
        // Returns false so the click listener still gets the tap.
        mainAction.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                onTouchMain(event);
                return false;
            }
        });
        mainAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The release of a drag is not a tap.
                if (!mIsDragged) {
                    showAction();
                }
            }
        });

        ViewGroup rootView = (ViewGroup) mActivity.findViewById(android.R.id.content);
        ViewGroup tActionRootView = (ViewGroup) rootView.getChildAt(0);
        tActionRootView.addView(mActionRootView);
    }

    /**
     * Toggles the panel. It opens beside the button on the side the button is docked to, at the
     * button's height, one button size away as in FloatingActionService.show_action.
     */
    private void showAction() {
        if (mViewAction.getVisibility() == View.VISIBLE) {
            mViewAction.setVisibility(View.GONE);
            return;
        }
        int size = (int) mActivity.getResources().getDimension(R.dimen.action_button_size);
        FrameLayout.LayoutParams main = (FrameLayout.LayoutParams) mMainView.getLayoutParams();
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mActionView.getLayoutParams();
        if (mIsLeft) {
            params.gravity = Gravity.LEFT | Gravity.TOP;
            params.leftMargin = main.leftMargin + size;
            params.rightMargin = 0;
        } else {
            params.gravity = Gravity.RIGHT | Gravity.TOP;
            params.leftMargin = 0;
            params.rightMargin = size;
        }
        params.topMargin = main.topMargin;
        mActionView.setLayoutParams(params);
        mViewAction.setVisibility(View.VISIBLE);
    }

    /**
     * Moves the button with the finger while the panel is closed. On release after a drag it
     * docks to the left or right edge, whichever its centre is nearer.
     */
    private void onTouchMain(MotionEvent event) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mMainView.getLayoutParams();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mIsDragged = false;
                mDownRawX = event.getRawX();
                mDownRawY = event.getRawY();
                mDownX = mMainView.getLeft();
                mDownY = mMainView.getTop();
                break;
            case MotionEvent.ACTION_MOVE:
                if (mViewAction.getVisibility() == View.VISIBLE) break;
                float dx = event.getRawX() - mDownRawX;
                float dy = event.getRawY() - mDownRawY;
                int slop = ViewConfiguration.get(mActivity).getScaledTouchSlop();
                if (!mIsDragged && Math.abs(dx) <= slop && Math.abs(dy) <= slop) break;
                mIsDragged = true;
                int maxX = mActionRootView.getWidth() - mMainView.getWidth();
                int maxY = mActionRootView.getHeight() - mMainView.getHeight();
                params.gravity = Gravity.LEFT | Gravity.TOP;
                params.rightMargin = 0;
                params.leftMargin = Math.max(0, Math.min(maxX, mDownX + (int) dx));
                params.topMargin = Math.max(0, Math.min(maxY, mDownY + (int) dy));
                mMainView.setLayoutParams(params);
                break;
            case MotionEvent.ACTION_UP:
                if (!mIsDragged) break;
                mIsLeft = params.leftMargin + mMainView.getWidth() / 2 <= mActionRootView.getWidth() / 2;
                params.gravity = (mIsLeft ? Gravity.LEFT : Gravity.RIGHT) | Gravity.TOP;
                params.leftMargin = 0;
                mMainView.setLayoutParams(params);
                break;
        }
    }

    /**
     * Closes an open panel and reports the back press as used; otherwise leaves it to the host.
     */
    public boolean onBackPressed() {
        if (mViewAction != null && mViewAction.getVisibility() == View.VISIBLE) {
            mViewAction.setVisibility(View.GONE);
            return true;
        }
        return false;
    }

    /**
     * The panel was placed for the old screen size, so it is closed. A button docked right stays
     * on the right edge through its gravity.
     */
    public void onConfigurationChanged(Configuration aNewConfig) {
        if (mViewAction != null) {
            mViewAction.setVisibility(View.GONE);
        }
    }

    /**
     * Removes the layer. Safe to call when show() never ran.
     */
    public void onDestroy() {
        if (mActionRootView != null && mActionRootView.getParent() != null) {
            ((ViewGroup) mActionRootView.getParent()).removeView(mActionRootView);
        }
        mActionRootView = null;
        mViewAction = null;
    }
}
