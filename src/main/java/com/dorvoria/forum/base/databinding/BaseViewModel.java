package com.dorvoria.forum.base.databinding;

import androidx.lifecycle.ViewModel;

/**
 * The view model of a binding screen; a screen without its own view model gets this one.
 */
public class BaseViewModel extends ViewModel {
}
