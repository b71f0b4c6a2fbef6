package com.braneria.modulebase.entity;

import com.valdaren.network.http.model.BaseModel;

/**
 * The server's answer envelope, {"code":200,"msg":"...","errorMsg":"...","data":...}. Only code
 * 200 is a success; any other code is an error envelope and arrives through onNext like a success.
 */
public class ResponseEntity<T> extends BaseModel<T> {

    public ResponseEntity() {
    }

    /**
     * An envelope built on the client, e.g. from a transport error's message.
     */
    public ResponseEntity(String msg) {
        this.msg = msg;
    }

    public int getIntCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public T getData() {
        return data;
    }

    @Override
    public String toString() {
        return "ResponseEntity{code=" + code + ", msg='" + msg + "', errorMsg='" + errorMsg + "', data=" + data + "}";
    }
}
