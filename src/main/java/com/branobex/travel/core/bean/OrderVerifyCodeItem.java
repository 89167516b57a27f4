package com.branobex.travel.core.bean;

import java.io.Serializable;

/**
 * One verify code of an order spec, parsed from a "code:status" entry; the id is its position.
 */
public class OrderVerifyCodeItem implements Serializable {
    private String code;
    private int status;
    private int id;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setId(int id) {
        this.id = id;
    }
}
