package com.dorvoria.forum.entity.infoflowmodule.base;

import com.dorvoria.forum.entity.forum.ForumPlateShareEntity;

/** A page of modules from the app's server. */
public class ModuleDataEntity {

    public static class DataEntity {

        private ExtEntity ext;

        /** What the page is about (a special topic's name and share). */
        public ExtEntity getExt() {
            return ext;
        }

        public void setExt(ExtEntity ext) {
            this.ext = ext;
        }

        public static class ExtEntity {

            private InfoBean info;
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
