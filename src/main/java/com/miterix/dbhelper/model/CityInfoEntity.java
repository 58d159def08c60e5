/*
 * Holds one city as a greenDAO row: the city's own city_id and its city_name, both as text, beside
 * the database row id.
 */
package com.miterix.dbhelper.model;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * A city the app can be set to.
 */
@Entity
public class CityInfoEntity {

    /**
     * Left null on a new object, the insert assigns the next row id.
     */
    @Id(autoincrement = true)
    private Long id;
    private String city_id;
    private String city_name;

    public CityInfoEntity() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCity_id() {
        return city_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }
}
