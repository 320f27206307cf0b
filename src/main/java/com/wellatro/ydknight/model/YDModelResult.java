package com.wellatro.ydknight.model;

import com.alibaba.fastjson.JSON;
import com.wellatro.ydknight.utils.StringUtils;
import com.wellatro.ydknight.utils.encrypt.AESEncrypt;

/**
 * Response envelope {code, message, data}. data arrives AES-encrypted with the request's key (a
 * JSON text, or the bare text of a scalar), except for the upload, whose data is a plain JSON
 * object. T is only a marker of the expected payload.
 */
public class YDModelResult<T> {
    /** The one success code of this backend. */
    public static final int CODE_OK = 200;

    private int code;
    private String message;
    private Object data;
    /** The request's AES key, set by HttpCallBack; never part of the JSON. */
    private transient String key;

    public boolean isOk() {
        return code == CODE_OK;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setKey(String key) {
        this.key = key;
    }

    /**
     * The payload: its decrypted text when the response carries a key, else the raw value.
     */
    public Object getData() {
        return StringUtils.isEmpty(key) ? data : plainText();
    }

    public void setData(Object data) {
        this.data = data;
    }

    /**
     * Decrypts data with the key (when there is one) and parses it into cls; String.class gives
     * the text itself. Absent data, a wrong key or unparsable text give null.
     */
    public <E> E getRealData(Class<E> cls) {
        String text = plainText();
        if (text == null) {
            return null;
        }
        if (cls == String.class) {
            return cls.cast(text);
        }
        try {
            return JSON.parseObject(text, cls);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Parses unencrypted data, a JSON object, into cls (the upload's answer). Null when absent or
     * unparsable.
     */
    public <E> E getRealData4JSONObject(Class<E> cls) {
        if (data == null) {
            return null;
        }
        try {
            return JSON.parseObject(data instanceof String ? (String) data : JSON.toJSONString(data), cls);
        } catch (Exception e) {
            return null;
        }
    }

    private String plainText() {
        if (data == null) {
            return null;
        }
        if (StringUtils.isNotEmpty(key)) {
            return data instanceof String ? AESEncrypt.decrypt((String) data, key) : null;
        }
        return data instanceof String ? (String) data : JSON.toJSONString(data);
    }
}
