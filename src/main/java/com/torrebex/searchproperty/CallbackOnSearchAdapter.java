/*
 * Lets the adapter ask its owner to load the next page.
 */
package com.torrebex.searchproperty;

public interface CallbackOnSearchAdapter {
    void onLoadNext();
}
