/*
 * Resizes an activity's content view to the visible window area whenever that area changes, for
 * example when the soft keyboard opens or closes. assistActivity must run after the content view
 * is set, because the constructor takes the first child of the content frame and attaches a global
 * layout listener to it. That listener holds the instance.
 */
package com.li.gcjx.util;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public class WindowSoftModeAdjustResizeExecutor {

    public static void assistActivity (Activity activity) {
        new WindowSoftModeAdjustResizeExecutor(activity);
    }

    private View mChildOfContent;
    /**
     * Starts at 0, so the first layout pass with a nonzero visible height applies that height.
     */
    private int usableHeightPrevious;
    private FrameLayout.LayoutParams frameLayoutParams;

    private WindowSoftModeAdjustResizeExecutor(Activity activity) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        mChildOfContent = content.getChildAt(0);
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                possiblyResizeChildOfContent();
            }
        });
        frameLayoutParams = (FrameLayout.LayoutParams) mChildOfContent.getLayoutParams();
    }

    private void possiblyResizeChildOfContent() {
        int usableHeightNow = computeUsableHeight();
        if (usableHeightNow != usableHeightPrevious) {
            int rootViewHeight = mChildOfContent.getRootView().getHeight();
            // fit the content to the visible area above the keyboard
            frameLayoutParams.height = rootViewHeight - (rootViewHeight - usableHeightNow);
            mChildOfContent.requestLayout();
            usableHeightPrevious = usableHeightNow;
        }
    }

    private int computeUsableHeight() {
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        // Before API 21 the visible frame's height is used; from 21 on, its bottom edge is used,
        // so the area above the frame's top counts too.
        return (Build.VERSION.SDK_INT < 21) ? (r.bottom - r.top) : r.bottom;
    }

}
