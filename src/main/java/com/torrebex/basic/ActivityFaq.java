package com.torrebex.basic;

import com.torrebex.R;

/**
 * The FAQ page, loaded from the server.
 */
public class ActivityFaq extends ActivityInfoPage {

    public ActivityFaq() {
        super(R.string.faq_title, "https://www.propertyportal.example/page/faq");
    }
}
