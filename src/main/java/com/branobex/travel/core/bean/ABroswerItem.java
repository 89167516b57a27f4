/*
 * Abstract base for items that carry a target URL, a resource URI and a set of jump settings,
 * implementing IInfo. It only stores values through plain getters and setters and holds no logic
 * beyond identity. Two items are equal when they are the same concrete class and share the same
 * id. All other fields are ignored for equality and hashing.
 */
package com.branobex.travel.core.bean;

import com.branobex.travel.mob.bean.IInfo;

public abstract class ABroswerItem implements IInfo {
    private String id;
    private String name;
    private int jumpType;
    private String shortDes;
    private String url;
    private String resUri;
    private boolean isOpenOutside = false;
    /**
     * jumpBusiness and articleType start at -49 instead of Java's default 0, so a getter returns
     * -49 until the matching setter is called.
     */
    private int jumpBusiness = -49;
    private long contentId;
    private int articleType = -49;

    public ABroswerItem() {
    }


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getJumpType() {
        return jumpType;
    }

    public void setJumpType(int jumpType) {
        this.jumpType = jumpType;
    }

    public int getJumpBusiness() {
        return jumpBusiness;
    }

    public void setJumpBusiness(int jumpBusiness) {
        this.jumpBusiness = jumpBusiness;
    }

    public int getArticleType() {
        return articleType;
    }

    public void setArticleType(int articleType) {
        this.articleType = articleType;
    }

    public String getShortDes() {
        return shortDes;
    }

    public void setShortDes(String shortDes) {
        this.shortDes = shortDes;
    }

    public String getResUri() {
        return resUri;
    }

    public void setResUri(String resUri) {
        this.resUri = resUri;
    }

    public boolean isOpenOutside() {
        return isOpenOutside;
    }

    public void setOpenOutside(boolean openOutside) {
        isOpenOutside = openOutside;
    }

    public long getContentId() {
        return contentId;
    }

    public void setContentId(long contentId) {
        this.contentId = contentId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass() means two different subclasses never match, even when their ids are
        // the same.
        if (o == null || getClass() != o.getClass()) return false;

        ABroswerItem that = (ABroswerItem) o;

        // Two items whose ids are both null count as equal.
        return id != null ? id.equals(that.id) : that.id == null;

    }

    @Override
    public int hashCode() {
        // Matches equals: a null id hashes to 0, so equal items always give equal hash codes.
        return id != null ? id.hashCode() : 0;
    }
}
