/*
 * Holds the selected index and drag fraction as state shared by the pager callbacks, tab clicks
 * and selectedTab, which write it, and by updateTabStyles and onDraw, which recolour the titles
 * and place the underline from it. No titles appear until bind runs, through setViewPager or the
 * fragment adapter's constructor. Each notifyDataSetChanged throws away every title view and
 * builds new ones from the adapter, so a tab's view is never reused across rebuilds.
 */
package com.dalrerio.library.widget.pagerSlidingTabStrip;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrerio.library.R;
import com.dalrerio.library.commons.DisplayUtil;

/**
 * Horizontal row of tab titles with an underline under the selected one, bound to a ViewPager
 * (or, without one, to a PagerAdapter only, driven through {@link #selectedTab(int)}). The strip
 * owns the pager's page-change listener and passes its calls on to the one set through
 * {@link #setOnPageChangeListener}. Tabs share the width evenly unless
 * setAllowWidthFull(false) lets them keep their own width and scroll.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    /**
     * The scroll view's only child. Its children are TextViews in page order, so a child's index
     * is its page position; updateTabStyles casts them on that basis.
     */
    private final LinearLayout mTabsContainer;
    /**
     * Coloured in setColors with the selected text colour, so the underline always matches the
     * selected title.
     */
    private final Paint mIndicatorPaint = new Paint();
    /**
     * A single instance, so bind can remove it from a previous pager before adding it to a new
     * one.
     */
    private final PageListener mPageListener = new PageListener();
    private PagerAdapter mAdapter;
    private ViewPager mPager;
    private ViewPager.OnPageChangeListener mDelegatePageListener;
    private OnClickTabListener mOnClickTabListener;
    private boolean mAllowWidthFull = true;
    /**
     * Index of the highlighted tab. It can name no child, for example with zero tabs, and onDraw
     * and scrollToTab check for that.
     */
    private int mSelected;
    /**
     * Fraction from 0 to 1 of a drag from page mSelected towards the next one, fed by
     * onPageScrolled and reset to 0 on every discrete selection.
     */
    private float mSelectedOffset;
    private int mTextColor;
    private int mSelectedTextColor;

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Fill-viewport stretches the container to the strip's width, which the weight-based even
        // widths need; without it the tabs would collapse to nothing in even mode.
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        // A ViewGroup skips onDraw by default, and the underline is drawn there.
        setWillNotDraw(false);
        mTabsContainer = new LinearLayout(context);
        addView(mTabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Runs before any tab exists, so updateTabStyles only stores the colours and invalidates.
        setColors(R.color.widget_bg, R.color.widget_text, R.color.widget_accent);
    }

    /** Light titles on a dark background. */
    public void setDarkMode() {
        // The selected colour becomes the light theme's background colour.
        setColors(R.color.widget_dark_bg, R.color.widget_dark_text, R.color.widget_bg);
    }

    /**
     * Takes colour resource IDs, not colour values, and reapplies them to tabs already built.
     */
    private void setColors(int background, int text, int selected) {
        setBackgroundColor(getResources().getColor(background));
        mTextColor = getResources().getColor(text);
        mSelectedTextColor = getResources().getColor(selected);
        mIndicatorPaint.setColor(mSelectedTextColor);
        updateTabStyles();
    }

    /** true (default): tabs share the width evenly; false: each keeps its own width and the row scrolls. */
    public void setAllowWidthFull(boolean allowWidthFull) {
        mAllowWidthFull = allowWidthFull;
        // Tabs already built get new params; later rebuilds pick the mode up through
        // getTabLayoutParams.
        for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
            mTabsContainer.getChildAt(i).setLayoutParams(getTabLayoutParams());
        }
    }

    /** Hides the strip; the pager stays. */
    public void hideTab() {
        setVisibility(GONE);
    }

    public void setViewPager(ViewPager pager) {
        // The adapter is read now; a pager given its adapter later yields an empty strip until
        // bind is called again.
        bind(pager.getAdapter(), pager);
    }

    /** Takes the titles from the adapter and follows the pager when there is one. */
    void bind(PagerAdapter adapter, ViewPager pager) {
        if (mPager != null) {
            // Without this, a strip moved to a second pager would still take page changes from the
            // first.
            mPager.removeOnPageChangeListener(mPageListener);
        }
        mAdapter = adapter;
        mPager = pager;
        if (pager != null) {
            pager.addOnPageChangeListener(mPageListener);
        }
        // Builds the titles at once and takes the new pager's current page as the selection.
        notifyDataSetChanged();
    }

    /** Rebuilds the tabs from the adapter's titles. */
    public void notifyDataSetChanged() {
        mTabsContainer.removeAllViews();
        // Without an adapter the strip simply empties.
        int count = mAdapter == null ? 0 : mAdapter.getCount();
        for (int i = 0; i < count; i++) {
            // Final copy of the index for the click listener below.
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(mAdapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            tab.setMinHeight(DisplayUtil.dip2px(getContext(), 44));
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            int padding = DisplayUtil.dip2px(getContext(), 12);
            tab.setPadding(padding, 0, padding, 0);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mPager != null) {
                        mPager.setCurrentItem(position);
                    } else {
                        selectedTab(position);
                    }
                    if (mOnClickTabListener != null) {
                        mOnClickTabListener.onClickTab(v, position);
                    }
                }
            });
            mTabsContainer.addView(tab, getTabLayoutParams());
        }
        // With a pager the selection follows its current page; without one the old index is
        // clamped into range. Example: count 3 and mSelected 5 gives min(5, 2) = 2; count 0 gives
        // max(0, -1) = 0, which names no tab, so onDraw draws nothing.
        mSelected = mPager != null ? mPager.getCurrentItem() : Math.max(0, Math.min(mSelected, count - 1));
        mSelectedOffset = 0;
        updateTabStyles();
    }

    private LinearLayout.LayoutParams getTabLayoutParams() {
        // Width 0 with weight 1 splits the container's width equally; wrap-content lets the row
        // grow past the strip and scroll.
        return mAllowWidthFull ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1)
                : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
    }

    /** Highlights a tab and scrolls it into view, without touching a pager. */
    public void selectedTab(int position) {
        // Indices outside the built tabs are ignored, leaving the selection as it was.
        if (position < 0 || position >= mTabsContainer.getChildCount()) {
            return;
        }
        mSelected = position;
        mSelectedOffset = 0;
        updateTabStyles();
        scrollToTab(position);
    }

    private void updateTabStyles() {
        for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) mTabsContainer.getChildAt(i);
            // setSelected also lets state-list backgrounds or colours on the title react.
            tab.setSelected(i == mSelected);
            tab.setTextColor(i == mSelected ? mSelectedTextColor : mTextColor);
        }
        // The underline depends on the same state, so the strip is redrawn with the colours.
        invalidate();
    }

    private void scrollToTab(int position) {
        View tab = mTabsContainer.getChildAt(position);
        if (tab != null) {
            // Centres the tab. Example: strip 400 px wide, tab at left 500 and 100 px wide, so the
            // scroll goes to 500 - 150 = 350 and the tab shows at 150 to 250; targets past either
            // end are clamped by the scroll view.
            smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // getChildAt returns null for an index with no child, which the check below catches.
        View tab = mTabsContainer.getChildAt(mSelected);
        if (tab == null) {
            return;
        }
        float left = tab.getLeft();
        float right = tab.getRight();
        // While the pager is dragged, the underline slides towards the next tab.
        View next = mTabsContainer.getChildAt(mSelected + 1);
        if (mSelectedOffset > 0 && next != null) {
            // Linear interpolation between the two tabs' edges. Example: left 0, next left 100,
            // offset 0.25 gives 25.
            left += (next.getLeft() - left) * mSelectedOffset;
            right += (next.getRight() - right) * mSelectedOffset;
        }
        int height = getHeight();
        // A 2 dp bar along the strip's bottom edge.
        canvas.drawRect(left, height - DisplayUtil.dip2px(getContext(), 2), right, height, mIndicatorPaint);
    }

    /** Receives the pager's page changes (the strip uses the pager's listener itself). */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        // The strip stays the listener registered on the pager; this one gets each call forwarded
        // after the strip has updated itself.
        mDelegatePageListener = listener;
    }

    public void setOnClickTabListener(OnClickTabListener onClickTabListener) {
        mOnClickTabListener = onClickTabListener;
    }

    /**
     * Called after the click has already moved the pager or the highlight.
     */
    public interface OnClickTabListener {
        void onClickTab(View v, int position);
    }

    private class PageListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // While dragging, position is the page on the left of the drag, so that tab keeps the
            // highlight colour while the underline slides.
            mSelected = position;
            mSelectedOffset = positionOffset;
            updateTabStyles();
            if (mDelegatePageListener != null) {
                mDelegatePageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            mSelected = position;
            mSelectedOffset = 0;
            updateTabStyles();
            // The strip scrolls only on a settled selection, not on every scroll frame.
            scrollToTab(position);
            if (mDelegatePageListener != null) {
                mDelegatePageListener.onPageSelected(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (mDelegatePageListener != null) {
                mDelegatePageListener.onPageScrollStateChanged(state);
            }
        }
    }
}
