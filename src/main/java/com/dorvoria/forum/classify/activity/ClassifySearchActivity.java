package com.dorvoria.forum.classify.activity;

import com.dorvoria.forum.base.BaseActivity;

/** The search of the classified information ("search_from": where it was opened; 0 the classify home). */
public class ClassifySearchActivity extends BaseActivity {
}
