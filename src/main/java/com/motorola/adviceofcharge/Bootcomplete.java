package com.motorola.adviceofcharge;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * Bootcomplete class starts the AdviceOfCharge activity when the
 * advice of charge feature is enabled
 **/
public class Bootcomplete extends BroadcastReceiver {
    public static final String TAG = "BroadcastReceiver";

    public void onReceive(Context context, Intent intent) {
        Log.i(TAG, "In receiver");
        /** Check if Advice of charge feature is defined */
        boolean adc = context.getResources().getBoolean(R.bool.ftr_36156_adviceofcharge);
        // When the feature resource is false, nothing is started.
        if (adc == true) {
            Intent adc_intent = new Intent()
                    .setClassName("com.motorola.adviceofcharge",
                        "com.motorola.adviceofcharge.AdviceOfCharge");
            // A receiver context is not an activity, so starting an activity from it needs a new
            // task.
            adc_intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(adc_intent);
        }
    }
}
