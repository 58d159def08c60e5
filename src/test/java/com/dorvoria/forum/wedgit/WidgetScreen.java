package com.dorvoria.forum.wedgit;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import org.robolectric.Robolectric;

import app.TestFresco;

/** A screen that shows one widget as its content, the way a screen of the app holds it. */
public class WidgetScreen extends AppCompatActivity {

    public static WidgetScreen start() {
        TestFresco.init();
        return Robolectric.buildActivity(WidgetScreen.class).setup().get();
    }

    public <V extends View> V show(V view, int width, int height) {
        setContentView(view, new ViewGroup.LayoutParams(width, height));
        getWindow().getDecorView().getViewRootImpl().dispatchAppVisibility(true);
        return view;
    }
}
