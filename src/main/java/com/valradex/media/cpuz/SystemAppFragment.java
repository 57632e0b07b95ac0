/*
 * Shows launchable apps as cards in a vertical RecyclerView. onCreateView attaches a
 * LinearLayoutManager, asks AppLookup for its list of unique launchable apps and hands that list
 * to an AppCardAdapter.
 */
package com.valradex.media.cpuz;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import app.overview.AppCardAdapter;
import app.overview.AppLookup;

/**
 * Fragment class for displaying the system apps in a list
 */
public class SystemAppFragment extends Fragment {
    RecyclerView recyclerView;
    RecyclerView.LayoutManager layoutManager;
    RecyclerView.Adapter adapter;
    private RelativeLayout refreshLayout;
    private Context context;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.systemapplayout, container, false);
        context = rootView.getContext();

        refreshLayout = (RelativeLayout) rootView.findViewById(R.id.srl);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.system_recycler_view);

        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);

        AppLookup appLookup = new AppLookup(getContext());
        // The app list is computed once, synchronously inside onCreateView, and is only rebuilt
        // when the view is created again.
        adapter = new AppCardAdapter(getContext(), appLookup.listUniqueLaunchableApps());
        recyclerView.setAdapter(adapter);

        return rootView;
    }
}
