package com.mob.moblink;

import java.util.HashMap;

/**
 * Stand-in for MobLink's Scene (the SDK is not served): the page a link asks the app to restore,
 * its path and its parameters as the link's JSON gave them (text or numbers).
 */
public class Scene {

    public String path;
    public HashMap<String, Object> params;

    public Scene(String path, HashMap<String, Object> params) {
        this.path = path;
        this.params = params;
    }
}
