package com.wellatro.ydknight.model;

/**
 * Request envelope, the JSON body of every call but the upload. content is the model's JSON,
 * AES-encrypted with a fresh key; key is that key RSA-encrypted; sign is the RSA signature over
 * the MD5 of the sign string. The field names are part of the protocol.
 */
public class YDModelRequest {
    private int device;
    private long reqTime;
    private String sign;
    private String key;
    private String content;

    public void setDevice(int device) {
        this.device = device;
    }

    public void setReqTime(long reqTime) {
        this.reqTime = reqTime;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
