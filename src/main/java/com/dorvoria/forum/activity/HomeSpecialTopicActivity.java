/*
 * Hosts one special topic page: it reads the topic id and the back behaviour from the launching
 * intent, then places HomeSpecialTopicFragment in fl_content. It registers on the application bus
 * in onCreateContent and unregisters in onDestroy. In between, onEvent takes a
 * SpecialTopicInfoEvent to set the toolbar title and, when share data is present, reveal and wire
 * the share button.
 */
package com.dorvoria.forum.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.dorvoria.forum.MyApplication;
import com.dorvoria.forum.R;
import com.dorvoria.forum.base.BaseActivity;
import com.dorvoria.forum.base.BaseLazyFragment;
import com.dorvoria.forum.entity.forum.ForumPlateShareEntity;
import com.dorvoria.forum.entity.infoflowmodule.base.ModuleDataEntity;
import com.dorvoria.forum.entity.webview.LocalShareEntity;
import com.dorvoria.forum.entity.webview.ShareEntity;
import com.dorvoria.forum.fragment.home.HomeSpecialTopicFragment;

import lib.app.core.event.SpecialTopicInfoEvent;
import lib.app.common.widget.share.ShareDialog;

public class HomeSpecialTopicActivity extends BaseActivity {

    public Toolbar toolbar;
    public RelativeLayout shareButton;
    public TextView titleView;
    public ShareDialog shareHelper;
    /**
     * Topic id; 0 when the intent gives none or the sid query value can't be parsed.
     */
    public int specialId;
    public boolean goToMain = false;

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_home_special_topic);
        MyApplication.getBus().register(this);
        if(getIntent() != null) {
            goToMain = getIntent().getBooleanExtra("isGoToMain",false);
            if (Intent.ACTION_VIEW.equals(getIntent().getAction())) {
                if (isTaskRoot()) {
                    goToMain=true;
                } else {
                    goToMain=false;
                }
                Uri uri = getIntent().getData();
                if(uri != null) {
                    try {
                        // A query of sid=42 gives 42; a missing sid makes parseInt receive null
                        // and throw, which is caught and leaves specialId at 0.
                        specialId = Integer.parseInt(uri.getQueryParameter("sid"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                // Launches other than ACTION_VIEW read sid as an int extra, defaulting to 0.
                specialId = getIntent().getIntExtra("sid",0);
            }

        }
        // Runs after the intent is read, since the fragment needs specialId and the slide-back and
        // toolbar setup need goToMain.
        initFragment();
    }

    @Override
    public void onInitFinished() {

    }

    @Override
    public void onBackPressed(){
        if (goToMain) {
            backToMain();
        } else {
            finish();
        }
    }

    public final void initFragment(){
        setSlidrCanBackIsGoMain(goToMain, R.id.home_special_topicLayout);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        shareButton = (RelativeLayout) findViewById(R.id.rl_share);
        titleView = (TextView) findViewById(R.id.tv_toolbar_title);
        initToolbar(toolbar,"专题",goToMain);
        setUniversalTitle(titleView);
        // Hidden until an event arrives with share data; INVISIBLE keeps the button's space in the
        // toolbar.
        shareButton.setVisibility(View.INVISIBLE);
        BaseLazyFragment fragment = HomeSpecialTopicFragment.newInstance(0, 0,specialId, false);
        fragment.setLazyLoad(false);
        loadRootFragment(R.id.fl_content, fragment);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MyApplication.getBus().unregister(this);
    }

    public void onEvent(SpecialTopicInfoEvent mEvent){
        ModuleDataEntity.DataEntity.ExtEntity.InfoBean info = mEvent.getExt().getInfo();
        ForumPlateShareEntity share = mEvent.getExt().getShare();
        // A null or empty name keeps the current title.
        if(!TextUtils.isEmpty(info.getName())) {
            setToolbarTitle(toolbar,info.getName());
        }

        // Without share data the button is left as it was, so a listener set by an earlier event
        // stays in place.
        if(share != null) {
            shareButton.setVisibility(View.VISIBLE);
            shareButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is built on the first tap and reused for later ones.
                    if(shareHelper == null){
                        ShareDialog.Builder shareBuilder = new ShareDialog.Builder(mContext, 5);
                        shareHelper = shareBuilder.build();
                    }
                    int share_directly = share.getDirect();
                    // specialId+"" passes the id as text, so 42 becomes "42"; the direct flag
                    // comes from share.getDirect().
                    ShareEntity shareEntity = new ShareEntity(specialId+"", share.getTitle(), share.getUrl(), share.getDesc(), share.getImg(), 5,0,0,1,share_directly);
                    LocalShareEntity localShareEntity=new LocalShareEntity(share.getUrl(),null);
                    shareHelper.show(shareEntity,localShareEntity,null);
                }
            });
        }
    }




}
