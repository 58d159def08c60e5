package com.dorvoria.forum.base;

/**
 * A fragment that loads its data once: when it is first shown (lazy, the default), or as soon as
 * its view is made (setLazyLoad(false)).
 */
public abstract class BaseLazyFragment extends BaseFragment {

    private boolean lazyLoad = true;
    private boolean loaded;

    /** Loads the fragment's data; called once. */
    protected abstract void loadData();

    public void setLazyLoad(boolean lazyLoad) {
        this.lazyLoad = lazyLoad;
    }

    @Override
    public void onViewCreated(android.view.View view, android.os.Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!lazyLoad) {
            loadOnce();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        loadOnce();
    }

    private void loadOnce() {
        if (!loaded) {
            loaded = true;
            loadData();
        }
    }
}
