/*
 * Shows and hides the soft keyboard and moves an edit field's cursor to the end of its text.
 */
package com.fennelin.ps.lockscreen.util;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public final class KeyboardUtil {

    public static void hideSoftInput(Activity activity) {
        View focusView = activity.getCurrentFocus();
        // With no focused view there is no window token to hide against, so nothing happens.
        if (focusView != null) {
            focusView.clearFocus();
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focusView.getWindowToken(), 0);
        }
    }

    public static void showSoftInput(EditText editText, Context context) {
        // Focus comes first because the input method shows only for the focused view.
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    public static void moveCursorToEnd(EditText editText) {
        Editable text = editText.getText();
        // Selection needs a Spannable; when the text is not one, the cursor is left where it is.
        if (text instanceof Spannable) {
            // A selection whose start and end are both the length puts the caret after the last
            // character.
            Selection.setSelection((Spannable) text, text.length());
        }
    }
    
}
