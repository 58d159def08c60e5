/*
 * Keeps one draft as a greenDAO row: a uid, a pid and type that the draft lookups key on, status
 * and read flags, the post's text fields and options, a time, and a list of chosen paths. The long
 * constructor fills all of these from the caller's values and reads the uid from UserDataUtils at
 * that moment. pathLists goes through PathListConverter to one newline-joined text column and is
 * rebuilt into new PathItem objects on each load.
 */
package com.miterix.dbhelper.model;

import org.greenrobot.greendao.annotation.Convert;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.converter.PropertyConverter;

import app.common.data.draft.PathItem;
import core.common.account.user.UserDataUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * A draft (草稿箱) of the signed-in user.
 */
@Entity
public class MyDraftEntity {

    @Id(autoincrement = true)
    private Long id;
    /**
     * Text, not an int: the long constructor turns the current uid into its decimal string, so
     * lookups by uid must compare strings.
     */
    private String uid;
    /**
     * Set from the constructor's draftId; it is not the row's own id, which the database assigns
     * on insert.
     */
    private Long pid;
    private int type;
    /**
     * status and isread are never set by the long constructor, so they start at the Java default
     * 0.
     */
    private int status;
    private int isread;
    private String title;
    private String content;
    private String tag;
    private String location;
    private int lx;
    private String gid;
    private String fid;
    /**
     * A java.util.Date, which greenDAO stores as its epoch milliseconds.
     */
    private Date time;
    private String typeId;
    private int isFlag;
    private int isLocation;
    private int isxn;
    private String priceMin;
    private String priceMax;
    private String pw;
    private boolean isHaitao;
    private boolean isOriginal;
    /**
     * The converter maps this list to a text column and back; see PathListConverter for the format
     * and its edge cases.
     */
    @Convert(converter = PathListConverter.class, columnType = String.class)
    private List<PathItem> pathLists;

    public MyDraftEntity() {
    }

    /**
     * A new draft of the signed-in user, unread (isread 0) and unsent (status 0); pid keeps the
     * draftId given and type the draftType, the keys that the draft updates and deletes look for.
     */
    public MyDraftEntity(String title, String content, String tag, String location, int lx, String gid, String fid, Date time,
                         String typeId, int isFlag, int isLocation, Long draftId, int isxn, String priceMin, String priceMax,
                         String pw, boolean isHaitao, boolean isOriginal, List<PathItem> pathLists, int draftType) {
        // The uid is read when the draft is built, so a draft made before a sign-in or an account
        // switch keeps the uid current then; appending the empty string gives its text, e.g. 123
        // becomes "123".
        this.uid = UserDataUtils.getInstance().getUid() + "";
        this.title = title;
        this.content = content;
        this.tag = tag;
        this.location = location;
        this.lx = lx;
        this.gid = gid;
        this.fid = fid;
        this.time = time;
        this.typeId = typeId;
        this.isFlag = isFlag;
        this.isLocation = isLocation;
        // draftId goes into pid, not id, so the database still assigns id on insert; a null
        // draftId leaves pid null.
        this.pid = draftId;
        this.isxn = isxn;
        this.priceMin = priceMin;
        this.priceMax = priceMax;
        this.pw = pw;
        this.isHaitao = isHaitao;
        this.isOriginal = isOriginal;
        // The list is kept by reference, not copied, so later changes to the caller's list show in
        // this draft.
        this.pathLists = pathLists;
        this.type = draftType;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public Long getPid() {
        return pid;
    }

    public void setPid(Long pid) {
        this.pid = pid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getIsread() {
        return isread;
    }

    public void setIsread(int isread) {
        this.isread = isread;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public int getLx() {
        return lx;
    }

    public void setLx(int lx) {
        this.lx = lx;
    }

    public String getGid() {
        return gid;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public String getFid() {
        return fid;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public Date getTime() {
        return time;
    }

    public void setTime(Date time) {
        this.time = time;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public int getIsFlag() {
        return isFlag;
    }

    public void setIsFlag(int isFlag) {
        this.isFlag = isFlag;
    }

    public int getIsLocation() {
        return isLocation;
    }

    public void setIsLocation(int isLocation) {
        this.isLocation = isLocation;
    }

    public int getIsxn() {
        return isxn;
    }

    public void setIsxn(int isxn) {
        this.isxn = isxn;
    }

    public String getPriceMin() {
        return priceMin;
    }

    public void setPriceMin(String priceMin) {
        this.priceMin = priceMin;
    }

    public String getPriceMax() {
        return priceMax;
    }

    public void setPriceMax(String priceMax) {
        this.priceMax = priceMax;
    }

    public String getPw() {
        return pw;
    }

    public void setPw(String pw) {
        this.pw = pw;
    }

    public boolean getIsHaitao() {
        return isHaitao;
    }

    public void setIsHaitao(boolean isHaitao) {
        this.isHaitao = isHaitao;
    }

    public boolean getIsOriginal() {
        return isOriginal;
    }

    public void setIsOriginal(boolean isOriginal) {
        this.isOriginal = isOriginal;
    }

    public List<PathItem> getPathLists() {
        return pathLists;
    }

    public void setPathLists(List<PathItem> pathLists) {
        this.pathLists = pathLists;
    }

    /** Stores the draft's paths as one text column, a path a line. */
    public static class PathListConverter implements PropertyConverter<List<PathItem>, String> {
        /**
         * Splits the column on newlines and makes a PathItem of each non-empty piece. String.split
         * already drops trailing empty pieces, so the isEmpty test catches the rest: "" splits to
         * one empty string, giving an empty list, and "a\n\nb" has an empty middle piece, giving
         * [a, b].
         */
        @Override
        public List<PathItem> convertToEntityProperty(String databaseValue) {
            List<PathItem> list = new ArrayList<>();
            for (String path : databaseValue.split("\n")) {
                if (!path.isEmpty()) {
                    list.add(new PathItem(path));
                }
            }
            return list;
        }

        /**
         * Writes each path followed by a newline, so paths a and b become "a\nb\n" and an empty
         * list becomes "". Paths must hold no newline: one that does is read back as two items.
         */
        @Override
        public String convertToDatabaseValue(List<PathItem> entityProperty) {
            StringBuilder builder = new StringBuilder();
            for (PathItem item : entityProperty) {
                builder.append(item.getPath()).append('\n');
            }
            return builder.toString();
        }
    }
}
