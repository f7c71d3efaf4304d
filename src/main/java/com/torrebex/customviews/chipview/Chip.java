/*
 * Contract for one chip: its text, position, color, selected and expanded flags, and a list of
 * Model entries.
 */
package com.torrebex.customviews.chipview;

import java.util.ArrayList;

public interface Chip {

    String getText();

    int getPosition();
    void setPosition(int position);
    int getColor();
    void setColor(int color);

    boolean isSelected();
    void setSelected(boolean selected);

    boolean isExpand();
    void setExpand(boolean expand);

    ArrayList<Model> getModel();
}
