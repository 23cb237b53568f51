/*
 * Carries the reply as four read-only strings. With no setters, values arrive only through
 * field-level mapping such as Gson's, so each field name, including the underscore in user_id,
 * must match its reply key.
 */
package com.talnelio.jsglzn.Bean;

/**
 * 登录与找回密码的应答，成功时带回 token 和 user_id
 */
public class LoginResponseBean {
    private String code;
    private String message;
    private String token;
    private String user_id;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getToken() {
        return token;
    }

    public String getUser_id() {
        return user_id;
    }
}
