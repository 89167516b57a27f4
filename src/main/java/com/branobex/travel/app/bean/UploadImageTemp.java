/*
 * Pairs a position with a file, and url stays null until it is assigned after construction.
 */
package com.branobex.travel.app.bean;

import java.io.File;

public class UploadImageTemp {

    public int position;
    public File file;
    public String url;

    public UploadImageTemp(int position, File file) {
        this.position = position;
        this.file = file;
    }
}
