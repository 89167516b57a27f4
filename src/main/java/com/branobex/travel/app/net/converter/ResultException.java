/*
 * Unchecked exception that carries, besides its message, an error code, a tip string and an
 * optional data string; callers read them through the getters.
 */
package com.branobex.travel.app.net.converter;

public class ResultException extends RuntimeException {

    /**
     * Stays "0" unless the three-argument constructor supplies a status.
     */
    private String errCode = "0";
    private String tip;
    private String data;

    public ResultException(String msg) {
        super(msg);
    }

    public ResultException(String msg, String tip) {
        super(msg);
        setTip(tip);
    }

    public ResultException(String status, String msg, String tip) {
        super(msg);
        this.errCode = status;
        this.tip = tip;
    }


    public void setTip(String tip) {
        this.tip = tip;
    }

    public void setData(String data) {
        this.data = data;
    }


    public String getData() {
        return data;
    }

    public String getErrCode() {
        return errCode;
    }

    public String getTip() {
        return tip;
    }
}
