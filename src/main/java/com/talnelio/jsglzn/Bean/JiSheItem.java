/*
 * Holds one list item's name, which can be set but has no getter.
 */
package com.talnelio.jsglzn.Bean;

/**
 * 首页列表的一项
 */
public class JiSheItem {
    private String name;

    public void setName(String name) {
        this.name = name;
    }
}
