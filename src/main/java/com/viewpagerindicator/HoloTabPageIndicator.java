/*
 * A horizontally scrolling strip of tabs whose titles come from a TitleProvider. setTitleProvider,
 * and optionally setCurrentTab, must run before populateTabs. populateTabs rebuilds three
 * equal-weight TabViews in an inner IcsLinearLayout, clamps the saved index and selects it.
 * selectTab marks one child selected and posts a TabScrollRunnable for it, replacing any pending
 * one. That runnable is reposted on attach and removed on detach. onMeasure derives tabWidth from
 * the available width and reselects the current tab when the measured width changes.
 */
package com.viewpagerindicator;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.t20247.livetv.R;

public class HoloTabPageIndicator extends HorizontalScrollView {
    OnPageChangeListener pageChangeListener;
    private final IcsLinearLayout tabLayout;
    private int selectedIndex;

    /**
     * A single listener instance is shared by every tab view.
     */
    private final View.OnClickListener tabClickListener = new TabClickListener(this);
    TitleProvider titleProvider;
    /**
     * Set in onMeasure to 40% or half of the available width, or -1 when no width applies.
     */
    int tabWidth;
    /**
     * The latest posted scroll task, kept so it can be cancelled or posted again.
     */
    Runnable scrollRunnable;
    
    public HoloTabPageIndicator(Context context) {
        this(context, null);
    }

    public HoloTabPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        tabLayout = new IcsLinearLayout(context, R.attr.vpiTabPageIndicatorStyle);
        addView(tabLayout, new ViewGroup.LayoutParams(WRAP_CONTENT, MATCH_PARENT));
    }

    private static final CharSequence EMPTY_TITLE = "";

    /**
     * Always builds exactly three tabs. titleProvider must be set first, or getTabTitle throws.
     */
    public final void populateTabs() {
        tabLayout.removeAllViews();
        final int count = 3;
        for (int i = 0; i < count; i++) {
            CharSequence title = titleProvider.getTabTitle(i);
            // A null title becomes an empty string so every tab gets text.
            if (title == null) {
                title = EMPTY_TITLE;
            }

            TabView tabView = new TabView(this, getContext());
            tabView.index = i;
            tabView.setFocusable(true);
            tabView.setOnClickListener(tabClickListener);
            tabView.setText(title);
            // Width 0 with weight 1 splits the strip's width equally among the three tabs.
            tabLayout.addView(tabView, new LinearLayout.LayoutParams(0, MATCH_PARENT, 1));
        }
        // Indices above 2 fall back to 2, the last of the three tabs.
        if (selectedIndex > 2) {
        	selectedIndex = 2;
        }
        // A negative saved index is not clamped, so selectTab then marks no tab selected.
        selectTab(selectedIndex);
        requestLayout();
    }
    public final void setCurrentTab(int currentItem) {
    	// Only stores the index; it takes effect at the next populateTabs or a width change in
    	// onMeasure.
    	this.selectedIndex = currentItem;
    }
    public final void setTitleProvider(TitleProvider provider) {
        titleProvider = provider;
    }

    public final void selectTab(int index) {
        selectedIndex = index;
        final int tabCount = tabLayout.getChildCount();
        // An index outside the child range leaves every tab unselected and posts no scroll.
        for (int i = 0; i < tabCount; i++) {
            final View child = tabLayout.getChildAt(i);
            final boolean isSelected = (i == index);
            child.setSelected(isSelected);
            if (isSelected) {
                View view = tabLayout.getChildAt(index);
                // The earlier pending scroll is cancelled so only the latest selection scrolls.
                if (scrollRunnable != null) {
                    removeCallbacks(scrollRunnable);
                }
                scrollRunnable = new TabScrollRunnable(this, view);
                post(scrollRunnable);
            }
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Posts the last scroll again, since a detach removed it from the queue.
        if (scrollRunnable != null) {
            post(scrollRunnable);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (scrollRunnable != null) {
            removeCallbacks(scrollRunnable);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // An exact width makes the strip fill the viewport, so the weighted tabs stretch to that
        // width.
        final boolean lockedExpanded = widthMode == MeasureSpec.EXACTLY;
        setFillViewport(lockedExpanded);

        final int childCount = tabLayout.getChildCount();
        if (childCount > 1 &&
                (widthMode == MeasureSpec.EXACTLY || widthMode == MeasureSpec.AT_MOST)) {
            // e.g. a width of 1000 gives tabWidth 400 with three tabs and 500 with two; an
            // UNSPECIFIED mode, or fewer than two tabs, gives -1.
            if (childCount > 2) {
                tabWidth = (int) (MeasureSpec.getSize(widthMeasureSpec) * 0.4f);
            } else {
                tabWidth = MeasureSpec.getSize(widthMeasureSpec) / 2;
            }
        } else {
            tabWidth = -1;
        }

        // The width is sampled before and after super.onMeasure to detect a size change.
        final int oldWidth = getMeasuredWidth();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int newWidth = getMeasuredWidth();

        if (lockedExpanded && oldWidth != newWidth) {
            // Recenter the tab display if we're at a new (scrollable) size.
            selectTab(selectedIndex);
        }
    }

}
