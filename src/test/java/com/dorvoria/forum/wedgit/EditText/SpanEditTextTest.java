/*
 * Checks that SpanEditText removes a whole span when a deletion reaches into it, while a deletion
 * outside any span removes only that character.
 */
package com.dorvoria.forum.wedgit.EditText;

import static org.junit.Assert.assertEquals;

import android.text.Editable;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.ViewGroup;

import com.dorvoria.forum.wedgit.WidgetScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SpanEditTextTest {

    @Test
    public void deletingIntoASpanDeletesTheWholeSpan() {
        WidgetScreen screen = WidgetScreen.start();
        SpanEditText editText = screen.show(new SpanEditText(screen, null), ViewGroup.LayoutParams.MATCH_PARENT, 100);
        editText.setText("hi @bob ok");
        Editable text = editText.getText();
        text.setSpan(new ForegroundColorSpan(0xFF3366CC), 3, 7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The span covers "@bob" at 3..7. Removing the final k at 9..10 lies outside it, so only
        // one character goes.
        text.delete(9, 10);
        assertEquals("hi @bob o", text.toString());
        // Removing the b at 6..7 falls inside the span, so the whole 3..7 range goes and "hi "
        // meets " o".
        text.delete(6, 7);
        assertEquals("hi  o", text.toString());
        assertEquals(0, text.getSpans(0, text.length(), ForegroundColorSpan.class).length);
    }
}
