/*
 * A plain holder of fields with getters and setters; unlike the entities beside it, it carries no
 * greenDAO annotations, so it is not stored as a table of its own.
 */
package com.miterix.dbhelper.model;

/**
 * The signed-in user's profile, as the server's user/view gives it and as the app keeps it.
 */
public class UserDataEntity {

    /**
     * An int here, while MyDraftEntity keeps the user's uid as text.
     */
    private int uid;
    private String username;
    private String avatar;
    private String phone;
    /**
     * sex and age default to 0 until set, so a 0 cannot be told apart from a value never given.
     */
    private int sex;
    private int age;
    /**
     * Kept as the string given; it is not parsed into a date here.
     */
    private String birthday;

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }
}
