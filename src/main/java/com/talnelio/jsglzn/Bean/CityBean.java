/*
 * Holds a code string, empty by default, and a nested CityBean reference.
 */
package com.talnelio.jsglzn.Bean;

public class CityBean {
    private String code="";
    private CityBean cityBean;
}
