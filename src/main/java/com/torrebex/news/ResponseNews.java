/*
 * Holds a parsed news list response: Gson fills news_list from the JSON key of the same name. The
 * response code and status come from CommonResponse.
 */
package com.torrebex.news;

import com.torrebex.volley.CommonResponse;

import java.util.ArrayList;

public class ResponseNews extends CommonResponse {
    ArrayList<ResponseNewsData> news_list;

    public ArrayList<ResponseNewsData> getNews_list() {
        return news_list;
    }

    public void setNews_list(ArrayList<ResponseNewsData> news_list) {
        this.news_list = news_list;
    }
}
