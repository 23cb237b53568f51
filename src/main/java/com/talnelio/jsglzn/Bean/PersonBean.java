/*
 * Mutable holder for the personal settings form: five strings, each with a getter and a setter,
 * all null until set. address and address1 are separate fields; nothing here links one to the
 * other or checks any value.
 */
package com.talnelio.jsglzn.Bean;

/**
 * 个人设置表单的内容
 */
public class PersonBean {
    private String name;
    private String sex;
    private String address;
    private String address1;
    private String company;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddress1() {
        return address1;
    }

    public void setAddress1(String address1) {
        this.address1 = address1;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }
}
