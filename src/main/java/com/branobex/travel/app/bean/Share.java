/*
 * Holds the four strings a share needs: a title, body text, a logo and a url, each read through
 * getters with no setters.
 */
package com.branobex.travel.app.bean;

import java.io.Serializable;

/** What a share shows. */
public class Share implements Serializable {
    private String title;
    private String content;
    private String logo;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getLogo() {
        return logo;
    }

    public String getUrl() {
        return url;
    }
}
