package com.dorvoria.forum.classify.entity;

import com.dorvoria.forum.entity.infoflowmodule.base.ModuleItemEntity;

import java.util.List;

/** A page of a classified-information list. */
public class ClassifyListEntity {

    /** Its ad (in ext) and its modules (feed). */
    public static class DataEntity {

        private ClassifyExtEntity ext;
        private List<ModuleItemEntity> feed;

        public ClassifyExtEntity getExt() {
            return ext;
        }

        public void setExt(ClassifyExtEntity ext) {
            this.ext = ext;
        }

        public List<ModuleItemEntity> getFeed() {
            return feed;
        }

        public void setFeed(List<ModuleItemEntity> feed) {
            this.feed = feed;
        }
    }
}
