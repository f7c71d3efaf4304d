/*
 * Shows property categories as tappable rows in a RecyclerView and lets the user select several at
 * once. setList takes the categories and marks as selected those whose ids appear in the
 * comma-separated string from Appconstants.mFILTER_DATA.getCategoryIDs(); each Category's own
 * status flag is the selection state the rows read. Tapping a row flips that flag, redraws all
 * rows, and sends the comma-joined ids of the selected categories to the InterfaceSelectedValue
 * callback along with the constructor's tag. resetSelection clears every flag without calling the
 * callback.
 */
package com.torrebex.filter;

import android.content.Context;
import android.support.v4.util.Pair;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torrebex.R;
import com.torrebex.property.model.Category;
import com.torrebex.utils.Appconstants;
import com.torrebex.utils.Templates;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class FilterCategoryAdapter extends RecyclerView.Adapter<FilterCategoryAdapter.VH> implements View.OnClickListener {

    private Context mContext;
    private InterfaceSelectedValue mInterface;
    /**
     * Category ids parsed from the pre-selection string; setList checks each category id against
     * it.
     */
    private ArrayList<Integer> array_list;
    private String selected_id = "0";
    private ArrayList<Category> list;
    private String tag_name = "";
    private Set<Pair<String, String>> mCheckedItems = new HashSet<>();

    public FilterCategoryAdapter(Context mContext, String selected_id, String tag, InterfaceSelectedValue mInterface) {
        this.mContext = mContext;
        this.mInterface = mInterface;
        this.selected_id = selected_id;
        this.tag_name = tag;
        list = new ArrayList<>();
        array_list = new ArrayList<>();
    }

    /**
     * Clears the status of every loaded category and redraws; it does not call mInterface or
     * change selected_id.
     */
    public void resetSelection() {
        for (int i = 0; i < list.size(); i++) {
            try {
                list.get(i).setStatus(false);
            } catch (Exception e) {

                e.printStackTrace();
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Turns a string such as "3,7" into [3, 7], replacing any earlier contents; an empty string
     * leaves the list empty, and a piece that is not a plain integer throws NumberFormatException
     * to the caller.
     */
    public void setUpPreSelectionList(String ids) {
        array_list.clear();
        if (ids.length() > 0) {
            String split_id[] = ids.split(",");
            for (int i = 0; i < split_id.length; i++) {
                array_list.add(Integer.parseInt(split_id[i]));
            }
        }
    }

    /**
     * The incoming list is kept by reference, not copied; when no ids are pre-selected, each
     * category keeps whatever status it already had.
     */
    public void setList(ArrayList<Category> list_) {
        setUpPreSelectionList(Appconstants.mFILTER_DATA.getCategoryIDs());
        list = list_;
        if(array_list.size()>0) {
            for (int i = 0; i < list.size(); i++) {
                try {
                    // A category whose id does not parse is skipped by the catch and keeps its
                    // current status.
                    int id = Integer.parseInt(list.get(i).getId());
                    boolean status=array_list.contains(id);
                    list.get(i).setStatus(status);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(final VH holder, int position) {
        // Any exception while binding, such as a category with a null name, is printed and leaves
        // the row partly bound.
        try {
            final Category data = list.get(position);
            // The checkbox carries the category id and the position as text, while the row
            // container carries the position as an Integer that the click handler reads back.
            Pair<String, String> mPair = new Pair<>(data.getId(), "" + position);

            holder.cb_category.setTag(mPair);
            holder.cb_category.setChecked(data.getStatus());

            if (data.getStatus()) {
                holder.iv_category_selection.setVisibility(View.VISIBLE);
            } else {
                holder.iv_category_selection.setVisibility(View.GONE);
            }

            holder.rl_container.setTag(position);
            holder.tv_category_name.setText(data.getName());
            // The icon is chosen by the first matching substring in this order, so a name such as
            // "Residential Apartments" gets the apartments icon, and a name with none of the three
            // gets the others icon.
            if (data.getName().contains("Apartments")) {
                holder.iv_category.setImageResource(R.drawable.ic_apartments_icon);
            } else if (data.getName().contains("Commercial Spaces")) {
                holder.iv_category.setImageResource(R.drawable.ic_corporate_icon);
            } else if (data.getName().contains("Residential")) {
                holder.iv_category.setImageResource(R.drawable.ic_residential_icon);
            } else {
                holder.iv_category.setImageResource(R.drawable.ic_others_icon);
            }
            holder.rl_container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    final int pos = (Integer) view.getTag();
                    Category data = list.get(pos);
                    if (!data.getStatus()) {

                        holder.iv_category_selection.setVisibility(View.VISIBLE);
                        holder.cb_category.setChecked(true);
                        list.get(pos).setStatus(true);

                        // The status is updated before getSelectedValue runs, so the reported ids
                        // include the row just turned on.
                        mInterface.onSelect(pos, getSelectedValue(), tag_name);
                        selected_id = data.getId();
                        notifyDataSetChanged();
                    } else {

                        holder.cb_category.setChecked(false);
                        holder.iv_category_selection.setVisibility(View.GONE);
                        list.get(pos).setStatus(false);
                        selected_id = "0";
                        mInterface.onSelect(pos, getSelectedValue(), tag_name);
                        notifyDataSetChanged();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cb_category:
                break;

        }
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.inflate_category, parent, false);
        return new VH(mView);
    }

    class VH extends RecyclerView.ViewHolder {
        @BindView(R.id.rl_container)
        RelativeLayout rl_container;
        @BindView(R.id.iv_category)
        ImageView iv_category;
        @BindView(R.id.iv_category_selection)
        ImageView iv_category_selection;
        @BindView(R.id.cb_category)
        CheckBox cb_category;
        @BindView(R.id.tv_category_name)
        TextView tv_category_name;

        public VH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives the tapped position, the comma-joined ids of all selected categories, and the tag
     * string given to the adapter's constructor.
     */
    public interface InterfaceSelectedValue {
        void onSelect(int position, String value, String tag_name);
    }

    /**
     * Joins the ids of all selected categories in list order; for example, ids 3 and 7 selected
     * give "3,7," before Templates.removeComa runs, and with none selected the string passed is
     * empty.
     */
    private String getSelectedValue() {
        String data = "";
        for (int i = 0; i < list.size(); i++) {
            Category object = list.get(i);
            if (object.getStatus()) {
                data += list.get(i).getId() + ",";
            }
        }
        return Templates.removeComa(data);
    }
}
