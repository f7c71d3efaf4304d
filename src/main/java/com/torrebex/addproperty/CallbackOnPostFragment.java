/*
 * Host callbacks through which a step fragment, naming itself in from, moves forward, back or
 * submits.
 */
package com.torrebex.addproperty;

public interface CallbackOnPostFragment {
    public void onContinue(String from);
    public void onPrevious(String from);
    public void onPostProperty(String from, boolean isPremium);
}
