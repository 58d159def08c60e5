/*
 * Builds and attaches the view tree that hosts a web view: a WebParentLayout holding the web view,
 * an error layout, a load layout and an optional progress indicator. Settings flow from Builder
 * through its static getters into the fields. The constructor calls show() at once, so build()
 * both creates the views and attaches them, either as the activity's content view or inside a
 * given container. The error and load layouts are created up front and hidden, and the
 * WebUiController is bound to the parent layout.
 */
package web.ui;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.valvoza.shop.webcore.R;
import com.valvoza.shop.webcore.core.uicontroller.BaseIndicatorView;
import com.valvoza.shop.webcore.core.uicontroller.WebParentLayout;
import com.valvoza.shop.webcore.core.uicontroller.WebProgressIndicatorView;
import com.valvoza.shop.webcore.core.webview.CustomAndroidWebView;
import com.valvoza.shop.webcore.core.webview.ICustomWebView;

import web.shell.core.kit.base.util.UiUtils;

import java.lang.ref.WeakReference;

public class WebPageLayout implements WebLayoutMarker {

    /**
     * Optional container; when it is null, show() replaces the activity's content view instead.
     */
    public ViewGroup mParentView;
    /**
     * Set by show() to the WebParentLayout that createLayout returns.
     */
    public FrameLayout mRootLayoutView;
    public WeakReference<Activity> activityRef;
    public ICustomWebView mWebView;
    /**
     * The view returned by the web view's getAgentWebView; when it is null, createWebView makes a
     * new CustomAndroidWebView.
     */
    public View mAgentView;
    public WebUiController controller;
    /**
     * Passed to addView only when attaching into mParentView.
     */
    public ViewGroup.LayoutParams layoutParams;
    // indicator部分
    public WebProgressCallback indicator;

    public boolean showIndicator;              // 是否显示进度指示器

    /**
     * -1 marks the int color as unset; the builder's default of 0 counts as a set color.
     */
    @ColorInt
    public int mIndicatorColor;                 // 进度指示器的颜色
    public String mIndicatorColorString;        // 使用字符串指定的进度指示器的颜色

    /**
     * In dp; only values above 0 override the indicator's own layout params.
     */
    public int mIndicatorHeight;               // 指示器的高度

    public boolean useCustomIndicator;         // 是否使用自定义指示器

    public BaseIndicatorView customIndicator;  // 自定义的进度指示器（需要继承{@link BaseIndicatorView})

    // error page部分
    public View errorView;                     // 错误页

    @LayoutRes
    public int mErrorLayoutRes = 0;            // 错误页布局

    @IdRes
    public int mErrorRetryId = 0;              // 错误页重试id

    // load page部分
    public View loadView;                      // 加载页面

    @LayoutRes
    public int loadLayoutRes = 0;  // 加载页布局

    /**
     * Child index used when adding into mParentView, where -1 appends at the end. The builder's
     * default is 0, so without setIndex(-1) the layout is inserted as the first child.
     */
    public int insertIndex;

    /**
     * Copies every builder setting, derives mAgentView, and then attaches the layout through
     * show(), so construction needs a live activity.
     */
    public WebPageLayout(Builder builder) {
        this.mWebView = Builder.getWebView(builder);
        this.mParentView = Builder.getContainer(builder);
        this.insertIndex = Builder.getIndex(builder);
        this.activityRef = new WeakReference<>(Builder.getActivity(builder));
        this.errorView = Builder.getErrorView(builder);
        this.loadView = Builder.getLoadView(builder);
        this.mIndicatorColor = Builder.getIndicatorColor(builder);
        this.mIndicatorColorString = Builder.getIndicatorColorString(builder);
        this.mIndicatorHeight = Builder.getIndicatorHeight(builder);
        this.layoutParams = Builder.getLayoutParams(builder);
        this.mErrorLayoutRes = Builder.getErrorLayoutRes(builder);
        this.mErrorRetryId = Builder.getErrorRetryId(builder);
        this.loadLayoutRes = Builder.getLoadLayoutRes(builder);
        this.showIndicator = Builder.isEnableIndicator(builder);
        this.useCustomIndicator = Builder.isUseCustomIndicator(builder);
        this.customIndicator = Builder.getCustomIndicator(builder);
        this.controller = Builder.getController(builder);

        if (this.mWebView != null) {
            this.mAgentView = this.mWebView.getAgentWebView();
        }
        // the auto-show flag is read but the layout is always shown
        Builder.isAutoShow(builder);
        show();
    }

    public FrameLayout getRootLayout() {
        return mRootLayoutView;

    }

    public WebLayoutMarker show() {
        // Throws NullPointerException when the activity reference is missing or cleared. Each call
        // builds a new layout tree and attaches it.
        if (this.activityRef == null || this.activityRef.get() == null) {
            throw new NullPointerException("mActivity most not to be null!");
        }

        if (mParentView == null) {
            View viewLayout = createLayout();
            mRootLayoutView = (FrameLayout) viewLayout;
            // setContentView runs on the activity that UiUtils.getHostActivity returns for the
            // stored one, replacing its current content.
            UiUtils.getHostActivity(activityRef.get()).setContentView(viewLayout);
        } else {
            View viewLayout = createLayout();
            mRootLayoutView = (FrameLayout) viewLayout;
            // With insertIndex 2, for example, the layout becomes the container's third child.
            if (insertIndex != -1) {
                mParentView.addView(viewLayout, insertIndex, layoutParams);
            } else {
                mParentView.addView(viewLayout, layoutParams);
            }
        }
        return this;
    }

    public WebProgressCallback getIndicator() {
        return indicator;
    }

    /**
     * The web view is added before the indicator, so in this FrameLayout the indicator draws on
     * top of the page. The error and load layouts are configured, created and hidden in between.
     */
    public final FrameLayout createLayout() {
        WebParentLayout mParentLayout = new WebParentLayout(activityRef.get());
        mParentLayout.bindController(this.controller);
        mParentLayout.setBackgroundColor(Color.WHITE);
        mParentLayout.setId(R.id.web_parent_layout);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        mParentLayout.addView(createWebView(), params);
        // bindWebView receives the ICustomWebView wrapper, while the view added above is its agent
        // view or a new CustomAndroidWebView.
        mParentLayout.bindWebView(mWebView);
        // A supplied error view is handed over first. In every case the error layout is then
        // created from the settings and hidden, so the page opens without it showing.
        if (errorView != null)
            mParentLayout.setErrorView(errorView);

        mParentLayout.setErrorLayoutRes(mErrorLayoutRes, mErrorRetryId);
        mParentLayout.createErrorLayout();
        mParentLayout.hideErrorLayout();
        // Load handling follows the same pattern: an optional view, then the resource, then create
        // and hide.
        if (loadView != null) {
            mParentLayout.setLoadView(loadView);
        }

        mParentLayout.setLoadLayoutRes(loadLayoutRes);
        mParentLayout.createLoadLayout();
        mParentLayout.hideLoadLayout();
        // The indicator is added only when enabled. With useCustomIndicator set, the default
        // indicator is never created, even if customIndicator is null.
        if (showIndicator) {
            if (!useCustomIndicator) {
                WebProgressIndicatorView defaultIndicator = new WebProgressIndicatorView(activityRef.get());
                FrameLayout.LayoutParams indicatorLayoutParams;
                // A positive dp height is converted through UiUtils.dp2px, with width
                // WRAP_CONTENT; zero or a negative value keeps the indicator's own params.
                if (mIndicatorHeight > 0) {
                    indicatorLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, UiUtils.dp2px(activityRef.get(), this.mIndicatorHeight));
                } else {
                    indicatorLayoutParams = defaultIndicator.getIndicatorLayoutParams();
                }
                // The int color wins unless it is -1. Only then is a non-empty color string
                // applied; otherwise the indicator keeps its own color.
                if (mIndicatorColor != -1) {
                    defaultIndicator.setIndicatorColor(mIndicatorColor);
                } else if (!TextUtils.isEmpty(mIndicatorColorString)) {
                    defaultIndicator.setIndicatorColor(mIndicatorColorString);
                }
                // Top gravity pins the indicator to the top edge of the parent layout.
                indicatorLayoutParams.gravity = Gravity.TOP;
                indicator = defaultIndicator;
                mParentLayout.addView(defaultIndicator, indicatorLayoutParams);
                // Starts GONE, taking no space until something makes it visible.
                defaultIndicator.setVisibility(View.GONE);
            } else {
                // The custom indicator supplies its own layout params and also starts hidden; if
                // it is null, nothing is added and indicator remains null.
                if (customIndicator != null) {
                    mParentLayout.addView(customIndicator, customIndicator.getIndicatorLayoutParams());
                    indicator = customIndicator;
                    customIndicator.setVisibility(View.GONE);
                }
            }
        }

        return mParentLayout;
    }

    /**
     * A supplied web view's agent view is attached directly; otherwise a fresh
     * CustomAndroidWebView is created on each call.
     */
    public final View createWebView() {
        View webView = null;
        if (mAgentView == null) {
            webView = new CustomAndroidWebView(activityRef.get());
        } else {
            webView = mAgentView;
        }
        return webView;
    }

    /**
     * A mutable settings holder whose fields start at Java defaults: false, 0 or null. build()
     * constructs the WebPageLayout, which copies these fields and attaches its views immediately.
     */
    public static class Builder {

        public boolean autoShow;

        public ViewGroup container;
        public int index;
        public Activity activity;
        public boolean enableIndicator;

        // indicator的颜色部分
        @ColorInt
        public int indicatorColor;
        public String indicatorColorString;
        public int indicatorHeight;
        public boolean useCustomIndicator;
        public BaseIndicatorView customIndicator;

        // 错误页部分
        public View errorView;
        @LayoutRes
        public int errorLayoutRes;
        @IdRes
        public int errorRetryId;

        // 加载页部分
        public View loadView;
        @LayoutRes
        public int loadLayoutRes;

        public ICustomWebView webView;

        public ViewGroup.LayoutParams layoutParams;

        public WebUiController controller;

        /**
         * The WebPageLayout constructor uses these static getters to read each setting; each
         * returns the field unchanged.
         */
        public static int getIndicatorHeight(Builder builder) {
            return builder.indicatorHeight;
        }

        public static ViewGroup.LayoutParams getLayoutParams(Builder builder) {
            return builder.layoutParams;
        }

        public static int getErrorLayoutRes(Builder builder) {
            return builder.errorLayoutRes;
        }

        public static int getErrorRetryId(Builder builder) {
            return builder.errorRetryId;
        }

        public static int getLoadLayoutRes(Builder builder) {
            return builder.loadLayoutRes;
        }

        public static boolean isEnableIndicator(Builder builder) {
            return builder.enableIndicator;
        }

        public static boolean isUseCustomIndicator(Builder builder) {
            return builder.useCustomIndicator;
        }

        public static BaseIndicatorView getCustomIndicator(Builder builder) {
            return builder.customIndicator;
        }

        public static WebUiController getController(Builder builder) {
            return builder.controller;
        }

        public static boolean isAutoShow(Builder builder) {
            return builder.autoShow;
        }

        public static ICustomWebView getWebView(Builder builder) {
            return builder.webView;
        }

        public static ViewGroup getContainer(Builder builder) {
            return builder.container;
        }

        public static int getIndex(Builder builder) {
            return builder.index;
        }

        public static Activity getActivity(Builder builder) {
            return builder.activity;
        }

        public static View getErrorView(Builder builder) {
            return builder.errorView;
        }

        public static View getLoadView(Builder builder) {
            return builder.loadView;
        }

        public static int getIndicatorColor(Builder builder) {
            return builder.indicatorColor;
        }

        public static String getIndicatorColorString(Builder builder) {
            return builder.indicatorColorString;
        }

        public Builder setErrorLayout(int errorLayout) {
            this.errorLayoutRes = errorLayout;
            return this;
        }

        public Builder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder setErrorView(View errorView) {
            this.errorView = errorView;
            return this;
        }

        public Builder setLayoutParams(ViewGroup.LayoutParams layoutParams) {
            this.layoutParams = layoutParams;
            return this;
        }

        /**
         * Without a container, the layout becomes the activity's content view, replacing whatever
         * was shown there.
         */
        public Builder setContainer(ViewGroup container) {
            this.container = container;
            return this;
        }

        public Builder setCustomIndicator(BaseIndicatorView customIndicator) {
            this.customIndicator = customIndicator;
            return this;
        }

        public Builder setController(WebUiController controller) {
            this.controller = controller;
            return this;
        }

        public Builder setWebView(ICustomWebView webView) {
            this.webView = webView;
            return this;
        }

        /**
         * Reaches the indicator only when indicatorColor is also set to -1.
         */
        public Builder setIndicatorColorString(@NonNull String indicatorColorString) {
            this.indicatorColorString = indicatorColorString;
            return this;
        }

        public Builder setUseCustomIndicator(boolean useCustomIndicator) {
            this.useCustomIndicator = useCustomIndicator;
            return this;
        }

        /**
         * Building attaches views during construction, so the activity and any container must be
         * set before this call.
         */
        public WebPageLayout build() {
            return new WebPageLayout(this);
        }

        public Builder setErrorRetryId(int errorRetryId) {
            this.errorRetryId = errorRetryId;
            return this;
        }

        public Builder setLoadView(View loadView) {
            this.loadView = loadView;
            return this;
        }

        /**
         * Off by default, in which case no indicator view is created and getIndicator returns
         * null.
         */
        public Builder setEnableIndicator(boolean enableIndicator) {
            this.enableIndicator = enableIndicator;
            return this;
        }

        public Builder setLoadLayoutRes(int loadLayout) {
            this.loadLayoutRes = loadLayout;
            return this;
        }

        public Builder setIndex(int index) {
            this.index = index;
            return this;
        }

        public Builder setIndicatorColor(@ColorInt int indicatorColor) {
            this.indicatorColor = indicatorColor;
            return this;
        }

        /**
         * In dp; the default of 0 keeps the indicator's own height.
         */
        public Builder setIndicatorHeight(int indicatorHeight) {
            this.indicatorHeight = indicatorHeight;
            return this;
        }
    }

}
