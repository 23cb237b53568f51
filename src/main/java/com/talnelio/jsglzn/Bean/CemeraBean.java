/*
 * Holds one camera's display name and the address the player streams from; both fields are read
 * only through getters.
 */
package com.talnelio.jsglzn.Bean;

/**
 * 示例鸡舍的一个摄像头：名称和播放地址
 */
public class CemeraBean {
    private String name;
    private String url;

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
