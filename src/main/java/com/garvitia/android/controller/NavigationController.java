/*
 * Shows a stack of ViewControllers inside one full-screen layer. It also shows a loading overlay
 * and at most one status popup, plain or bind, and adds all of them to the first child of the
 * activity's content view. Only the top controller's view is attached to the layer. Push and pop
 * detach and reattach views and call the controllers' lifecycle hooks in a fixed order. Back
 * presses go first to a showing loading overlay, then to a popup, then to the top controller.
 * Every public method does nothing while is_activity_mode is true.
 */
package com.garvitia.android.controller;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.garvitia.android.Garvitia;
import com.garvitia.android.R;
import com.garvitia.android.controller.listener.PopupViewListener;

import custom.CfgIsdk;

import java.util.Stack;

public class NavigationController {

	private Activity mActivity;
	/**
	 * Back stack of controllers: the top entry is the one whose view is attached to
	 * mActionRootView, and the entries below it are held only by reference.
	 */
	private Stack<ViewController> mStack;

	/**
	 * Set on every push and on any pop that leaves entries; back presses and activity results are
	 * sent to it.
	 */
	private ViewController mTopViewController;
	private ActionFrameLayout mActionRootView;
	private ActionFrameLayout mLoadingView;
	/**
	 * Both popup kinds use this one slot, so at most one status popup can be on screen at a time;
	 * a non-null value means a popup is showing.
	 */
	private ActionFrameLayout mStatusPopupView;


	/**
	 * When true, every public method returns at once and does nothing; the ones that return a
	 * boolean return false.
	 */
	public boolean is_activity_mode = false;

	private StatusPopupViewController mStatusPopupViewController;
	private StatusPopupBindViewController mStatusPopupBindViewController;

	public NavigationController(Activity aActivity) {
		mActivity = aActivity;
		mStack = new Stack<ViewController>();
		
		init();
	}

	/**
	 * Adds the stack layer as a child of the content view's first child. That child must exist and
	 * be a ViewGroup, so the activity's layout has to be set before this controller is built.
	 * Overlays added later to the same parent draw above this layer.
	 */
	private void init() {
		mActionRootView = new ActionFrameLayout(mActivity);
		mActionRootView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER));
		ViewGroup rootView = (ViewGroup) mActivity.findViewById(android.R.id.content);
		ViewGroup tActionRootView = (ViewGroup) rootView.getChildAt(0);
		tActionRootView.addView(mActionRootView);
	}

	/**
	 * The old top is detached and gets onPutBehind first. Then the new controller is pushed,
	 * attached, and gets onPush followed by onPutFront, so only one controller view is ever in the
	 * layer.
	 */
	public void pushViewController(ViewController aViewController) {
		if(is_activity_mode == false) {
			if(mTopViewController != null) {
				mActionRootView.removeView(mTopViewController.getView());
				mTopViewController.onPutBehind();
			}
			mStack.push(aViewController);
			aViewController.setNavigationController(this);
			mTopViewController = aViewController;
			mActionRootView.addView(aViewController.getView());
			aViewController.onPush();
			aViewController.onPutFront();
		}
	}

	/**
	 * Works like pushViewController but skips onPush and onPutFront on the new controller; the old
	 * top still gets onPutBehind.
	 */
	public void pushViewControllerNoPush(ViewController aViewController) {
		if(is_activity_mode == false) {
			if(mTopViewController != null) {
				mActionRootView.removeView(mTopViewController.getView());
				mTopViewController.onPutBehind();
			}
			mStack.push(aViewController);
			aViewController.setNavigationController(this);
			mTopViewController = aViewController;
			mActionRootView.addView(aViewController.getView());
		}
	}
	
	public void popViewController() {
		if(is_activity_mode == false) {
			// Popping an empty stack closes the whole layer instead.
			if(mStack.empty()) {
				dismissView();
				return;
			}
			ViewController tVc;

			tVc = mStack.pop();

			mActionRootView.removeView(tVc.getView());
			tVc.onPop();

			// Removing the last controller dismisses the layer and unregisters this navigation.
			// Otherwise the new top gets onPutFront and its view is attached again.
			if(mStack.empty()){
				dismissView();
			} else {
				ViewController t = mStack.peek();
				t.onPutFront();

				mTopViewController = t;

				mActionRootView.addView(t.getView());
			}

			// This is cleared only after onPop and the restore, so the popped controller can still
			// reach this navigation during onPop.
			tVc.setNavigationController(null);
		}
	}

	/**
	 * Returns false and shows nothing when a popup already exists. The loading overlay is closed
	 * first in either case, so a refused call still hides it.
	 */
	public boolean showStatusPopup(String aMessage, PopupViewListener aOnCloseCallback) {
		if(is_activity_mode == true) return false;

		closeLoading();

		if (mStatusPopupView != null) return false;

		mStatusPopupView = new ActionFrameLayout(mActivity, null);
		mStatusPopupView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER));
		
		mStatusPopupViewController = new StatusPopupViewController(mActivity);
		mStatusPopupViewController.setPopupMessage(aMessage);
		mStatusPopupViewController.setCallback(aOnCloseCallback);
		mStatusPopupViewController.setNavigationController(this);
		mStatusPopupViewController.init();
		mStatusPopupView.addView(mStatusPopupViewController.getView());
		ViewGroup rootView = (ViewGroup) mActivity.findViewById(android.R.id.content);
		ViewGroup tActionRootView = (ViewGroup) rootView.getChildAt(0);
		tActionRootView.addView(mStatusPopupView);
		return true;
	}

	/**
	 * Removes the popup before firing the caller's close callback. It then clears both references
	 * so a new popup can be shown, and does nothing when no popup is up.
	 */
	public void closeStatusPopup() {
		if(is_activity_mode == true) return;
		if(mStatusPopupView != null) {
			ViewGroup rootView = (ViewGroup) mActivity.findViewById(android.R.id.content);
			ViewGroup tActionRootView = (ViewGroup) rootView.getChildAt(0);
			tActionRootView.removeView(mStatusPopupView);
			if(mStatusPopupViewController.getCallback() != null) {
				mStatusPopupViewController.getCallback().onCallback();
			}
			mStatusPopupView = null;
			mStatusPopupViewController = null;
		}
	}

	/**
	 * Bind-warning version of showStatusPopup that uses the same mStatusPopupView slot, so it is
	 * refused while a plain popup is up, and the reverse also holds.
	 */
	public boolean showStatusPopupBind(String aMessage, PopupViewListener aOnCloseCallback) {
		if(is_activity_mode == true) return false;

		closeLoading();

		if(CfgIsdk.f_login_activity) CfgIsdk.LogCfgIsdk("A77yd NavigationController   mStatusPopupView  ");
		if (mStatusPopupView != null) return false;
		if(CfgIsdk.f_login_activity) CfgIsdk.LogCfgIsdk("A77yd NavigationController   mStatusPopupView Pass  ");

		mStatusPopupView = new ActionFrameLayout(mActivity, null);
		mStatusPopupView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER));

		mStatusPopupBindViewController = new StatusPopupBindViewController(mActivity);
		mStatusPopupBindViewController.setPopupMessage(aMessage);
		mStatusPopupBindViewController.setCallback(aOnCloseCallback);
		mStatusPopupBindViewController.setNavigationController(this);
		mStatusPopupBindViewController.init();
		mStatusPopupView.addView(mStatusPopupBindViewController.getView());
		ViewGroup rootView = (ViewGroup) mActivity.findViewById(android.R.id.content);
		ViewGroup tActionRootView = (ViewGroup) rootView.getChildAt(0);
		tActionRootView.addView(mStatusPopupView);

		return true;
	}

	public void closeStatusPopupBind() {
		if(is_activity_mode == true) return;
		if(mStatusPopupView != null) {
			ViewGroup rootView = (ViewGroup) mActivity.findViewById(android.R.id.content);
			ViewGroup tActionRootView = (ViewGroup) rootView.getChildAt(0);
			tActionRootView.removeView(mStatusPopupView);
			if(mStatusPopupBindViewController.getCallback() != null) {
				mStatusPopupBindViewController.getCallback().onCallback();
			}
			mStatusPopupView = null;
			mStatusPopupBindViewController = null;
		}
	}


	public void showLoading() {
		if(CfgIsdk.f_noLoading_binding){
		}

		if(is_activity_mode == true) return;

		// Only one loading overlay is kept, so a second call while it is showing is ignored. It is
		// added last to the shared parent and draws over the views added before it.
		if (mLoadingView != null) return;


		mLoadingView = new ActionFrameLayout(mActivity, null);
		mLoadingView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER));
		FrameLayout loading = (FrameLayout)LayoutInflater.from(mActivity).inflate(R.layout.loading_layout, null);
		mLoadingView.addView(loading);

		ViewGroup rootView = (ViewGroup) mActivity.findViewById(android.R.id.content);
		ViewGroup tActionRootView = (ViewGroup) rootView.getChildAt(0);
		tActionRootView.addView(mLoadingView);
	}

	public void closeLoading() {
		if(is_activity_mode == true) return;
		if(mLoadingView != null) {
			ViewGroup rootView = (ViewGroup) mActivity.findViewById(android.R.id.content);
			ViewGroup tActionRootView = (ViewGroup) rootView.getChildAt(0);
			tActionRootView.removeView(mLoadingView);
			mLoadingView = null;
		}
	}

	/**
	 * Detaches only the stack layer; a loading or popup overlay that is present stays attached to
	 * the parent.
	 */
	public void dismissView() {
		if(is_activity_mode == true) return;
		ViewGroup rootView = (ViewGroup) mActivity.findViewById(android.R.id.content);
		ViewGroup tActionRootView = (ViewGroup) rootView.getChildAt(0);
		tActionRootView.removeView(mActionRootView);

		// Unregisters itself from Garvitia after removing its overlay.
		Garvitia.getInstance(mActivity).removeNavigationController(this);
	}

	/**
	 * Returns true when the press is used up. A showing loading overlay swallows it. A popup is
	 * closed, and the layer is dismissed too if the stack is empty. Otherwise the top controller
	 * decides, and with no controller the press still counts as used.
	 */
	public boolean onBackPressed() {
		if(is_activity_mode == true) return false;
		if(mLoadingView != null) {
			return true;
		} 
		if(mStatusPopupView != null) {
			// Whether the bind controller is set tells which popup kind holds mStatusPopupView.
			if(mStatusPopupBindViewController != null) closeStatusPopupBind();
			else closeStatusPopup();
			if(mStack.empty()) dismissView();
			return true;
		}
		if(mTopViewController != null) {
			return mTopViewController.onBackPressed();
		}
		return true;
	}

	public void onConfigurationChanged(Configuration aNewConfig) {
		if(is_activity_mode == true) return;
		// Forwards the change to every stacked controller, including those whose views are
		// detached.
		for (ViewController viewController : mStack) {
			viewController.onConfigurationChanged(aNewConfig);
		}
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(is_activity_mode == true) return;
		// Only the top controller receives activity results.
		if(mTopViewController != null) {
			mTopViewController.onActivityResult(requestCode, resultCode, data);
		}
	}
}
