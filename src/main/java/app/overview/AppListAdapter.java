/*
 * Lists package names as RecyclerView cards showing each app's label, package name and icon, plus
 * a tinted button that opens the app. Each bind resolves label and icon through AppInfoHelper with
 * the stored context, and each holder finds its views in the inflated card once. The countItems,
 * createHolder, bindHolder and createBaseHolder methods pass straight through to the standard
 * adapter callbacks.
 */
package app.overview;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.valradex.media.cpuz.R;

import java.util.List;

public class AppListAdapter extends RecyclerView.Adapter<AppListAdapter.AppViewHolder> {

    private Context context;
    /**
     * Kept as the list given to the constructor, so size and positions follow that caller-owned
     * list.
     */
    private List<String> packages;

    @Override
    public AppListAdapter.AppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false since RecyclerView adds the view to itself; every
        // viewType gets the same card layout.
        return new AppListAdapter.AppViewHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_view, parent,false));
    }

    @Override
    public void onBindViewHolder(AppListAdapter.AppViewHolder holder, int position) {
        // A fresh helper per bind; an unknown package falls back to the launcher icon and the
        // label "Unknown" rather than failing the bind.
        AppInfoHelper appInfoHelper = new AppInfoHelper(context);
        String packageName = packages.get(position);
        Drawable icon = appInfoHelper.getIcon(packageName);
        String label = appInfoHelper.getAppLabel(packageName);
        holder.labelView.setText(label);
        holder.packageView.setText(packageName);
        holder.iconView.setImageDrawable(icon);

        holder.openButton.setColorFilter(ContextCompat.getColor(context, R.color.colorTheme));
        // Clicking uses the packageName captured at this bind. When the package manager returns no
        // launch intent, a short toast with the package name is shown and nothing starts.
        holder.openButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(packageName);
                if (launchIntent != null) {
                    context.startActivity(launchIntent);
                } else {
                    Toast.makeText(context, packageName + " Launch Error.", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return packages.size();
    }

    public AppListAdapter(Context mContext,List<String> pkgs) {
        context = mContext;
        packages = pkgs;
    }

    class AppViewHolder extends RecyclerView.ViewHolder {
        public CardView cardView;
        public TextView labelView;
        public TextView packageView;
        public ImageView iconView;
        public ImageView openButton;
        /**
         * Adapter that created this holder.
         */
        final AppListAdapter adapter;

        public AppViewHolder(AppListAdapter adapter, View itemView) {
            super(itemView);
            this.adapter = adapter;
            cardView = (CardView) itemView.findViewById(R.id.card_view);
            labelView = (TextView) itemView.findViewById(R.id.app_label);
            packageView = (TextView) itemView.findViewById(R.id.app_package);
            iconView = (ImageView) itemView.findViewById(R.id.iv_icon);
            openButton = (ImageView) itemView.findViewById(R.id.openinapp);
        }
    }

    public int countItems() {
        return packages.size();
    }
    public AppListAdapter.AppViewHolder createHolder(ViewGroup viewGroup, int i) {
        return onCreateViewHolder(viewGroup,i);
    }
    public void bindHolder(final AppListAdapter.AppViewHolder viewHolder, final int i) {
        onBindViewHolder(viewHolder,i);
    }
    /**
     * Hands back the holder as a plain RecyclerView.ViewHolder via createHolder.
     */
    public RecyclerView.ViewHolder createBaseHolder(ViewGroup viewGroup, int i) {
        return createHolder(viewGroup,i);
    }
}
