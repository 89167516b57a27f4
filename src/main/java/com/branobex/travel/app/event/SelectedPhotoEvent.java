/*
 * Carries a position together with a list of photo strings, both as public fields.
 */
package com.branobex.travel.app.event;

import java.util.List;

public class SelectedPhotoEvent {


    public int position;
    public List<String> photos;

    public SelectedPhotoEvent(int position, List<String> photos) {
        this.position = position;
        this.photos = photos;
    }
}
