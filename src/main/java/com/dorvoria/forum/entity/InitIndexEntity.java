/*
 * Holds a set of server settings as plain values: text fields, int fields, two string lists and a
 * list of QfAdEntity ads. Each has its own getter and setter, and neither checks nor converts
 * anything. No field depends on another, so setters can run in any order and any number of times.
 * Unset fields keep Java's defaults, 0 for ints and null for text, lists and forbid_video, so a
 * reader has to handle null before using text or a list. The lists are shared by reference, not
 * copied.
 */
package com.dorvoria.forum.entity;

import java.util.List;

/**
 * The server's settings (init/index), as AppSettings keeps them.
 */
public class InitIndexEntity {

    /** The video ban settings; nothing reads their fields. */
    public static class ForbidVideoBean {
    }

    /**
     * ForbidVideoBean declares no fields, so the only thing a caller can learn from it is whether
     * it is null.
     */
    private ForbidVideoBean forbid_video;
    /**
     * Text, not a number: a caller that computes with it must parse it and handle null or text
     * that isn't numeric.
     */
    private String forum_compress_rate;
    private String gold_name;
    private String gold_url;
    /**
     * A list of host strings; null when never set.
     */
    private List<String> hijack_hosts;
    /**
     * This int, like each int field in the class, reads 0 when never set, so a missing value and
     * an explicit 0 cannot be told apart.
     */
    private int in_review;
    private int information_is_show_call;
    private int is_open_rename;
    private int open_reward;
    private int open_buy_gold;
    private int open_national;
    private int open_pay;
    private int open_phone_reg;
    private int open_site;
    /**
     * Text fields such as this one keep whatever was set, unchecked, null included.
     */
    private String red_package_rank_url;
    private String rename_card_url;
    private String retrieve_password_tip;
    private String search_url;
    private int self_select;
    private int setting_mode;
    private String share_word;
    /**
     * Each element is a full QfAdEntity with its own media list and timing fields; the list itself
     * is null when never set.
     */
    private List<QfAdEntity> share_layer_top_ad;
    private String share_host;
    /**
     * Also text, with the same need to be parsed as forum_compress_rate.
     */
    private String side_compress_rate;
    /**
     * An id held in an int, so it cannot hold a value above 2147483647.
     */
    private int admin_uid;
    /**
     * start_ad_show_again and start_ad_show_again_time are separate fields; nothing here checks
     * one against the other or keeps them in step.
     */
    private int start_ad_show_again;
    private String admin_easemob_account;
    /**
     * No unit is stated in the class for this int.
     */
    private int start_ad_show_again_time;
    private String admin_icon;
    /**
     * A plain int; the class enforces no minimum or maximum, so a negative value is stored as
     * given.
     */
    private int tag_limit;
    private String admin_username;
    /**
     * A second string list, null when never set and stored by reference like hijack_hosts.
     */
    private List<String> allow_domain;
    private int title_must;
    private int umeng_login_num;
    /**
     * As with tag_limit, no bound is enforced on this int.
     */
    private int bbs_upload_num;
    private String bbs_post_tip;
    private String wallet_notice_url;
    private int chat_group_create;
    private String close_site_tip;
    private int create_side_need_tag;
    private int open_radar;
    private String img_referer;
    private int default_feedback_direct;
    /**
     * default_fid, default_fid_issort, default_fid_type and default_fname are four independent
     * fields; setting one neither changes nor checks the others.
     */
    private int default_fid;
    private int default_fid_issort;
    private int default_fid_type;
    private String default_fname;
    /**
     * The two default_national fields are text and set separately, so one may be null while the
     * other is not.
     */
    private String default_national_country;
    private String default_national_prefix;

    /**
     * Returns the stored object itself, or null if none was set.
     */
    public ForbidVideoBean getForbid_video() {
        return forbid_video;
    }

    public void setForbid_video(ForbidVideoBean forbid_video) {
        this.forbid_video = forbid_video;
    }

    /**
     * Returns the raw text; no parsing happens here.
     */
    public String getForum_compress_rate() {
        return forum_compress_rate;
    }

    public void setForum_compress_rate(String forum_compress_rate) {
        this.forum_compress_rate = forum_compress_rate;
    }

    public String getGold_name() {
        return gold_name;
    }

    public void setGold_name(String gold_name) {
        this.gold_name = gold_name;
    }

    public String getGold_url() {
        return gold_url;
    }

    public void setGold_url(String gold_url) {
        this.gold_url = gold_url;
    }

    /**
     * Returns the stored list itself, not a copy, so adding to or removing from it changes what
     * later calls see.
     */
    public List<String> getHijack_hosts() {
        return hijack_hosts;
    }

    /**
     * Stores the given list without copying it; later changes the caller makes to that list show
     * up here too.
     */
    public void setHijack_hosts(List<String> hijack_hosts) {
        this.hijack_hosts = hijack_hosts;
    }

    public int getIn_review() {
        return in_review;
    }

    /**
     * Accepts any int, negative included; no setter in this class validates its argument.
     */
    public void setIn_review(int in_review) {
        this.in_review = in_review;
    }

    public int getInformation_is_show_call() {
        return information_is_show_call;
    }

    public void setInformation_is_show_call(int information_is_show_call) {
        this.information_is_show_call = information_is_show_call;
    }

    public int getIs_open_rename() {
        return is_open_rename;
    }

    public void setIs_open_rename(int is_open_rename) {
        this.is_open_rename = is_open_rename;
    }

    public int getOpen_reward() {
        return open_reward;
    }

    public void setOpen_reward(int open_reward) {
        this.open_reward = open_reward;
    }

    public int getOpen_buy_gold() {
        return open_buy_gold;
    }

    public void setOpen_buy_gold(int open_buy_gold) {
        this.open_buy_gold = open_buy_gold;
    }

    public int getOpen_national() {
        return open_national;
    }

    public void setOpen_national(int open_national) {
        this.open_national = open_national;
    }

    public int getOpen_pay() {
        return open_pay;
    }

    public void setOpen_pay(int open_pay) {
        this.open_pay = open_pay;
    }

    public int getOpen_phone_reg() {
        return open_phone_reg;
    }

    public void setOpen_phone_reg(int open_phone_reg) {
        this.open_phone_reg = open_phone_reg;
    }

    public int getOpen_site() {
        return open_site;
    }

    public void setOpen_site(int open_site) {
        this.open_site = open_site;
    }

    public String getRed_package_rank_url() {
        return red_package_rank_url;
    }

    public void setRed_package_rank_url(String red_package_rank_url) {
        this.red_package_rank_url = red_package_rank_url;
    }

    public String getRename_card_url() {
        return rename_card_url;
    }

    public void setRename_card_url(String rename_card_url) {
        this.rename_card_url = rename_card_url;
    }

    public String getRetrieve_password_tip() {
        return retrieve_password_tip;
    }

    public void setRetrieve_password_tip(String retrieve_password_tip) {
        this.retrieve_password_tip = retrieve_password_tip;
    }

    public String getSearch_url() {
        return search_url;
    }

    /**
     * Takes any string, null or empty included, with no format check.
     */
    public void setSearch_url(String search_url) {
        this.search_url = search_url;
    }

    public int getSelf_select() {
        return self_select;
    }

    public void setSelf_select(int self_select) {
        this.self_select = self_select;
    }

    public int getSetting_mode() {
        return setting_mode;
    }

    public void setSetting_mode(int setting_mode) {
        this.setting_mode = setting_mode;
    }

    public String getShare_word() {
        return share_word;
    }

    public void setShare_word(String share_word) {
        this.share_word = share_word;
    }

    /**
     * Hands out the stored list, so edits through it reach this object, as with hijack_hosts.
     */
    public List<QfAdEntity> getShare_layer_top_ad() {
        return share_layer_top_ad;
    }

    /**
     * Keeps the caller's list as it is; passing null clears it.
     */
    public void setShare_layer_top_ad(List<QfAdEntity> share_layer_top_ad) {
        this.share_layer_top_ad = share_layer_top_ad;
    }

    public String getShare_host() {
        return share_host;
    }

    public void setShare_host(String share_host) {
        this.share_host = share_host;
    }

    /**
     * Returns the raw text, which may be null.
     */
    public String getSide_compress_rate() {
        return side_compress_rate;
    }

    public void setSide_compress_rate(String side_compress_rate) {
        this.side_compress_rate = side_compress_rate;
    }

    /**
     * Returns the int as stored, 0 if never set.
     */
    public int getAdmin_uid() {
        return admin_uid;
    }

    public void setAdmin_uid(int admin_uid) {
        this.admin_uid = admin_uid;
    }

    public int getStart_ad_show_again() {
        return start_ad_show_again;
    }

    public void setStart_ad_show_again(int start_ad_show_again) {
        this.start_ad_show_again = start_ad_show_again;
    }

    public String getAdmin_easemob_account() {
        return admin_easemob_account;
    }

    public void setAdmin_easemob_account(String admin_easemob_account) {
        this.admin_easemob_account = admin_easemob_account;
    }

    /**
     * Returns the int as stored; a caller reads it alongside getStart_ad_show_again, which is kept
     * apart.
     */
    public int getStart_ad_show_again_time() {
        return start_ad_show_again_time;
    }

    public void setStart_ad_show_again_time(int start_ad_show_again_time) {
        this.start_ad_show_again_time = start_ad_show_again_time;
    }

    public String getAdmin_icon() {
        return admin_icon;
    }

    public void setAdmin_icon(String admin_icon) {
        this.admin_icon = admin_icon;
    }

    public int getTag_limit() {
        return tag_limit;
    }

    public void setTag_limit(int tag_limit) {
        this.tag_limit = tag_limit;
    }

    public String getAdmin_username() {
        return admin_username;
    }

    public void setAdmin_username(String admin_username) {
        this.admin_username = admin_username;
    }

    /**
     * Same sharing as getHijack_hosts: the caller gets the stored list.
     */
    public List<String> getAllow_domain() {
        return allow_domain;
    }

    /**
     * Stores the list by reference; null is accepted.
     */
    public void setAllow_domain(List<String> allow_domain) {
        this.allow_domain = allow_domain;
    }

    public int getTitle_must() {
        return title_must;
    }

    public void setTitle_must(int title_must) {
        this.title_must = title_must;
    }

    public int getUmeng_login_num() {
        return umeng_login_num;
    }

    public void setUmeng_login_num(int umeng_login_num) {
        this.umeng_login_num = umeng_login_num;
    }

    public int getBbs_upload_num() {
        return bbs_upload_num;
    }

    public void setBbs_upload_num(int bbs_upload_num) {
        this.bbs_upload_num = bbs_upload_num;
    }

    public String getBbs_post_tip() {
        return bbs_post_tip;
    }

    public void setBbs_post_tip(String bbs_post_tip) {
        this.bbs_post_tip = bbs_post_tip;
    }

    public String getWallet_notice_url() {
        return wallet_notice_url;
    }

    public void setWallet_notice_url(String wallet_notice_url) {
        this.wallet_notice_url = wallet_notice_url;
    }

    public int getChat_group_create() {
        return chat_group_create;
    }

    public void setChat_group_create(int chat_group_create) {
        this.chat_group_create = chat_group_create;
    }

    public String getClose_site_tip() {
        return close_site_tip;
    }

    public void setClose_site_tip(String close_site_tip) {
        this.close_site_tip = close_site_tip;
    }

    public int getCreate_side_need_tag() {
        return create_side_need_tag;
    }

    public void setCreate_side_need_tag(int create_side_need_tag) {
        this.create_side_need_tag = create_side_need_tag;
    }

    public int getOpen_radar() {
        return open_radar;
    }

    public void setOpen_radar(int open_radar) {
        this.open_radar = open_radar;
    }

    public String getImg_referer() {
        return img_referer;
    }

    /**
     * Stored unchanged, with no trimming or format check.
     */
    public void setImg_referer(String img_referer) {
        this.img_referer = img_referer;
    }

    public int getDefault_feedback_direct() {
        return default_feedback_direct;
    }

    public void setDefault_feedback_direct(int default_feedback_direct) {
        this.default_feedback_direct = default_feedback_direct;
    }

    public int getDefault_fid() {
        return default_fid;
    }

    public void setDefault_fid(int default_fid) {
        this.default_fid = default_fid;
    }

    public int getDefault_fid_issort() {
        return default_fid_issort;
    }

    public void setDefault_fid_issort(int default_fid_issort) {
        this.default_fid_issort = default_fid_issort;
    }

    public int getDefault_fid_type() {
        return default_fid_type;
    }

    public void setDefault_fid_type(int default_fid_type) {
        this.default_fid_type = default_fid_type;
    }

    /**
     * The text of default_fname is not tied to default_fid; a caller that changes one must set the
     * other itself.
     */
    public String getDefault_fname() {
        return default_fname;
    }

    public void setDefault_fname(String default_fname) {
        this.default_fname = default_fname;
    }

    public String getDefault_national_country() {
        return default_national_country;
    }

    public void setDefault_national_country(String default_national_country) {
        this.default_national_country = default_national_country;
    }

    public String getDefault_national_prefix() {
        return default_national_prefix;
    }

    public void setDefault_national_prefix(String default_national_prefix) {
        this.default_national_prefix = default_national_prefix;
    }
}
