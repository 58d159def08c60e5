/*
 * Steps through the names in start_guide_normal, showing one image at a time with page as the
 * index. The button either advances page or, on the last page, opens MainTabActivity. The array
 * needs at least one name, since page 0 is shown as soon as init runs.
 */
package com.dorvoria.forum.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.dorvoria.forum.MainTabActivity;
import com.dorvoria.forum.R;
import com.dorvoria.forum.base.BaseActivity;
import com.qianfanyun.skinlibrary.ConfigProvider;
import com.qianfanyun.skinlibrary.resource.ResourcesHelper;

/**
 * The guide shown once after install: the config's guide images (start_guide_normal) one by one,
 * then the main screen.
 */
public class GuideActivity extends BaseActivity {

    private String[] guides;
    private int page;

    @Override
    protected void configureBase() {
        setIsShowLoadingView(false);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_guide);
        guides = ConfigProvider.getInstance(this).getOldConfig().getBase_setting().getApp_guide_img().getStart_guide_normal();
        findViewById(R.id.btn_guide).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With three names, taps on pages 0 and 1 advance, and the tap on page 2 leaves
                // the guide.
                if (page + 1 < guides.length) {
                    page++;
                    showPage();
                } else {
                    startActivity(new Intent(GuideActivity.this, MainTabActivity.class));
                    // Finishing takes the guide off the back stack, so Back from the main screen
                    // does not return to it.
                    finish();
                }
            }
        });
        showPage();
    }

    private void showPage() {
        ((ImageView) findViewById(R.id.iv_guide)).setImageDrawable(ResourcesHelper.getMipmapDrawableByEntryName(this, guides[page]));
        ((Button) findViewById(R.id.btn_guide)).setText(page + 1 < guides.length ? R.string.guide_next : R.string.guide_enter);
    }
}
