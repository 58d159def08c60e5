package com.binding.xiaoetong;

import androidx.lifecycle.MutableLiveData;

import com.dorvoria.forum.base.databinding.BaseViewModel;

/**
 * The H5 shop screen's state: the address the page is at.
 */
public class ValvoZaViewModel extends BaseViewModel {

    private final MutableLiveData<String> url = new MutableLiveData<>();

    public MutableLiveData<String> getUrl() {
        return url;
    }
}
