package com.torrebex.sociallogin;

import com.torrebex.login.ResponseLoginData;

/**
 * The user's details in the social login reply (its user_details object): the same user object
 * as the email/password login returns.
 */
public class ResponseSocialLoginData extends ResponseLoginData {

}
