package com.dorvoria.forum.base.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.binding.ActivityValvoZaTongBinding;
import com.binding.xiaoetong.ValvoZaViewModel;
import com.dorvoria.forum.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import lib.bind.click.ClickProxy;

@RunWith(RobolectricTestRunner.class)
public class BaseBindingActivityTest {

    /** The H5 shop screen's binding half, as ValvoZaTongActivity sets it up. */
    public static class ShopScreen extends BaseBindingActivity<ActivityValvoZaTongBinding, ValvoZaViewModel> {
        int backs;

        @Override
        public int initVariableId() {
            return 4;
        }

        @Override
        public int getLayoutId() {
            return R.layout.activity_xiao_e_tong;
        }

        @Override
        public void initData(Bundle savedInstanceState) {
            getBinding().setClickProxy(new ClickProxy(this));
        }

        @Override
        public boolean closeSlideBack() {
            return false;
        }

        public void clickBack() {
            backs++;
        }

        public void clickClose() {
            finish();
        }
    }

    @Test
    public void aBindingScreenGetsItsLayoutsBindingViewModelAndClicks() {
        ShopScreen screen = Robolectric.buildActivity(ShopScreen.class).setup().get();
        ActivityValvoZaTongBinding binding = screen.getBinding();
        assertSame(screen.findViewById(R.id.fl_container), binding.flContainer);
        assertSame(screen.getViewModel(), binding.viewModel);
        assertSame(screen, binding.getLifecycleOwner());

        screen.findViewById(R.id.tv_back).performClick();
        assertEquals(1, screen.backs);
        screen.findViewById(R.id.tv_close).performClick();
        assertTrue(screen.isFinishing());
    }
}
