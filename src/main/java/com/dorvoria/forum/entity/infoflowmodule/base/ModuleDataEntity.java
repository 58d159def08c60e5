package com.dorvoria.forum.entity.infoflowmodule.base;

import java.util.List;

/** A reply of the app's server (app/api) that lists modules. */
public class ModuleDataEntity {

    /** The modules of a page: top, head (above the feed) and feed. */
    public static class DataEntity {

        private List<ModuleItemEntity> top;
        private List<ModuleItemEntity> head;
        private List<ModuleItemEntity> feed;

        public List<ModuleItemEntity> getTop() {
            return top;
        }

        public void setTop(List<ModuleItemEntity> top) {
            this.top = top;
        }

        public List<ModuleItemEntity> getHead() {
            return head;
        }

        public void setHead(List<ModuleItemEntity> head) {
            this.head = head;
        }

        public List<ModuleItemEntity> getFeed() {
            return feed;
        }

        public void setFeed(List<ModuleItemEntity> feed) {
            this.feed = feed;
        }
    }
}
