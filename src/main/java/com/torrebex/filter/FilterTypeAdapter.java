package com.torrebex.filter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torrebex.R;
import com.torrebex.property.model.Type;
import com.torrebex.utils.Appconstants;
import com.torrebex.utils.Templates;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Lists Type options as checkboxes that toggle independently (subcategories, amenities, location
 * advantages), so several can be checked at once. Each toggle reports the ids of all checked rows,
 * joined by commas, together with tag_name. setList checks the rows whose ids are in the current
 * selection (at first the saved filter's ids for this tag) and reports that selection too, so it
 * is kept when the filter is applied untouched.
 */
public class FilterTypeAdapter extends RecyclerView.Adapter<FilterTypeAdapter.VH> {

    private Context mContext;
    private InterfaceSelectedValue mInterface;
    private ArrayList<Type> list;
    private String tag_name = "";
    /**
     * The comma-joined ids last reported. Null until the first setList, which then starts from the
     * saved filter's ids for this tag.
     */
    private String selectedValue = null;

    /**
     * selected_id gives comma-joined ids to check first; when it is empty the saved filter's ids
     * for the tag are used.
     */
    public FilterTypeAdapter(Context mContext, String selected_id, String tag, InterfaceSelectedValue mInterface) {
        this.mContext = mContext;
        this.mInterface = mInterface;
        this.selectedValue = TextUtils.isEmpty(selected_id) ? null : selected_id;
        this.tag_name = tag;
        list = new ArrayList<>();
    }

    /**
     * Unchecks every row; a later setList then starts from an empty selection.
     */
    public void resetSelection() {
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setStatus(false);
        }
        selectedValue = "";
        notifyDataSetChanged();
    }

    /**
     * Takes the list by reference, checks the rows whose id is in the current selection and
     * reports the resulting ids with position -1. Ids of the selection that are not in the new
     * list are dropped, e.g. the subcategories of a category that was unchecked.
     */
    public void setList(ArrayList<Type> list_) {
        String ids = selectedValue != null ? selectedValue : getSavedValue();
        List<String> idList = Arrays.asList(ids.split(","));
        list = list_;
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setStatus(idList.contains(list.get(i).getId()));
        }
        notifyDataSetChanged();
        selectedValue = getSelectedValue();
        mInterface.onSelect(-1, selectedValue, tag_name);
    }

    /**
     * The saved filter's ids for this adapter's tag ("SubCategoryID", "amenities" or
     * "LocationAdvantages"), or "" for any other tag.
     */
    private String getSavedValue() {
        if (tag_name.equalsIgnoreCase("SubCategoryID")) {
            return Appconstants.mFILTER_DATA.getSubCategoryIDs();
        } else if (tag_name.equalsIgnoreCase("amenities")) {
            return Appconstants.mFILTER_DATA.getAmenitiesIDs();
        } else if (tag_name.equalsIgnoreCase("LocationAdvantages")) {
            return Appconstants.mFILTER_DATA.getLocationalAdvantagesIDs();
        }
        return "";
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(final VH holder, int position) {
        final Type data = list.get(position);
        holder.cb_type.setText(data.getValue());
        holder.cb_type.setChecked(data.getStatus());
        // The position is re-tagged on every bind, so the click handler reads the row's latest
        // position rather than a captured one.
        holder.cb_type.setTag(position);
        holder.cb_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final int pos = (Integer) view.getTag();
                // The checkbox has already toggled itself; the row status follows it before
                // onSelect, so the reported value includes or excludes this row.
                boolean checked = ((CheckBox) view).isChecked();
                list.get(pos).setStatus(checked);
                selectedValue = getSelectedValue();
                mInterface.onSelect(pos, selectedValue, tag_name);
            }
        });
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View mView = LayoutInflater.from(mContext).inflate(R.layout.inflate_filtertype, parent, false);
        return new VH(mView);
    }

    class VH extends RecyclerView.ViewHolder {
        @BindView(R.id.cb_type)
        CheckBox cb_type;

        public VH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives the clicked row's position (-1 when setList reports its pre-selection), the
     * comma-joined ids of all checked rows, and the adapter's tag.
     */
    public interface InterfaceSelectedValue {
        void onSelect(int position, String selected_value, String value);
    }

    /**
     * Joins checked ids in list order with a trailing comma, e.g. "3,7," for ids 3 and 7, then
     * passes the result to Templates.removeComa. With nothing checked, the string passed is "".
     */
    private String getSelectedValue() {
        String data = "";
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getStatus()) {
                data += list.get(i).getId() + ",";
            }
        }
        return Templates.removeComa(data);
    }
}
