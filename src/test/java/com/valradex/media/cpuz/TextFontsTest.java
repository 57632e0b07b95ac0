/*
 * Checks that list labels and Button_Roboto_Medium use the medium Roboto asset while list values
 * use the regular one. It reads which font file each Typeface was loaded from through
 * Robolectric's Typeface shadow.
 */
package com.valradex.media.cpuz;

import static org.junit.Assert.assertEquals;

import android.graphics.Typeface;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowTypeface;

@RunWith(RobolectricTestRunner.class)
public class TextFontsTest {

    @Test
    public void labelsAndButtonsUseTheMediumFontAndValuesTheRegularOne() {
        MainActivity activity = Pages.start();
        ListView list = (ListView) Pages.open(activity, Pages.DEVICE).findViewById(R.id.device_list);
        // A fresh device row is inflated and read, rather than one taken from the screen.
        View row = list.getAdapter().getView(0, null, list);
        Typeface label = ((TextView) row.findViewById(R.id.deviceinfo)).getTypeface();
        Typeface value = ((TextView) row.findViewById(R.id.deviceinfo_value)).getTypeface();
        Typeface button = new Button_Roboto_Medium(activity).getTypeface();

        assertEquals("font/Roboto-Medium.ttf", fontOf(label));
        assertEquals("font/Roboto-Regular.ttf", fontOf(value));
        assertEquals("font/Roboto-Medium.ttf", fontOf(button));
    }

    static String fontOf(Typeface typeface) {
        // The family name in the shadow's font description is the asset path the Typeface was
        // created from, for example "font/Roboto-Medium.ttf".
        return ((ShadowTypeface) Shadow.extract(typeface)).getFontDescription().getFamilyName();
    }
}
