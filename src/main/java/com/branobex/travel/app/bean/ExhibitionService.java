/*
 * Read-only summary of one exhibition for a list: id, title, picture and short intro.
 */
package com.branobex.travel.app.bean;

import java.io.Serializable;

/** An exhibition in the list. */
public class ExhibitionService implements Serializable {
    /**
     * An int id that reads as 0 when it was never set.
     */
    private int id;
    private String title;
    private String titleImg;
    private String intro;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getTitleImg() {
        return titleImg;
    }

    public String getIntro() {
        return intro;
    }
}
