package com.dorvoria.forum.activity;

import com.dorvoria.forum.base.BaseActivity;

/**
 * Placeholder so that StartActivity compiles while the real HomeActivityActivity
 * (src/main/java, still excluded) waits for the info-flow engine of issue 7: delete this file when
 * that one is joined.
 */
public class HomeActivityActivity extends BaseActivity {
}
