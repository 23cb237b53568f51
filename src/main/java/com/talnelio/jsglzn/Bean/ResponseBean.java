/*
 * Has only getters. An empty reply parses to a null bean, so callers check the bean before reading
 * message.
 */
package com.talnelio.jsglzn.Bean;

/**
 * 服务器的通用应答：code 为 "200" 表示成功，否则 message 说明原因
 */
public class ResponseBean {
    private String code;
    private String message;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
