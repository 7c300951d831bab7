package com.example.djmusicplayer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Holds two children: the main content, and a panel over it. Collapsed, the panel shows only its
 * top strip (the mini player) below the content; expanded, it covers the whole layout.
 */
public class SlidingUpPanelLayout extends ViewGroup {

    public enum PanelState {
        EXPANDED,
        COLLAPSED
    }

    /**
     * Told of every state change: the slide offset (0 collapsed, 1 expanded), then the new state.
     */
    public interface PanelSlideListener {
        void onPanelSlide(float slideOffset);

        void onPanelExpanded();

        void onPanelCollapsed();

        void onPanelAnchored();

        void onPanelHidden();
    }

    /** The height of the collapsed strip, the mini player bar of the layouts that use this. */
    public static final int PANEL_HEIGHT_DP = 72;

    public PanelState panelState = PanelState.COLLAPSED;
    public PanelSlideListener panelSlideListener;

    public SlidingUpPanelLayout(Context context) {
        super(context);
    }

    public SlidingUpPanelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PanelState getPanelState() {
        return panelState;
    }

    public void setPanelState(PanelState state) {
        if (state == panelState) {
            return;
        }
        panelState = state;
        requestLayout();
        if (panelSlideListener != null) {
            panelSlideListener.onPanelSlide(state == PanelState.EXPANDED ? 1.0f : 0.0f);
            if (state == PanelState.EXPANDED) {
                panelSlideListener.onPanelExpanded();
            } else {
                panelSlideListener.onPanelCollapsed();
            }
        }
    }

    public void setPanelSlideListener(PanelSlideListener listener) {
        panelSlideListener = listener;
    }

    public int panelHeight() {
        return Math.round(PANEL_HEIGHT_DP * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        for (int i = 0; i < getChildCount(); i++) {
            // The content ends where the collapsed strip begins; the panel is as tall as the layout.
            int childHeight = i == 0 ? Math.max(0, height - panelHeight()) : height;
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int height = b - t;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int top = i == 0 || panelState == PanelState.EXPANDED ? 0 : height - panelHeight();
            child.layout(0, top, r - l, top + child.getMeasuredHeight());
        }
    }
}
