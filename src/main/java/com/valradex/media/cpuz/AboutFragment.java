/*
 * Fragment whose view is only the inflated about-us layout, built with attachToRoot false because
 * the fragment manager adds the returned view to the container itself.
 */
package com.valradex.media.cpuz;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class AboutFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.aboutuslayout, container, false);
        return root;
    }
}
