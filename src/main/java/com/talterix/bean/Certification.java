package com.talterix.bean;

import java.io.Serializable;

/**
 * The user's certification request; status is the review state. Serializable because it goes into
 * a Bundle.
 */
public class Certification implements Serializable {
    private int status;
    private String type;
    private String name;
    private String reason;
    private String attach;
    private String attach2;
    private String code;

    public int getStatus() {
        return status;
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getReason() {
        return reason;
    }

    public String getAttach() {
        return attach;
    }

    public String getAttach2() {
        return attach2;
    }

    public String getCode() {
        return code;
    }
}
