/*
 * Shows the user's apps as a vertical list. It inflates the app layout, gives its RecyclerView a
 * LinearLayoutManager, and fills it with an AppListAdapter built from
 * AppInfoHelper.listUserApps().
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

import app.overview.AppInfoHelper;
import app.overview.AppListAdapter;

public class AppsFragment extends Fragment {

    private Context context;
    private RelativeLayout rootLayout;
    RecyclerView recyclerView;
    RecyclerView.LayoutManager layoutManager;
    private RecyclerView.Adapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.applayout, container, false);
        context = root.getContext();
        rootLayout = (RelativeLayout) root.findViewById(R.id.rl);
        recyclerView = (RecyclerView) root.findViewById(R.id.recycler_view);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        // The list is gathered synchronously on the main thread each time the view is created, so
        // a long list delays the first draw; nothing refreshes it later.
        adapter = new AppListAdapter(getContext(), new AppInfoHelper(getContext()).listUserApps());
        recyclerView.setAdapter(adapter);
        return root;
    }
}
