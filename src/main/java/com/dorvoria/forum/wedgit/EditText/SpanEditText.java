/*
 * An edit text whose every constructor attaches a new SpanTextWatcher, so each instance, however
 * it is built, watches its own text changes.
 */
package com.dorvoria.forum.wedgit.EditText;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import f.n.a.w.r.SpanTextWatcher;

public class SpanEditText extends AppCompatEditText {
   public SpanEditText(Context context, AttributeSet attrs) {
      super(context, attrs);
      addSpanWatcher();
   }

   public SpanEditText(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      addSpanWatcher();
   }

   public final void addSpanWatcher() {
      addTextChangedListener(new SpanTextWatcher());
   }
}
