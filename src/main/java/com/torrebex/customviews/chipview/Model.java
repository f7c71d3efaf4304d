/*
 * Plain data holder pairing a course name string with an int color.
 */
package com.torrebex.customviews.chipview;

public class Model {
    String CourseNAme;
    int color;

    public String getCourseNAme() {
        return CourseNAme;
    }

    public void setCourseNAme(String courseNAme) {
        CourseNAme = courseNAme;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }
}
