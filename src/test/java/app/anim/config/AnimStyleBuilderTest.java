/*
 * Checks AnimStyleBuilder.build. Styles set on the builder come back with their values, and a
 * style put into the public outStyle field comes back as the same instance. A style left unset
 * comes back disabled with a default colour, and a later setColor doesn't enable it.
 */
package app.anim.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.dorvoria.forum.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AnimStyleBuilderTest {

    @Test
    public void buildGivesBackTheStylesSetAndDisabledDefaultsForTheRest() {
        Context context = RuntimeEnvironment.getApplication();
        // the resources come from aapt's table, with the ids that the code holds as numbers
        assertEquals(0x7f100060, R.string.app_name);
        assertEquals("Dorvoria", context.getString(R.string.app_name));
        int color = context.getColor(android.R.color.holo_blue_dark);

        // The three numbers after the colour come back as border width, corner radius and shadow
        // size, in that order.
        AnimStyleBuilder builder = new AnimStyleBuilder().setFocusStyle(color, 2, 4, 6).setPressedStyle(0xff00ff00, 1, 3, 5);
        AnimStyle out = new AnimStyle(0xff112233, 7, 8, 9);
        // outStyle is a field, so it is set directly rather than through a setter.
        builder.outStyle = out;
        AnimStyleSet set = builder.build();

        AnimStyle focus = set.getFocusStyle();
        assertTrue(focus.isEnabled());
        assertEquals(color, focus.getColor());
        assertEquals(2, focus.getBorderWidth());
        assertEquals(4, focus.getCornerRadius());
        assertEquals(6, focus.getShadowSize());
        assertEquals(0xff00ff00, set.getPressedStyle().getColor());
        assertEquals(5, set.getPressedStyle().getShadowSize());
        assertSame(out, set.getOutStyle());

        AnimStyle in = set.getInStyle();
        assertFalse(in.isEnabled());
        assertEquals(0xff666666, in.getColor());
        // Setting a colour on a default style still leaves it disabled.
        in.setColor(0xff000000);
        assertFalse(in.isEnabled());
    }
}
