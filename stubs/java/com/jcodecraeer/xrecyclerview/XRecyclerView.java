// Stand-in for the XRecyclerView library (not served): a RecyclerView that calls its LoadingListener on a pull-down at the top and when scrolled to the end.
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.List;

public class XRecyclerView extends RecyclerView {
    private static final int TYPE_FOOTER = -10001;

    private LoadingListener mLoadingListener;
    private View mFootView;
    private boolean pullRefreshEnabled = true;
    private boolean loadingMoreEnabled = true;
    private boolean isRefreshing;
    private boolean isLoadingMore;
    private float mDownY = -1;
    private final float mPullDistance;

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mPullDistance = 60 * context.getResources().getDisplayMetrics().density;
    }

    /**
     * Ignored here because this stub draws no refresh or loading indicator, whereas the library
     * styles the progress animations of its built-in header and footer.
     */
    public void setRefreshProgressStyle(int style) {
    }

    public void setLoadingMoreProgressStyle(int style) {
    }

    public void setFootView(View view) {
        mFootView = view;
        mFootView.setVisibility(View.GONE);
        if (getAdapter() != null) {
            getAdapter().notifyDataSetChanged();
        }
    }

    public void setLoadingListener(LoadingListener listener) {
        mLoadingListener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        loadingMoreEnabled = enabled;
        if (getAdapter() != null) {
            getAdapter().notifyDataSetChanged();
        }
    }

    public void refreshComplete() {
        isRefreshing = false;
    }

    public void loadMoreComplete() {
        isLoadingMore = false;
        if (mFootView != null) {
            mFootView.setVisibility(View.GONE);
        }
    }

    @Override
    public void setAdapter(Adapter adapter) {
        super.setAdapter(adapter == null ? null : new WrapAdapter(adapter));
    }

    /**
     * Pull-to-refresh here is only a release more than 60dp below a press made at the top. No
     * refresh header is drawn or held open, unlike the library's arrow header.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = canScrollVertically(-1) ? -1 : ev.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                if (mDownY >= 0 && ev.getRawY() - mDownY > mPullDistance && !canScrollVertically(-1)
                        && pullRefreshEnabled && !isRefreshing && mLoadingListener != null) {
                    isRefreshing = true;
                    mLoadingListener.onRefresh();
                }
                mDownY = -1;
                break;
            case MotionEvent.ACTION_CANCEL:
                mDownY = -1;
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE) {
            checkLoadMore();
        }
    }

    /**
     * Also checks on every scroll, whereas the library looks for the end only when scrolling
     * settles to idle, so onLoadMore can come earlier here.
     */
    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        checkLoadMore();
    }

    private void checkLoadMore() {
        if (mLoadingListener == null || !loadingMoreEnabled || isLoadingMore || isRefreshing) {
            return;
        }
        LayoutManager layoutManager = getLayoutManager();
        int childCount = getChildCount();
        if (layoutManager == null || childCount == 0) {
            return;
        }
        int itemCount = layoutManager.getItemCount();
        int lastPosition = NO_POSITION;
        for (int i = 0; i < childCount; i++) {
            lastPosition = Math.max(lastPosition, getChildAdapterPosition(getChildAt(i)));
        }
        if (lastPosition >= itemCount - 1 && itemCount > childCount) {
            isLoadingMore = true;
            // Not from inside a layout pass: the footer change and the listener's work come after it.
            post(new Runnable() {
                @Override
                public void run() {
                    if (mFootView != null) {
                        mFootView.setVisibility(View.VISIBLE);
                    }
                    mLoadingListener.onLoadMore();
                }
            });
        }
    }

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    /**
     * Shows the caller's adapter with the foot view as one more row at the end, so the caller's
     * positions stay as they are.
     */
    private class WrapAdapter extends Adapter<ViewHolder> {
        private final Adapter mAdapter;

        WrapAdapter(Adapter adapter) {
            mAdapter = adapter;
            mAdapter.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    notifyItemRangeChanged(positionStart, itemCount);
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                    notifyItemRangeChanged(positionStart, itemCount, payload);
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    notifyItemRangeInserted(positionStart, itemCount);
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    notifyItemRangeRemoved(positionStart, itemCount);
                }

                @Override
                public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                    notifyItemMoved(fromPosition, toPosition);
                }
            });
        }

        /**
         * Without setFootView there is no footer row at all, whereas the library shows its own
         * loading footer by default. The library also puts its refresh header at position 0,
         * shifting the caller's positions by one, which this stub does not do.
         */
        private boolean hasFooter() {
            return mFootView != null && loadingMoreEnabled;
        }

        @Override
        public int getItemCount() {
            return mAdapter.getItemCount() + (hasFooter() ? 1 : 0);
        }

        @Override
        public int getItemViewType(int position) {
            if (position >= mAdapter.getItemCount()) {
                return TYPE_FOOTER;
            }
            return mAdapter.getItemViewType(position);
        }

        @Override
        public long getItemId(int position) {
            if (position >= mAdapter.getItemCount()) {
                return NO_ID;
            }
            return mAdapter.getItemId(position);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_FOOTER) {
                // The foot view sits in a wrapping row, so that when it is gone the row takes no room.
                if (mFootView.getParent() != null) {
                    ((ViewGroup) mFootView.getParent()).removeView(mFootView);
                }
                FrameLayout row = new FrameLayout(parent.getContext());
                row.setLayoutParams(new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                row.addView(mFootView);
                return new ViewHolder(row) {
                };
            }
            return mAdapter.onCreateViewHolder(parent, viewType);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            if (position < mAdapter.getItemCount()) {
                mAdapter.onBindViewHolder(holder, position);
            }
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
            if (position < mAdapter.getItemCount()) {
                mAdapter.onBindViewHolder(holder, position, payloads);
            }
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onViewRecycled(ViewHolder holder) {
            if (holder.getItemViewType() != TYPE_FOOTER) {
                mAdapter.onViewRecycled(holder);
            }
        }
    }
}
