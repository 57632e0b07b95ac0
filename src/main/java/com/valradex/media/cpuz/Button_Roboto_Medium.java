/*
 * Button that draws its text in Roboto-Medium loaded from the app's assets. All three constructors
 * call createFont after super, so the font replaces any typeface set through XML attributes.
 */
package com.valradex.media.cpuz;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.Button;

public class Button_Roboto_Medium extends Button {

    public Button_Roboto_Medium(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        createFont();
    }

    public Button_Roboto_Medium(Context context, AttributeSet attrs) {
        super(context, attrs);
        createFont();
    }

    public Button_Roboto_Medium (Context context) {
        super(context);
        createFont();
    }

    private void createFont () {
        // Each button instance loads its own Typeface from the asset file.
        setTypeface(Typeface.createFromAsset(getContext().getAssets(), "font/Roboto-Medium.ttf"));
    }

}
