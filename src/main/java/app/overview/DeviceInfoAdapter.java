/*
 * Shows DeviceInfo entries as title and value rows in a list view. Items come in through addItem,
 * which appends to the adapter's own list read by getCount and getItem, then to the ArrayAdapter's
 * storage. getView reuses recycled rows and keeps their two text views in a holder set as the
 * view's tag.
 */
package app.overview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.valradex.media.cpuz.R;

import java.util.ArrayList;
import java.util.List;

public class DeviceInfoAdapter extends ArrayAdapter {
    /**
     * textViewResourceId goes only to ArrayAdapter; getView inflates its own row layout.
     */
    public DeviceInfoAdapter(Context context, int textViewResourceId){
        super(context, textViewResourceId);
    }
    /**
     * Raw list; getView casts each entry back to DeviceInfo.
     */
    private List items = new ArrayList();

    public void addItem(DeviceInfo object){
        this.items.add(object);
        // Runs after items.add because ArrayAdapter.add notifies observers by default, and the
        // refresh must already see the new count.
        super.add(object);
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View deviceInfoView = convertView;
        DeviceInfoViewHolder viewHolder;
        // No view to recycle: inflate a row and store its looked-up views in a holder tag;
        // otherwise reuse the tag from an earlier call.
        if(deviceInfoView == null){
            LayoutInflater inflater = (LayoutInflater) this.getContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            deviceInfoView = inflater.inflate(R.layout.deviceinfolayout, parent, false);
            viewHolder = new DeviceInfoViewHolder();
            viewHolder.titleView = (TextView) deviceInfoView.findViewById(R.id.deviceinfo);
            viewHolder.valueView = (TextView) deviceInfoView.findViewById(R.id.deviceinfo_value);
            deviceInfoView.setTag(viewHolder);
        }else{
            viewHolder = (DeviceInfoViewHolder) deviceInfoView.getTag();
        }
        DeviceInfo deviceInfoItem = (DeviceInfo) this.getItem(position);
        viewHolder.titleView.setText(deviceInfoItem.getTitle());
        viewHolder.valueView.setText(deviceInfoItem.getValue());
        return deviceInfoView;
    }

    static class DeviceInfoViewHolder {
        TextView titleView;
        TextView valueView;
    }
}
