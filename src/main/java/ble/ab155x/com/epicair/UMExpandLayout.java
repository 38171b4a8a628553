package ble.ab155x.com.epicair;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

/**
 * Expandable panel that holds a detail section. Collapsed it takes no height; expanded it shows
 * its content, at the height set through setViewHeight or else at the content's own height.
 */
public class UMExpandLayout extends RelativeLayout {

    private boolean isExpand = true;
    private int viewHeight;

    public UMExpandLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The first layout pass still measures the full content, so callers can read its height in a
     * later post; the given state is applied right after that pass.
     */
    public void initExpand(boolean isExpand) {
        this.isExpand = isExpand;
        post(new Runnable() {
            @Override
            public void run() {
                applyHeight();
            }
        });
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void expand() {
        isExpand = true;
        applyHeight();
    }

    public void collapse() {
        isExpand = false;
        applyHeight();
    }

    public void toggleExpand() {
        if (isExpand) {
            collapse();
        } else {
            expand();
        }
    }

    /**
     * Height of the expanded panel in pixels; zero or less restores the content's own height.
     */
    public void setViewHeight(int height) {
        viewHeight = height;
        applyHeight();
    }

    private void applyHeight() {
        ViewGroup.LayoutParams params = getLayoutParams();
        if (!isExpand) {
            params.height = 0;
        } else if (viewHeight > 0) {
            params.height = viewHeight;
        } else {
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        setLayoutParams(params);
    }
}
