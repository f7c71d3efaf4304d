/*
 * Models one chip for the ChipView widget: a label returned by getText, a color resource id,
 * expand and selection flags, a position slot, and a term id returned by getID, all read and
 * changed through the Chip methods.
 */
package com.torrebex.filter;

import com.torrebex.R;
import com.torrebex.customviews.chipview.Chip;
import com.torrebex.customviews.chipview.Model;

import java.util.ArrayList;

public class Tag implements Chip {

    /**
     * mType has no setter, so this always returns 0.
     */
    public int getType() {
        return mType;
    }

    private int mType = 0;

    private String mName;
    private int position;
    private int color = R.color.app_green;
    private boolean isSelected;
    private boolean isExpand;
    private String category_name = "", taxonomy_term_data_name = "", term_id = "", path = "";

    public String getID() {
        return term_id;
    }

    /**
     * The color argument replaces the app_green default; position is not set here and stays 0
     * until setPosition is called.
     */
    public Tag(String name, boolean isExpand, int color, String taxonomy_term_data_name, String id, String path, String category_name, boolean isSelected) {
        this.mName = name;
        this.isExpand = isExpand;
        this.color = color;
        this.taxonomy_term_data_name = taxonomy_term_data_name;
        this.term_id = id;
        this.path = path;
        this.category_name = category_name;
        this.isSelected = isSelected;
    }

    @Override
    public String getText() {
        return mName;
    }

    @Override
    public int getPosition() {
        return position;
    }

    @Override
    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Always returns null, so callers of the Chip interface get no model list from a Tag.
     */
    @Override
    public ArrayList<Model> getModel() {
        return null;
    }

    @Override
    public int getColor() {
        return color;
    }

    @Override
    public void setColor(int color) {
        this.color = color;
    }

    @Override
    public boolean isExpand() {
        return isExpand;
    }

    @Override
    public void setExpand(boolean isExpand) {
        this.isExpand = isExpand;
    }

    @Override
    public boolean isSelected() {
        return isSelected;
    }

    @Override
    public void setSelected(boolean setSelected) {
        this.isSelected = setSelected;
    }

}
