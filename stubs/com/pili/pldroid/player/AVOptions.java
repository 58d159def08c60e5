package com.pili.pldroid.player;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for PLDroidPlayer's AVOptions (not served): the player's options by name. */
public class AVOptions {

    public final Map<String, Integer> options = new HashMap<>();

    public void setInteger(String name, int value) {
        options.put(name, value);
    }
}
