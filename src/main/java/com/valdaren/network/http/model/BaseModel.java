package com.valdaren.network.http.model;

/**
 * The fields of the server's answer envelope; Transform parses a body into it and
 * com.braneria.modulebase.entity.ResponseEntity reads them.
 */
public class BaseModel<T> {
    protected int code;
    protected String msg;
    protected String errorMsg;
    protected T data;
}
