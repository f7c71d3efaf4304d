/*
 * Lets a search fragment pass next-page requests and list touches to its host.
 */
package com.torrebex.searchproperty;

public interface CallbackOnSearchFragment {

    void onLoadNext();
    void onOutSideTouch();
}
