package com.mobile.robotobia.sim.manager2.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.mobile.robotobia.sim.manager2.data.Constants;
import com.mobile.robotobia.sim.manager2.services.ContactService;

/**
 * The launcher: starts ContactService, which loads the contacts and, while STARTFLAG is set, opens
 * the next screen once the load is done. A service that already runs reloads on the broadcast.
 */
public class SimSplashScreen extends Activity {

    public static boolean STARTFLAG = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        STARTFLAG = true;
        startService(new Intent(this, ContactService.class));
        sendBroadcast(new Intent(Constants.ACTION_CONTACTS_CHANGED));
        finish();
    }
}
