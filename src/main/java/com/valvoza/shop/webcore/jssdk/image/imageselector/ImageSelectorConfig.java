/*
 * Holds the image selector's options as public fields, written through the nested fluent Builder.
 * Each setter writes one field and returns the builder for chaining. build() returns the very
 * instance the builder writes to, so a setter called after build still changes that config. The
 * class is Serializable so it can travel in an Intent, and the loader it carries is Serializable
 * too.
 */
package com.valvoza.shop.webcore.jssdk.image.imageselector;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The image selector's settings: its bar colours, how many images may be picked, those picked
 * before, the camera's folder and whether it is offered, and the request code it answers to.
 */
public class ImageSelectorConfig implements Serializable {

    public ImageLoader loader;
    public int statusBarColor;
    public int toolbarTextColor;
    public int titleBarColor;
    public int toolbarColor;
    /**
     * Nine unless setMaxCount is called. The colours stay 0 and the camera stays off until their
     * setters run.
     */
    public int maxCount = 9;
    /**
     * Starts empty rather than null, so readers can iterate it without a check.
     */
    public ArrayList<String> selected = new ArrayList<>();
    public String cameraPath;
    public boolean camera;
    public int requestCode;

    public static class Builder {
        private final ImageSelectorConfig config = new ImageSelectorConfig();

        public Builder(ImageLoader loader) {
            config.loader = loader;
        }

        public Builder setStatusBarColor(int color) {
            config.statusBarColor = color;
            return this;
        }

        public Builder setToolbarTextColor(int color) {
            config.toolbarTextColor = color;
            return this;
        }

        public Builder setTitleBarColor(int color) {
            config.titleBarColor = color;
            return this;
        }

        public Builder setToolbarColor(int color) {
            config.toolbarColor = color;
            return this;
        }

        public Builder setMaxCount(int maxCount) {
            config.maxCount = maxCount;
            return this;
        }

        public Builder setSelected(List<String> selected) {
            // Copies the caller's list, so later edits to it leave the config alone. A null list
            // throws NullPointerException.
            config.selected = new ArrayList<>(selected);
            return this;
        }

        public Builder setCameraPath(String cameraPath) {
            config.cameraPath = cameraPath;
            return this;
        }

        /**
         * The builder has no way to turn the camera back off; the field defaults to false.
         */
        public Builder enableCamera() {
            config.camera = true;
            return this;
        }

        public Builder setRequestCode(int requestCode) {
            config.requestCode = requestCode;
            return this;
        }

        public ImageSelectorConfig build() {
            return config;
        }
    }
}
