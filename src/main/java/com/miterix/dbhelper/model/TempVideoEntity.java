/*
 * Keeps one video file's path as a greenDAO row so the recorded file can be found again later.
 */
package com.miterix.dbhelper.model;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * A video file recorded for a post not yet published.
 */
@Entity
public class TempVideoEntity {

    @Id(autoincrement = true)
    private Long id;
    /**
     * Only the path is stored; the video file itself stays where it was written.
     */
    private String videoPath;

    public TempVideoEntity() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }
}
