/*
 * Session and profile holder reached through MyApplication.myApp.userInfo, which exists only while
 * a user is logged in. Startup restores token, user_id and phone from preferences through the
 * setters, and the My page sets avatar after its user-info request. name, sex, address and company
 * have getters but no setters, so they change only through field-level mapping. province, city and
 * district have both getters and setters.
 */
package com.talnelio.jsglzn.Bean;

/**
 * 当前用户：登录得到 phone、token、user_id，个人资料由 Gson 从 "user" 填入
 */
public class UserInfo {
    private String phone;
    /**
     * Non-empty after a startup restore, because MyApplication creates this object only when the
     * saved token is non-empty.
     */
    private String token;
    private String user_id;
    private String avatar;
    private String name;
    private String sex;
    private String province;
    private String city;
    private String district;
    private String address;
    private String company;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getName() {
        return name;
    }

    public String getSex() {
        return sex;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getAddress() {
        return address;
    }

    public String getCompany() {
        return company;
    }
}
