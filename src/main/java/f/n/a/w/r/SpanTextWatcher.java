package f.n.a.w.r;

import android.text.Editable;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.CharacterStyle;

/**
 * Keeps styled spans in an edited text whole: a deletion that cuts into one (an @name, a topic)
 * deletes the rest of its text with it.
 */
public class SpanTextWatcher implements TextWatcher {

    private Object cutSpan;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        cutSpan = null;
        if (count > 0 && after == 0 && s instanceof Spanned) {
            Spanned text = (Spanned) s;
            for (CharacterStyle span : text.getSpans(start, start + count, CharacterStyle.class)) {
                // the input method's composing underline is not the text's own
                if ((text.getSpanFlags(span) & Spanned.SPAN_COMPOSING) == 0
                        && text.getSpanStart(span) < start + count && text.getSpanEnd(span) > start) {
                    cutSpan = span;
                }
            }
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        Object span = cutSpan;
        cutSpan = null;
        if (span != null) {
            int start = s.getSpanStart(span);
            int end = s.getSpanEnd(span);
            s.removeSpan(span);
            if (start >= 0 && start < end) {
                s.delete(start, end);
            }
        }
    }
}
