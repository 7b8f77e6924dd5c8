// Stand-in for the AVLoadingIndicatorView library, which no registry here serves: a plain
// indeterminate spinner that keeps the indicator name it is given.
package com.wang.avi;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class AVLoadingIndicatorView extends ProgressBar {

    private String indicator;

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only stores the name; the drawn animation never changes, unlike the library.
     */
    public void setIndicator(String indicator) {
        this.indicator = indicator;
    }
}
