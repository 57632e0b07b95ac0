/*
 * Shows a list of package names as RecyclerView cards, each with the app's label, package, icon
 * and a tinted button that launches it. Binding looks up label and icon through AppLookup with the
 * stored context, and each holder finds its card views once. countItems, createHolder, bindHolder
 * and createBaseHolder forward to the standard adapter callbacks.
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

public class AppCardAdapter extends RecyclerView.Adapter<AppCardAdapter.AppCardViewHolder> {

    private Context context;
    /**
     * Stored by reference from the constructor, not copied, so getItemCount and binding read the
     * caller's current list and positions index straight into it.
     */
    public List<String> packages;

    @Override
    public AppCardAdapter.AppCardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself; viewType is
        // ignored, so every card uses one layout.
        return new AppCardAdapter.AppCardViewHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_view, parent,false));
    }

    @Override
    public void onBindViewHolder(AppCardAdapter.AppCardViewHolder holder, int position) {
        // A new AppLookup is made on every bind. A package that is not installed still binds, with
        // the launcher icon and the label "Unknown".
        AppLookup appLookup = new AppLookup(context);
        String packageName = packages.get(position);
        Drawable icon = appLookup.getIcon(packageName);
        String label = appLookup.getAppLabel(packageName);
        holder.labelView.setText(label);
        holder.packageView.setText(packageName);
        holder.iconView.setImageDrawable(icon);

        holder.openButton.setColorFilter(ContextCompat.getColor(context, R.color.colorTheme));
        holder.openButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener captures this bind's packageName, so a recycled holder launches the
                // package it was last bound to. A null intent, such as for a package with no
                // launcher activity, shows a toast instead.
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

    public AppCardAdapter(Context mContext, List<String> pkgs) {
        context = mContext;
        packages = pkgs;
    }

    public class AppCardViewHolder extends RecyclerView.ViewHolder {
        public CardView cardView;
        public TextView labelView;
        public TextView packageView;
        public ImageView iconView;
        public ImageView openButton;
        /**
         * Owning adapter, passed in by onCreateViewHolder.
         */
        final AppCardAdapter adapter;

        public AppCardViewHolder(AppCardAdapter adapter, View itemView) {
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
    public AppCardViewHolder createHolder(ViewGroup viewGroup, int i) {
        return onCreateViewHolder(viewGroup,i);
    }
    public void bindHolder(final AppCardViewHolder viewHolder, final int i) {
        onBindViewHolder(viewHolder,i);
    }
    /**
     * Returns the holder as the base ViewHolder type, going through createHolder and
     * onCreateViewHolder.
     */
    public RecyclerView.ViewHolder createBaseHolder(ViewGroup viewGroup, int i) {
        return createHolder(viewGroup,i);
    }
}
