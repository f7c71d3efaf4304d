package com.torrebex.news;

/**
 * One news item of the news list: its title, short text and the link opened in the detail page.
 */
public class ResponseNewsData {

    String news_title;
    String news_content;
    String news_link;

    public String getNews_title() {
        return news_title;
    }

    public String getNews_content() {
        return news_content;
    }

    public String getNews_link() {
        return news_link;
    }
}
