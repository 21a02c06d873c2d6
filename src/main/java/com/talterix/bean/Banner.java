package com.talterix.bean;

/**
 * One carousel or grid image. With type "2" the id holds an external URL.
 */
public class Banner {
    private String id;
    private String type;
    private String image;
    private String url;

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getImage() {
        return image;
    }

    public String getUrl() {
        return url;
    }
}
