/*
 * Connects the screen's three buttons and its container, and accepts its view model as variable 4.
 * Each button's listener reads clickProxy only when tapped, so setClickProxy may come before or
 * after construction, and until it is set taps do nothing.
 */
package com.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.binding.xiaoetong.ValvoZaViewModel;
import com.dorvoria.forum.R;

import lib.bind.click.ClickProxy;

/**
 * The binding of activity_xiao_e_tong: back, close and share call the screen's clickBack,
 * clickClose and clickShare through its ClickProxy; variable 4 is the screen's view model.
 */
public class ActivityValvoZaTongBinding extends ViewDataBinding {

    public static final int VARIABLE_VIEW_MODEL = 4;

    public final FrameLayout flContainer;
    public ClickProxy clickProxy;
    public ValvoZaViewModel viewModel;

    public ActivityValvoZaTongBinding(View root) {
        super(root);
        flContainer = root.findViewById(R.id.fl_container);
        bindClick(root.findViewById(R.id.tv_back), "clickBack");
        bindClick(root.findViewById(R.id.tv_close), "clickClose");
        bindClick(root.findViewById(R.id.tv_share), "clickShare");
    }

    /**
     * The name is captured per view, so each listener forwards only its own string to
     * ClickProxy.call.
     */
    private void bindClick(View view, final String method) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickProxy != null) {
                    clickProxy.call(method);
                }
            }
        });
    }

    public void setClickProxy(ClickProxy clickProxy) {
        this.clickProxy = clickProxy;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Any other id is reported as unhandled by returning false, and viewModel keeps its old
        // value.
        if (variableId == VARIABLE_VIEW_MODEL) {
            viewModel = (ValvoZaViewModel) value;
            return true;
        }
        return false;
    }
}
