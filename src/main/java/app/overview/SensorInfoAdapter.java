/*
 * Shows SensorInfo entries as rows with a name and an icon in a list view. addItem appends to the
 * adapter's own list, which getCount and getItem read, and then to the ArrayAdapter's storage.
 * getView recycles rows, caching the text and image views in a holder kept in the row's tag.
 */
package app.overview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valradex.media.cpuz.R;

import java.util.ArrayList;
import java.util.List;

public class SensorInfoAdapter extends ArrayAdapter {

    /**
     * textViewResourceId only reaches ArrayAdapter; rows come from the layout inflated in getView.
     */
    public SensorInfoAdapter(Context context, int textViewResourceId) {
        super(context, textViewResourceId);
    }

    /**
     * Raw list; getView casts entries back to SensorInfo.
     */
    private List items = new ArrayList();

    public void addItem(SensorInfo object){
        this.items.add(object);
        // items is updated first because ArrayAdapter.add notifies observers by default, and the
        // redraw must see the new count.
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
        View sensorInfoView = convertView;
        SensorViewHolder viewHolder;
        // With no recycled row, inflate one and save its views in a holder tag; a recycled row's
        // tag already holds them.
        if(sensorInfoView == null){
            LayoutInflater inflater = (LayoutInflater) this.getContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            sensorInfoView = inflater.inflate(R.layout.sensorinfolayout, parent, false);
            viewHolder = new SensorViewHolder();
            viewHolder.text = (TextView) sensorInfoView.findViewById(R.id.sensorinfo);
            viewHolder.icon = (ImageView) sensorInfoView.findViewById(R.id.sensor_title_image);
            sensorInfoView.setTag(viewHolder);
        }else{
            viewHolder = (SensorViewHolder) sensorInfoView.getTag();
        }
        SensorInfo sensorInfoItem = (SensorInfo) this.getItem(position);
        viewHolder.text.setText(sensorInfoItem.getName());
        viewHolder.icon.setImageResource(sensorInfoItem.getIconRes());
        return sensorInfoView;
    }
    static class SensorViewHolder {
        TextView text;
        ImageView icon;
    }
}
