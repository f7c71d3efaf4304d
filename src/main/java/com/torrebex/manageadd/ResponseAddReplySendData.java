/*
 * Declares a public class in this package with no fields or methods.
 */
package com.torrebex.manageadd;

public class ResponseAddReplySendData  {

}
