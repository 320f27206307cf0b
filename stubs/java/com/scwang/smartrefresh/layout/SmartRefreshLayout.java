// Replacement for SmartRefreshLayout (com.scwang.smartrefresh): a ViewGroup around one content view
// with refresh and load-more states. Pulling the content down from its top by at least the header
// height, or autoRefresh(), starts a refresh; autoLoadMore() or scrolling a RecyclerView content to
// its end starts a load-more. The header
// floats over the top of the content while refreshing; the footer sits under the content (which
// moves up by its height) while loading, and once all data is loaded when the content is scrolled
// to its end.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private RefreshHeader mRefreshHeader;
    private RefreshFooter mRefreshFooter;
    private View mContent;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore = true;
    private boolean mEnableNestedScroll = true;
    private boolean mEnableOverScrollBounce = true;
    private boolean mEnableOverScrollDrag = true;
    private boolean mRefreshing;
    private boolean mLoading;
    private boolean mNoMoreData;
    // The content was scrolled against its end while there is no more data.
    private boolean mAtEnd;
    // Height in px of the band at the top where the header shows.
    private int mHeaderHeight;
    // Pull gesture: where the finger went down, and whether this layout took the drag.
    private float mDownY;
    private boolean mPulling;

    private final RecyclerView.OnScrollListener mScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            onContentScrolled(dy);
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mHeaderHeight = dp(100);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mHeaderHeight = dp(100);
    }

    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        mRefreshListener = listener;
        mLoadMoreListener = listener;
        return this;
    }

    public RefreshLayout setRefreshHeader(RefreshHeader header) {
        if (mRefreshHeader != null) {
            removeView(mRefreshHeader.getView());
        }
        mRefreshHeader = header;
        header.getView().setVisibility(GONE);
        addView(header.getView(), new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        updateViews();
        return this;
    }

    public RefreshLayout setRefreshFooter(RefreshFooter footer) {
        if (mRefreshFooter != null) {
            removeView(mRefreshFooter.getView());
        }
        mRefreshFooter = footer;
        footer.getView().setVisibility(GONE);
        addView(footer.getView(), new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        updateViews();
        return this;
    }

    /** Height of the header band in dp. */
    public RefreshLayout setHeaderHeight(float heightDp) {
        mHeaderHeight = dp(heightDp);
        requestLayout();
        return this;
    }

    public RefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    public RefreshLayout setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
        updateViews();
        return this;
    }

    /** Lets the content drive nested scrolling parents (e.g. an AppBarLayout above). */
    public RefreshLayout setEnableNestedScroll(boolean enabled) {
        mEnableNestedScroll = enabled;
        applyContentFlags();
        return this;
    }

    /** Edge effect when the content is flung past its ends. */
    public RefreshLayout setEnableOverScrollBounce(boolean enabled) {
        mEnableOverScrollBounce = enabled;
        applyContentFlags();
        return this;
    }

    /** Edge effect when the content is dragged past its ends. */
    public RefreshLayout setEnableOverScrollDrag(boolean enabled) {
        mEnableOverScrollDrag = enabled;
        applyContentFlags();
        return this;
    }

    /** Starts a refresh; the listener's onRefresh runs on the next turn of the main looper. */
    public boolean autoRefresh() {
        if (!mEnableRefresh || mRefreshing || mLoading || mRefreshListener == null) {
            return false;
        }
        mRefreshing = true;
        updateViews();
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mRefreshing && mRefreshListener != null) {
                    mRefreshListener.onRefresh(SmartRefreshLayout.this);
                }
            }
        });
        return true;
    }

    /** Starts a load-more unless all data is loaded; onLoadMore runs on the next looper turn. */
    public boolean autoLoadMore() {
        if (!mEnableLoadMore || mNoMoreData || mLoading || mRefreshing || mLoadMoreListener == null) {
            return false;
        }
        mLoading = true;
        updateViews();
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mLoading && mLoadMoreListener != null) {
                    mLoadMoreListener.onLoadMore(SmartRefreshLayout.this);
                }
            }
        });
        return true;
    }

    public RefreshLayout finishRefresh() {
        return finishRefresh(true);
    }

    /** Ends the refresh (a no-op when none runs); the header just closes either way. */
    public RefreshLayout finishRefresh(boolean success) {
        mRefreshing = false;
        updateViews();
        return this;
    }

    public RefreshLayout finishLoadMore() {
        return finishLoadMore(true);
    }

    /**
     * This stub ignores success. SmartRefreshLayout hands it to the footer, which can then show a
     * failed load before it closes.
     */
    public RefreshLayout finishLoadMore(boolean success) {
        mLoading = false;
        updateViews();
        return this;
    }

    public RefreshLayout finishLoadMoreWithNoMoreData() {
        mLoading = false;
        return setNoMoreData(true);
    }

    public RefreshLayout setNoMoreData(boolean noMoreData) {
        mNoMoreData = noMoreData;
        if (!noMoreData) {
            mAtEnd = false;
        }
        updateViews();
        return this;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        trackPull(ev);
        return mPulling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        trackPull(ev);
        return mPulling || ev.getActionMasked() == MotionEvent.ACTION_DOWN && canPull();
    }

    // A downward drag of the content at its top is a pull; released past the header height it refreshes.
    private void trackPull(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mPulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mPulling && canPull() && ev.getY() - mDownY > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    mPulling = true;
                }
                break;
            case MotionEvent.ACTION_UP:
                // In this stub the header does not follow the finger during the pull; only the
                // distance at release counts. SmartRefreshLayout moves the header with the finger
                // and springs it back.
                if (mPulling && ev.getY() - mDownY >= mHeaderHeight) {
                    autoRefresh();
                }
                mPulling = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                mPulling = false;
                break;
        }
    }

    private boolean canPull() {
        return mEnableRefresh && !mRefreshing && !mLoading && mContent != null && !mContent.canScrollVertically(-1);
    }

    private void onContentScrolled(int dy) {
        if (dy > 0 && !mContent.canScrollVertically(1)) {
            if (mNoMoreData) {
                mAtEnd = true;
                updateViews();
            } else {
                autoLoadMore();
            }
        } else if (mAtEnd && mContent.canScrollVertically(1)) {
            mAtEnd = false;
            updateViews();
        }
    }

    private void updateViews() {
        if (mRefreshHeader != null) {
            View header = mRefreshHeader.getView();
            if (mRefreshing && header.getVisibility() != VISIBLE) {
                header.setVisibility(VISIBLE);
                header.bringToFront();
            } else if (!mRefreshing) {
                header.setVisibility(GONE);
            }
        }
        if (mRefreshFooter != null) {
            mRefreshFooter.setNoMoreData(mNoMoreData && !mLoading);
            boolean show = mEnableLoadMore && (mLoading || (mNoMoreData && mAtEnd));
            mRefreshFooter.getView().setVisibility(show ? VISIBLE : GONE);
        }
    }

    private void applyContentFlags() {
        if (mContent != null) {
            mContent.setNestedScrollingEnabled(mEnableNestedScroll);
            // Here both bounce and drag map onto the platform's edge glow. In SmartRefreshLayout
            // they move the content itself past its ends and then spring it back.
            mContent.setOverScrollMode(mEnableOverScrollBounce || mEnableOverScrollDrag
                    ? OVER_SCROLL_IF_CONTENT_SCROLLS : OVER_SCROLL_NEVER);
        }
    }

    private boolean isHeaderOrFooter(View child) {
        return (mRefreshHeader != null && child == mRefreshHeader.getView())
                || (mRefreshFooter != null && child == mRefreshFooter.getView());
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (mContent == null && !isHeaderOrFooter(child)) {
            mContent = child;
            // Only a RecyclerView content gets the scroll listener, so load-more on reaching the
            // end works for that type alone in this stub. SmartRefreshLayout also detects the end
            // of other scrolling views, such as a ListView, and lets the user pull the content up
            // to load more.
            if (child instanceof RecyclerView) {
                ((RecyclerView) child).addOnScrollListener(mScrollListener);
            }
            applyContentFlags();
        }
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        if (child == mContent) {
            if (child instanceof RecyclerView) {
                ((RecyclerView) child).removeOnScrollListener(mScrollListener);
            }
            child.setTranslationY(0);
            mContent = null;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        if (mContent != null && mContent.getVisibility() != GONE) {
            measureChildWithMargins(mContent, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) mContent.getLayoutParams();
            width = mContent.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            height = mContent.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
        }
        width = Math.max(width + getPaddingLeft() + getPaddingRight(), getSuggestedMinimumWidth());
        height = Math.max(height + getPaddingTop() + getPaddingBottom(), getSuggestedMinimumHeight());
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));

        // Header and footer are measured against the final size.
        int innerWidth = Math.max(0, getMeasuredWidth() - getPaddingLeft() - getPaddingRight());
        View header = mRefreshHeader == null ? null : mRefreshHeader.getView();
        if (header != null && header.getVisibility() != GONE) {
            header.measure(MeasureSpec.makeMeasureSpec(innerWidth, MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec(mHeaderHeight, MeasureSpec.AT_MOST));
        }
        View footer = mRefreshFooter == null ? null : mRefreshFooter.getView();
        if (footer != null && footer.getVisibility() != GONE) {
            footer.measure(MeasureSpec.makeMeasureSpec(innerWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int innerWidth = getWidth() - left - getPaddingRight();
        int footerHeight = 0;
        View footer = mRefreshFooter == null ? null : mRefreshFooter.getView();
        if (footer != null && footer.getVisibility() != GONE) {
            footerHeight = footer.getMeasuredHeight();
            int bottom = getHeight() - getPaddingBottom();
            footer.layout(left, bottom - footerHeight, left + footer.getMeasuredWidth(), bottom);
        }
        if (mContent != null && mContent.getVisibility() != GONE) {
            MarginLayoutParams lp = (MarginLayoutParams) mContent.getLayoutParams();
            int cl = left + lp.leftMargin;
            int ct = top + lp.topMargin;
            mContent.layout(cl, ct, cl + mContent.getMeasuredWidth(), ct + mContent.getMeasuredHeight());
            // The content makes room for the footer by moving up.
            mContent.setTranslationY(-footerHeight);
        }
        View header = mRefreshHeader == null ? null : mRefreshHeader.getView();
        if (header != null && header.getVisibility() != GONE) {
            int hl = left + (innerWidth - header.getMeasuredWidth()) / 2;
            int ht = top + Math.max(0, (mHeaderHeight - header.getMeasuredHeight()) / 2);
            header.layout(hl, ht, hl + header.getMeasuredWidth(), ht + header.getMeasuredHeight());
        }
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
