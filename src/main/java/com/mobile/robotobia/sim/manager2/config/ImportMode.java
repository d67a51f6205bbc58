package com.mobile.robotobia.sim.manager2.config;

import com.mobile.robotobia.sim.manager2.data.Constants;
import com.mobile.robotobia.sim.manager2.services.ContactService;

import java.util.Arrays;

/**
 * How the SIM card's contacts are reached: 1 through ContactsContract's SIM accounts on the models
 * that keep them there, 0 through the SIM phonebook URI on all others.
 */
public class ImportMode {

    public static int getMode() {
        return Arrays.asList(Constants.NEXUS_PHONE_MODELS_LIST).contains(ContactService.PHONE_MODEL) ? 1 : 0;
    }
}
