/*
 * The outer class has no fields. The nested DataEntity carries a page's three module lists and an
 * ExtEntity, which in turn holds an InfoBean name and a ForumPlateShareEntity share. Reading the
 * name takes getExt().getInfo().getName(), and nothing here fills defaults, so any link in that
 * chain may be null when the reply left it out.
 */
package com.dorvoria.forum.entity.infoflowmodule.base;

import com.dorvoria.forum.entity.forum.ForumPlateShareEntity;

import java.util.List;

/** A reply of the app's server (app/api) that lists modules. */
public class ModuleDataEntity {

    /** The modules of a page: top, head (above the feed) and feed; ext, what the page is about. */
    public static class DataEntity {

        /**
         * Each of top, head and feed holds ModuleItemEntity rows whose data is an untyped Object.
         * The lists are null until set, and the getters return them uncopied.
         */
        private List<ModuleItemEntity> top;
        private List<ModuleItemEntity> head;
        private List<ModuleItemEntity> feed;
        private ExtEntity ext;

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

        public ExtEntity getExt() {
            return ext;
        }

        public void setExt(ExtEntity ext) {
            this.ext = ext;
        }

        /** A special topic's name (info) and share. */
        public static class ExtEntity {

            private InfoBean info;
            /**
             * share reuses ForumPlateShareEntity, so its direct is an int, not the String direct
             * of the module rows.
             */
            private ForumPlateShareEntity share;

            public InfoBean getInfo() {
                return info;
            }

            public void setInfo(InfoBean info) {
                this.info = info;
            }

            public ForumPlateShareEntity getShare() {
                return share;
            }

            public void setShare(ForumPlateShareEntity share) {
                this.share = share;
            }

            public static class InfoBean {

                private String name;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }
            }
        }
    }
}
