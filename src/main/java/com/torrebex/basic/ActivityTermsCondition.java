package com.torrebex.basic;

import com.torrebex.R;

/**
 * The terms and conditions page, loaded from the server.
 */
public class ActivityTermsCondition extends ActivityInfoPage {

    public ActivityTermsCondition() {
        super(R.string.termscondition_title, "https://www.propertyportal.example/page/terms-conditions");
    }
}
