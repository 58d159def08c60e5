package com.dorvoria.forum.entity.infoflowmodule;

import com.dorvoria.forum.entity.infoflowmodule.base.PlainModuleEntity;

/** The data of the info-flow module of type 207 (weather): shown as the city and the tips, with the icon. */
public class InfoFlowWeatherEntity extends PlainModuleEntity {

    private String tips;
    private String city;
    private String weather_type;
    private String icon;

    @Override
    public String getTitle() {
        return (city == null ? "" : city + " ") + (tips == null ? "" : tips);
    }

    @Override
    public String getImage() {
        return icon;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setWeather_type(String weather_type) {
        this.weather_type = weather_type;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
