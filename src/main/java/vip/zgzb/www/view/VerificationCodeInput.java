/*
 * Builds a row of square numeric EditTexts and reports the joined digits once every box is filled.
 * setBox creates the boxes in order and gives each a TextWatcher and a key listener that capture
 * the box's index, which matches its child position. Typing goes through afterTextChanged, which
 * moves the focus forward and calls checkComplete. Deleting in an empty box goes through onKey,
 * which edits the box before it. The boxes share no state beyond the child list and the listener,
 * and checkComplete reads them in child order.
 */
package vip.zgzb.www.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import vip.zgzb.www.utils.DensityUtil;

/**
 * A row of one-digit boxes (4 unless setBox says otherwise); its children are the EditTexts. A
 * digit moves the focus to the next box, delete in an empty box goes back and clears the previous
 * one, and once every box holds a digit the listener gets the whole code.
 */
public class VerificationCodeInput extends LinearLayout {
    /**
     * May be null; checkComplete then builds the code but reports it nowhere.
     */
    private Listener mListener;

    public interface Listener {
        void onComplete(String content);
    }

    public VerificationCodeInput(Context context) {
        this(context, null);
    }

    public VerificationCodeInput(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerificationCodeInput(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // Builds a default row so a layout-inflated instance works without a setBox call.
        setBox(4);
    }

    public void setOnCompleteListener(Listener listener) {
        mListener = listener;
    }

    /** Replaces the boxes with box empty ones. */
    public void setBox(int box) {
        // Clearing first makes a later setBox call replace the row instead of appending to it,
        // which keeps each captured index equal to its child position.
        removeAllViews();
        // Each box is 44dp square with 6dp on both sides, so neighbouring boxes sit 12dp apart.
        int size = DensityUtil.dip2px(getContext(), 44);
        int margin = DensityUtil.dip2px(getContext(), 6);
        for (int i = 0; i < box; i++) {
            // Captured by both listeners below; it matches getChildAt(index) only because nothing
            // else is ever added to this layout.
            final int index = i;
            EditText editText = new EditText(getContext());
            GradientDrawable border = new GradientDrawable();
            border.setColor(Color.WHITE);
            border.setStroke(DensityUtil.dip2px(getContext(), 1), Color.parseColor("#CCCCCC"));
            border.setCornerRadius(margin / 2f);
            editText.setBackground(border);
            editText.setGravity(Gravity.CENTER);
            editText.setPadding(0, 0, 0, 0);
            editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            editText.setInputType(InputType.TYPE_CLASS_NUMBER);
            // With at most one character per box, afterTextChanged only ever sees length 0 or 1.
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Emptying a box, whether by delete, by onKey or by clearEditText, also fires
                    // the watcher, and returning here keeps the focus where it is.
                    if (s.length() == 0) {
                        return;
                    }
                    // The last box has no successor, so it keeps the focus after its digit.
                    if (index < getChildCount() - 1) {
                        getChildAt(index + 1).requestFocus();
                    }
                    // For example, with boxes holding 1, 2, empty and 4, typing 3 in the third box
                    // moves the focus to the fourth and reports "1234".
                    checkComplete();
                }
            });
            editText.setOnKeyListener(new OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // Acts only on key-down, so one press clears one box. In the first box, or in
                    // a box that still holds a digit, the event falls through to normal editing.
                    if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN
                            && ((EditText) v).length() == 0 && index > 0) {
                        EditText previous = (EditText) getChildAt(index - 1);
                        // Emptying the previous box fires its watcher, which returns at once on
                        // empty text, so the focus set on the next line stays.
                        previous.setText("");
                        previous.requestFocus();
                        return true;
                    }
                    return false;
                }
            });
            LayoutParams params = new LayoutParams(size, size);
            params.leftMargin = margin;
            params.rightMargin = margin;
            addView(editText, params);
        }
    }

    public EditText getFirstEditText() {
        return (EditText) getChildAt(0);
    }

    /** Empties every box and puts the focus back in the first. */
    public void clearEditText() {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            ((EditText) getChildAt(i)).setText("");
        }
        getFirstEditText().requestFocus();
    }

    /**
     * Returns at the first empty box without calling the listener. It runs after every digit, so
     * the listener fires again each time a digit lands while all other boxes are full.
     */
    private void checkComplete() {
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < getChildCount(); i++) {
            Editable text = ((EditText) getChildAt(i)).getText();
            if (text.length() == 0) {
                return;
            }
            code.append(text);
        }
        if (mListener != null) {
            mListener.onComplete(code.toString());
        }
    }
}
