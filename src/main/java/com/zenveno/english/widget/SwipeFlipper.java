package com.zenveno.english.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ViewFlipper;

/**
 * The flipper of the word detail screen: WordDetailDisplayFragment adds one page a word and flips
 * between them on swipes; it tells the flipper where in its list the first page stands.
 */
public class SwipeFlipper extends ViewFlipper {
    private int mPosition;
    private int mCount;

    public SwipeFlipper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * position is the list index of the first page and count the number of words; both are kept as
     * given, unchecked.
     */
    public void setPosition(int position, int count) {
        mPosition = position;
        mCount = count;
    }
}
