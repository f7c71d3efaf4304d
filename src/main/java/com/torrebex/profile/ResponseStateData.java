package com.torrebex.profile;

import com.torrebex.addproperty.ResponsePostPropertySetValue;

/**
 * One state of the state list. A state has the same {id, value} shape as the cities and option
 * values of ResponsePostPropertySetValue, so it is that class under the name the profile code uses.
 */
public class ResponseStateData extends ResponsePostPropertySetValue {
}
