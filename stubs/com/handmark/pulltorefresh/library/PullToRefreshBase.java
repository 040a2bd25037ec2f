/*
 * Stand-in for the PullToRefresh library's base view (the library is not served): a vertical
 * layout with a header label, the content view, and a footer label. A pull past the top (or past
 * the end) in a direction that the mode allows shows the "refreshing" header and calls the
 * listener; onRefreshComplete hides it again.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

        boolean allowsStart() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean allowsEnd() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    /**
     * A fixed 60 raw pixels on any screen; the library itself measures the pull against the size
     * of its header instead.
     */
    private static final int PULL_DISTANCE = 60;

    private final TextView header;
    private final TextView headerLabel;
    private final TextView footer;
    protected final T refreshableView;
    private Mode mode = Mode.PULL_FROM_START;
    private j listener;
    private boolean refreshing;
    private float downY = -1;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        header = label(context, "正在刷新…");
        headerLabel = label(context, "");
        footer = label(context, "正在加载…");
        refreshableView = createRefreshableView(context, attrs);
        addView(header);
        addView(headerLabel);
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        addView(footer);
    }

    private static TextView label(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setVisibility(GONE);
        return view;
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    protected abstract boolean isReadyForPullStart();

    protected abstract boolean isReadyForPullEnd();

    public final T getRefreshableView() {
        return refreshableView;
    }

    public final void setMode(Mode mode) {
        this.mode = mode;
    }

    public final void setOnRefreshListener(j listener) {
        this.listener = listener;
    }

    /**
     * includeEnd is ignored and only one label is wrapped: the header's when includeStart is true,
     * else the footer; the library's proxy covers every layout that both flags select.
     */
    public final LoadingLayoutProxy getLoadingLayoutProxy(boolean includeStart, boolean includeEnd) {
        return new LoadingLayoutProxy(includeStart ? headerLabel : footer);
    }

    public final boolean isRefreshing() {
        return refreshing;
    }

    public final void onRefreshComplete() {
        refreshing = false;
        header.setVisibility(GONE);
        footer.setVisibility(GONE);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_MOVE && downY >= 0 && !refreshing) {
            float dy = event.getY() - downY;
            return (dy > PULL_DISTANCE && mode.allowsStart() && isReadyForPullStart())
                    || (dy < -PULL_DISTANCE && mode.allowsEnd() && isReadyForPullEnd());
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && downY >= 0 && !refreshing) {
            float dy = event.getY() - downY;
            downY = -1;
            if (dy > PULL_DISTANCE && mode.allowsStart()) {
                startRefresh(header);
            } else if (dy < -PULL_DISTANCE && mode.allowsEnd()) {
                startRefresh(footer);
            }
        }
        return true;
    }

    private void startRefresh(TextView indicator) {
        refreshing = true;
        indicator.setVisibility(VISIBLE);
        if (listener != null) {
            listener.a(this);
        }
    }
}
