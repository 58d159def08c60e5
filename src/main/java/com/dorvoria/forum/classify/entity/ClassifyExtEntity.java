package com.dorvoria.forum.classify.entity;

import com.dorvoria.forum.entity.infoflowmodule.base.PlainModuleEntity;

/** The extras of a classified-information list: the ad above it. */
public class ClassifyExtEntity {

    private AdEntity ad;

    public AdEntity getAd() {
        return ad;
    }

    public void setAd(AdEntity ad) {
        this.ad = ad;
    }

    /** The ad: its image, the link it opens, and advert_show 1 to mark it as an ad that can be closed. */
    public static class AdEntity extends PlainModuleEntity {

        private int id;
        private int advert_show;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getAdvert_show() {
            return advert_show;
        }

        public void setAdvert_show(int advert_show) {
            this.advert_show = advert_show;
        }
    }
}
