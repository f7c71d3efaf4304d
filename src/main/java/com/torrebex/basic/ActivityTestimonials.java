package com.torrebex.basic;

import com.torrebex.R;

/**
 * The testimonials page, loaded from the server.
 */
public class ActivityTestimonials extends ActivityInfoPage {

    public ActivityTestimonials() {
        super(R.string.testimonials_title, "https://www.propertyportal.example/page/testimonials");
    }
}
