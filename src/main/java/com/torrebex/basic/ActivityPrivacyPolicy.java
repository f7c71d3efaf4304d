package com.torrebex.basic;

import com.torrebex.R;

/**
 * The privacy policy page, loaded from the server.
 */
public class ActivityPrivacyPolicy extends ActivityInfoPage {

    public ActivityPrivacyPolicy() {
        super(R.string.privacypolicy_title, "https://www.propertyportal.example/page/privacy-policy");
    }
}
