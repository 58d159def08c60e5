/*
 * Robolectric tests for the data-binding base classes. One test runs an activity subclass through
 * setup and checks that its layout's binding holds the views, the view model, the lifecycle owner
 * and the click wiring. The other adds a binding fragment to a plain host activity and takes it
 * through a back-stack replace and a pop. Both nested subclasses inflate the same layout, so one
 * generated binding type serves the activity and the fragment.
 */
package com.dorvoria.forum.base.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;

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

    /** The same layout as a binding fragment's view. */
    public static class ShopPart extends BaseBindingFragment<ActivityValvoZaTongBinding, ValvoZaViewModel> {
        @Override
        public int initVariableId() {
            return 4;
        }

        @Override
        public int getLayoutID() {
            return R.layout.activity_xiao_e_tong;
        }
    }

    @Test
    public void aBindingFragmentsBindingFollowsItsViewThroughTheBackStack() {
        FragmentManager fragments = Robolectric.buildActivity(FragmentActivity.class).setup().get().getSupportFragmentManager();
        ShopPart part = new ShopPart();
        fragments.beginTransaction().add(android.R.id.content, part).commitNow();
        ActivityValvoZaTongBinding first = part.getBinding();
        // Uses commit followed by executePendingTransactions rather than commitNow, because
        // FragmentManager refuses commitNow for a transaction that is added to the back stack.
        fragments.beginTransaction().replace(android.R.id.content, new Fragment()).addToBackStack(null).commit();
        fragments.executePendingTransactions();
        // A replace with a back-stack entry destroys the part's view but keeps the fragment, so
        // the first binding's lifecycle owner must reach DESTROYED.
        assertEquals(Lifecycle.State.DESTROYED, first.getLifecycleOwner().getLifecycle().getCurrentState());

        fragments.popBackStackImmediate();
        // After the pop the view is created again, and getBinding must hand back a binding owned
        // by the new view lifecycle owner, not the stale one.
        assertSame(part.getViewLifecycleOwner(), part.getBinding().getLifecycleOwner());
    }

    @Test
    public void aBindingScreenGetsItsLayoutsBindingViewModelAndClicks() {
        ShopScreen screen = Robolectric.buildActivity(ShopScreen.class).setup().get();
        ActivityValvoZaTongBinding binding = screen.getBinding();
        assertSame(screen.findViewById(R.id.fl_container), binding.flContainer);
        assertSame(screen.getViewModel(), binding.viewModel);
        assertSame(screen, binding.getLifecycleOwner());

        // Clicks go through the ClickProxy set in initData: one back click moves backs to 1, and
        // the close click finishes the activity.
        screen.findViewById(R.id.tv_back).performClick();
        assertEquals(1, screen.backs);
        screen.findViewById(R.id.tv_close).performClick();
        assertTrue(screen.isFinishing());
    }
}
