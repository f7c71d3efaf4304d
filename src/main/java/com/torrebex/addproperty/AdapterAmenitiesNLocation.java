package com.torrebex.addproperty;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.torrebex.R;

import java.util.ArrayList;

/**
 * A checkbox for every entry of an option list (amenities or location advantages). The checked
 * state is kept per entry, so recycled rows keep what the user ticked.
 */
public class AdapterAmenitiesNLocation extends RecyclerView.Adapter<AdapterAmenitiesNLocation.AmenityHolder> {
    private Context mContext;
    private ArrayList<ResponsePostPropertySetValue> data;
    private boolean[] checked;

    public AdapterAmenitiesNLocation(Context context, ArrayList<ResponsePostPropertySetValue> data) {
        this.mContext = context;
        this.data = data;
        this.checked = new boolean[data.size()];
    }

    @Override
    public AmenityHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_amenitiesnlocation, parent, false);
        return new AmenityHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final AmenityHolder holder, int position) {
        // The listener is removed first, so setting the recycled box's state does not write into
        // another entry.
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setText(data.get(position).getValue());
        holder.checkBox.setChecked(checked[position]);
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                int adapterPosition = holder.getAdapterPosition();
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    checked[adapterPosition] = isChecked;
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * The ids of the checked entries in list order, joined with commas (e.g. "2,5,9"); "" when
     * none is checked.
     */
    public String getSelectedIds() {
        StringBuilder ids = new StringBuilder();
        for (int i = 0; i < data.size(); i++) {
            if (checked[i]) {
                if (ids.length() > 0) {
                    ids.append(",");
                }
                ids.append(data.get(i).getId());
            }
        }
        return ids.toString();
    }

    public class AmenityHolder extends RecyclerView.ViewHolder {
        CheckBox checkBox;

        public AmenityHolder(View itemView) {
            super(itemView);
            checkBox = (CheckBox) itemView.findViewById(R.id.itemamenity_checkBox);
        }
    }
}
