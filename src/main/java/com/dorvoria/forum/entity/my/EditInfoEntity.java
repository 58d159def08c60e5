/*
 * Gathers the edited dating-profile fields as plain values with a getter and setter each, with no
 * checks or conversion. Only photos starts non-null, as an empty ArrayList, so callers can add to
 * getPhotos() at once. The other strings start null and every int starts at 0 until set.
 */
package com.dorvoria.forum.entity.my;

import java.util.ArrayList;
import java.util.List;

/**
 * The dating profile being edited, as ProfileRequest.editProfile sends it (meet/edit).
 */
public class EditInfoEntity {

    /**
     * photo_del_ids is a single String, and this class neither splits nor joins it.
     */
    private String photo_del_ids;
    private int sync_avatar;
    /**
     * getPhotos returns this same list, not a copy, so adding to it changes what the entity holds.
     * setPhotos replaces the list, and passing null makes later getPhotos calls return null.
     */
    private List<String> photos = new ArrayList<>();
    private String audio;
    private String declaration;
    /**
     * gender, education, job, income, house, car, marital_status and privacy_status are int codes
     * whose meanings are not defined here. Because 0 is both the unset default and a storable
     * value, the class cannot tell an unset field from one set to 0.
     */
    private int gender;
    /**
     * birthday is kept as a String, so its format is whatever the caller stores.
     */
    private String birthday;
    /**
     * height and weight are ints with no unit or range enforced here.
     */
    private int height;
    private int weight;
    private int education;
    private int job;
    private int income;
    private int want_gender;
    private int house;
    private int car;
    private int marital_status;
    private int privacy_status;

    public String getPhoto_del_ids() {
        return photo_del_ids;
    }

    public void setPhoto_del_ids(String photo_del_ids) {
        this.photo_del_ids = photo_del_ids;
    }

    public int getSync_avatar() {
        return sync_avatar;
    }

    public void setSync_avatar(int sync_avatar) {
        this.sync_avatar = sync_avatar;
    }

    public List<String> getPhotos() {
        return photos;
    }

    public void setPhotos(List<String> photos) {
        this.photos = photos;
    }

    public String getAudio() {
        return audio;
    }

    public void setAudio(String audio) {
        this.audio = audio;
    }

    public String getDeclaration() {
        return declaration;
    }

    public void setDeclaration(String declaration) {
        this.declaration = declaration;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public int getEducation() {
        return education;
    }

    public void setEducation(int education) {
        this.education = education;
    }

    public int getJob() {
        return job;
    }

    public void setJob(int job) {
        this.job = job;
    }

    public int getIncome() {
        return income;
    }

    public void setIncome(int income) {
        this.income = income;
    }

    public int getWant_gender() {
        return want_gender;
    }

    public void setWant_gender(int want_gender) {
        this.want_gender = want_gender;
    }

    public int getHouse() {
        return house;
    }

    public void setHouse(int house) {
        this.house = house;
    }

    public int getCar() {
        return car;
    }

    public void setCar(int car) {
        this.car = car;
    }

    public int getMarital_status() {
        return marital_status;
    }

    public void setMarital_status(int marital_status) {
        this.marital_status = marital_status;
    }

    public int getPrivacy_status() {
        return privacy_status;
    }

    public void setPrivacy_status(int privacy_status) {
        this.privacy_status = privacy_status;
    }
}
