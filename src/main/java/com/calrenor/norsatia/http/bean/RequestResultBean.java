package com.calrenor.norsatia.http.bean;

/**
 * One API answer: status 200 is success; data is the JSON text (or plain string) of the answer's
 * data; token is set when the answer opens a session.
 */
public class RequestResultBean {
    private int status;
    private String data;
    private String errorMsg;
    private String token;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
