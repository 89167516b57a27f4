/*
 * Shared base record for anything downloaded, covering source url, target path, total size,
 * progress, state, error code and a timestamp. All of these are plain mutable fields, and the
 * setters never check them. Identity rests only on itemId, so records with the same itemId but
 * different names, paths or progress count as one download in hash-based collections.
 */
package com.branobex.travel.mob.bean;

/**
 * A resource the download manager fetches: where from, where to, how big, and its progress.
 * state: 1 downloading, 2 waiting/paused, 3 done. errorType 0 means no error.
 * Two downloadables are equal when their item ids are equal.
 */
public abstract class ADownloadable implements IInfo {
    private String id;
    private String itemId;
    private String name;
    private String downloadUrl;
    private String savePath;
    private int size;
    private double dSize;
    /**
     * setState stores any int, not only the three values listed above, and nothing here moves a
     * record from one state to the next.
     */
    private int state;
    private int errorType;
    private long timestamp;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getSavePath() {
        return savePath;
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    /**
     * Downloaded amount so far.
     */
    public void setdSize(double dSize) {
        this.dSize = dSize;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getErrorType() {
        return errorType;
    }

    public void setErrorType(int errorType) {
        this.errorType = errorType;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Because of the getClass check, instances of two different subclasses are never equal,
        // even when their itemIds match.
        if (o == null || getClass() != o.getClass()) return false;
        String other = ((ADownloadable) o).itemId;
        // Two null itemIds count as equal, which matches hashCode returning 0 for a null itemId.
        return itemId != null ? itemId.equals(other) : other == null;
    }

    @Override
    public int hashCode() {
        return itemId != null ? itemId.hashCode() : 0;
    }

    @Override
    public String toString() {
        // The output leaves out id, downloadUrl and timestamp.
        return "ADownloadable{itemId='" + itemId + "', name='" + name + "', state=" + state
                + ", errorType=" + errorType + ", size=" + size + ", dSize=" + dSize
                + ", savePath='" + savePath + "'}";
    }
}
