/*
 * A TextView that draws its text in the Roboto Regular font loaded from the app's assets. Each of
 * the three constructors, covering creation from code or from XML with or without a style
 * attribute, calls createFont after super.
 */
package com.valradex.media.cpuz;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class TextView_Roboto_Regular extends TextView {

    public TextView_Roboto_Regular(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        createFont();
    }

    public TextView_Roboto_Regular(Context context, AttributeSet attrs) {
        super(context, attrs);
        createFont();
    }

    public TextView_Roboto_Regular(Context context) {
        super(context);
        createFont();
    }

    /**
     * Loads the typeface from the assets folder again for every new instance, then applies it.
     */
    public void createFont() {
        Typeface customFont = Typeface.createFromAsset(getContext().getAssets(),
                "font/Roboto-Regular.ttf");
        setTypeface(customFont);
    }

}
