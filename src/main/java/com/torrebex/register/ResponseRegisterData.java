package com.torrebex.register;

/**
 * The user_details object of the registration and OTP replies; the app reads nothing from it.
 */
public class ResponseRegisterData {

}
