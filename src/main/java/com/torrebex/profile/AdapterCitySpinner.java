package com.torrebex.profile;

/**
 * Only the type of an ActivityProfile field that is never assigned or read: the city choices are
 * an ArrayAdapter on the city AutoCompleteTextView. Nothing else is needed of it.
 */
public class AdapterCitySpinner {
}
