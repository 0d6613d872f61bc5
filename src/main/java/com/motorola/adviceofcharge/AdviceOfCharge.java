package com.motorola.adviceofcharge;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;

/** Advice of charge package to support Advice of Charge functionality
 * This module displays the advice of charge notification at boot **/
public class AdviceOfCharge extends Activity implements View.OnClickListener {
    public static final String TAG = "AdviceOfCharge";
    static boolean dontshow = false;
    private CheckBox checkBox;
    private boolean mCheckedState = false;
    private AlertDialog alertDialog = null;

    /** Called when the advice of charge notification starts needed resources to start the
     * notification and initializes all the resources **/
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i(TAG, "In onCreate call for enable lock");
        // The bundle is null on a first launch, so the checkbox then starts unchecked.
        if (savedInstanceState != null)
        {
            mCheckedState = savedInstanceState.getBoolean("checkedState");
        }
        // The flag follows the box, also when the process was restarted and the flag reset.
        dontshow = mCheckedState;
        // Create the dialog here
        this.alertDialog = createAlertDialog();
        // The window type has to be set before show(). The system alert type lets the dialog sit
        // above other windows, which needs the system alert window permission.
        alertDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        alertDialog.show();
    }
    
    /** When clicked on the checkbox the dontshow boolean variable is toggled **/
    public void onClick(View v) {
        Log.i(TAG, "adc onclick");
        // This flag is static. onCreate sets it from the box's state, and it is read only when OK
        // is pressed.
        if (!dontshow) {
            dontshow = true;

        } else {
            dontshow = false;
        }
    }

    /** Creates a new dialog and shows the message */
    private AlertDialog createAlertDialog() {
        Log.i(TAG, "In createAlertDialog");
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        // This consumes the search key while the dialog is open.
        alert.setOnKeyListener(new DialoglockOnKeyListener());
        alert.setTitle(R.string.attention);
        alert.setIcon(R.drawable.ic_dialog_warning);
        alert.setMessage(R.string.Warning);
        // Not cancelable, so back does not close the dialog. Only OK closes it.
        alert.setCancelable(false);
        checkBox = new CheckBox(this);
        checkBox.setClickable(true);
        checkBox.setText(R.string.dontshow);
        checkBox.setOnClickListener(this);
        checkBox.setChecked(mCheckedState);
        alert.setView(checkBox);
        alert.setPositiveButton(R.string.ok,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,
                                        int whichButton) {
                        Log.i(TAG, "adc : OK");
                        // Disabling the receiver stops it from getting later broadcasts, so the
                        // notification no longer shows at boot. Flag 0 leaves out DONT_KILL_APP,
                        // so the system may stop the app's process.
                        if (AdviceOfCharge.dontshow == true) {
                            ComponentName bootcompleteComponent = new ComponentName(
                                    "com.motorola.adviceofcharge",
                                    "com.motorola.adviceofcharge.Bootcomplete");
                            getPackageManager().setComponentEnabledSetting(bootcompleteComponent,
                                    PackageManager.COMPONENT_ENABLED_STATE_DISABLED, 0);
                        }
                        // finish() leads to onDestroy, which dismisses the dialog.
                        finish();
                    }
                }
                );
        return alert.create();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onConfigurationChanged(Configuration config) {
        Log.i(TAG, "adc on onConfigurationChanged");
        super.onConfigurationChanged(config);
    }

    @Override
    protected void onSaveInstanceState(Bundle outstate) {
        Log.i(TAG, "In onSaveInstanceState");
        // checkBox is only set inside createAlertDialog.
        if (checkBox != null) {
            outstate.putBoolean("checkedState", checkBox.isChecked());
        }
        super.onSaveInstanceState(outstate);
    }

    @Override
    protected void onDestroy() {
        // Dismissing here keeps the dialog's window from outliving the activity.
        alertDialog.dismiss();
        super.onDestroy();
    }

}
