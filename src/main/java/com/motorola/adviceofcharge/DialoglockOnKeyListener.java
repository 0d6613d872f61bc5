package com.motorola.adviceofcharge;

import android.content.DialogInterface;
import android.util.Log;
import android.view.KeyEvent;

/**
 * DialoglockOnKeyListener.java <br/>
 * <p>
 * The Class <code><b>DialoglockOnKeyListener</b></code> consumes the search key
 * on the advice of charge dialog box.
 * </p>
 */

public class DialoglockOnKeyListener implements DialogInterface.OnKeyListener {
    public static final String TAG = "DialoglockOnKeyListener";

    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        Log.i(TAG, "Inside onKey");
        // Returning true consumes the search key. All other keys return false and get default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_SEARCH) {
            return true;
        }
        return false;
    }
}
