/*
 * Builds six single-character EditText boxes side by side and chains them into one code entry.
 * Each box gets the same filter chain, which admits one upper-case digit or X. A box's text
 * watcher moves focus forward when a character lands and then checks all boxes. Its key listener
 * steps back on delete. Completion comes from scanning every box. The listener therefore fires
 * whenever a box receives a character while the other five are full, whatever order they were
 * filled in, and again after later edits that refill a box.
 */
package cn.com.belrelin.running.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * A row of six one-character boxes. Typing moves to the next box, delete on an empty box goes
 * back one, and the listener gets the whole code once every box is filled.
 */
public class VerificationCodeInput extends LinearLayout {

    /**
     * Sets the array size, the loop bound, and which box is last for the focus-forward step.
     */
    private static final int BOX_COUNT = 6;

    /**
     * Keeps digits and X only.
     */
    private static final InputFilter CODE_FILTER = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Collects only accepted characters; pasting "1a2" keeps "12".
            StringBuilder kept = new StringBuilder();
            for (int i = start; i < end; i++) {
                char c = source.charAt(i);
                if ((c >= '0' && c <= '9') || c == 'X') {
                    kept.append(c);
                }
            }
            // Null tells the framework to accept the source unchanged, which happens only when
            // nothing was dropped; otherwise the kept text replaces it.
            return kept.length() == end - start ? null : kept.toString();
        }
    };

    private EditText[] boxes = new EditText[BOX_COUNT];
    private Listener listener;

    public VerificationCodeInput(Context context) {
        super(context);
        init(context);
    }

    public VerificationCodeInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public VerificationCodeInput(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public interface Listener {
        void onComplete(String content);
    }

    public void setOnCompleteListener(Listener listener) {
        this.listener = listener;
    }

    private void init(Context context) {
        setOrientation(HORIZONTAL);
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < BOX_COUNT; i++) {
            final int index = i;
            EditText box = new EditText(context);
            // Width 0 with weight 1 splits the row evenly across the six boxes; the height is 44
            // dp.
            LayoutParams params = new LayoutParams(0, (int) (44 * density), 1);
            params.setMargins((int) (4 * density), 0, (int) (4 * density), 0);
            box.setLayoutParams(params);
            box.setGravity(Gravity.CENTER);
            box.setTextSize(18);
            box.setPadding(0, 0, 0, 0);
            box.setSingleLine(true);
            // The code checked here is the end of an ID number, which may end in X.
            box.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
            // Filters run in this order: AllCaps turns a typed x into X so CODE_FILTER keeps it,
            // and then LengthFilter caps the box at one character.
            box.setFilters(new InputFilter[]{new InputFilter.AllCaps(), CODE_FILTER, new InputFilter.LengthFilter(1)});
            GradientDrawable background = new GradientDrawable();
            background.setColor(Color.WHITE);
            background.setStroke((int) density, Color.parseColor("#CCCCCC"));
            background.setCornerRadius(4 * density);
            box.setBackground(background);
            box.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Only a box that just gained its character moves focus; clearing a box gives
                    // length 0 and does nothing here.
                    if (s.length() == 1) {
                        // The last box has no successor, so it keeps focus.
                        if (index < BOX_COUNT - 1) {
                            boxes[index + 1].requestFocus();
                        }
                        checkComplete();
                    }
                }
            });
            box.setOnKeyListener(new OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // Acts only on delete in an empty box other than the first; a delete in a
                    // filled box falls through, so the box erases its own character.
                    if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN
                            && boxes[index].length() == 0 && index > 0) {
                        // Clearing the previous box before focusing it makes one press erase that
                        // character too, instead of needing a second press.
                        boxes[index - 1].setText("");
                        boxes[index - 1].requestFocus();
                        return true;
                    }
                    return false;
                }
            });
            boxes[i] = box;
            addView(box);
        }
    }

    private void checkComplete() {
        StringBuilder content = new StringBuilder();
        for (EditText box : boxes) {
            // Any empty box ends the scan, so a partial code is never reported.
            if (box.length() == 0) {
                return;
            }
            content.append(box.getText().toString());
        }
        if (listener != null) {
            listener.onComplete(content.toString());
        }
    }
}
