/*
 * Mirrors one home column as a greenDAO row: its name, type, sort value, extra text and its top,
 * recommend and delete flags. Rows are kept one per col_id by the unique constraint below.
 */
package com.miterix.dbhelper.model;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Unique;

/**
 * A home column (tab) as the server gives it: topped, recommended or other.
 */
@Entity
public class ColumnEditEntity {

    @Id(autoincrement = true)
    private Long id;
    /**
     * Unique: a second plain insert with a col_id already stored fails on the constraint, so
     * saving a known column needs an update or insertOrReplace.
     */
    @Unique
    private int col_id;
    private String col_name;
    /**
     * The raw type int as given; no value is checked here.
     */
    private int col_type;
    /**
     * Kept as given; this class does not order columns by it, whoever reads the rows does.
     */
    private int col_sort;
    private String col_extra;
    /**
     * is_top and is_recommend are ints, not booleans, so they keep whatever number is set rather
     * than only 0 or 1.
     */
    private int is_top;
    private int is_recommend;
    /**
     * A boolean, unlike the two flags above, and its getter is named is_delete() rather than
     * getIs_delete().
     */
    private boolean is_delete;

    public ColumnEditEntity() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getCol_id() {
        return col_id;
    }

    public void setCol_id(int col_id) {
        this.col_id = col_id;
    }

    public String getCol_name() {
        return col_name;
    }

    public void setCol_name(String col_name) {
        this.col_name = col_name;
    }

    public int getCol_type() {
        return col_type;
    }

    public void setCol_type(int col_type) {
        this.col_type = col_type;
    }

    public int getCol_sort() {
        return col_sort;
    }

    public void setCol_sort(int col_sort) {
        this.col_sort = col_sort;
    }

    public String getCol_extra() {
        return col_extra;
    }

    public void setCol_extra(String col_extra) {
        this.col_extra = col_extra;
    }

    public int getIs_top() {
        return is_top;
    }

    public void setIs_top(int is_top) {
        this.is_top = is_top;
    }

    public int getIs_recommend() {
        return is_recommend;
    }

    public void setIs_recommend(int is_recommend) {
        this.is_recommend = is_recommend;
    }

    public boolean is_delete() {
        return is_delete;
    }

    public void setIs_delete(boolean is_delete) {
        this.is_delete = is_delete;
    }
}
