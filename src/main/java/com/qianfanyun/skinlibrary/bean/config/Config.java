package com.qianfanyun.skinlibrary.bean.config;

/**
 * The app's config: its base settings (colours, start screen, guide), other settings and the main
 * page's module (its floating publish entrance).
 */
public class Config {

    private BaseSetting base_setting = new BaseSetting();
    private OtherSetting other_setting = new OtherSetting();
    private Module module;

    public BaseSetting getBase_setting() {
        return base_setting;
    }

    public void setBase_setting(BaseSetting base_setting) {
        this.base_setting = base_setting;
    }

    public OtherSetting getOther_setting() {
        return other_setting;
    }

    public void setOther_setting(OtherSetting other_setting) {
        this.other_setting = other_setting;
    }

    public Module getModule() {
        return module;
    }

    public void setModule(Module module) {
        this.module = module;
    }
}
