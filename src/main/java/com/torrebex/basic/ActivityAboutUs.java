package com.torrebex.basic;

import com.torrebex.R;

/**
 * The About Us page, loaded from the server.
 */
public class ActivityAboutUs extends ActivityInfoPage {

    public ActivityAboutUs() {
        super(R.string.aboutus_title, "https://www.propertyportal.example/page/about-us");
    }
}
