/*
 * Carries four strings for the weather module: the city's name, a weather text, a weather type and
 * a picture, each with a plain getter and setter.
 */
package com.dorvoria.forum.entity.weather;

/** The weather of the home page's city, for the weather module. */
public class HomeWeatherEntity {

    /**
     * All four stay null until set, so the module must cope with a reply that leaves any of them
     * out.
     */
    private String weather;
    private String city_name;
    private String weather_type;
    private String weather_pic;

    public String getWeather() {
        return weather;
    }

    public void setWeather(String weather) {
        this.weather = weather;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public String getWeather_type() {
        return weather_type;
    }

    public void setWeather_type(String weather_type) {
        this.weather_type = weather_type;
    }

    public String getWeather_pic() {
        return weather_pic;
    }

    public void setWeather_pic(String weather_pic) {
        this.weather_pic = weather_pic;
    }
}
