/*
 * Holds one lazily created, app-wide DataSharing whose LiveData lets one part of the app publish a
 * float and others observe it.
 */
package com.r2224779752.jbe.util;

import androidx.lifecycle.MutableLiveData;

public class DataSharing {

    public static DataSharing sInstence;

    public MutableLiveData<Float> homeTopBgAlphaData = new MutableLiveData<>();

    public static DataSharing getInstence() {
        if (sInstence == null) {
            sInstence = new DataSharing();
        }
        return sInstence;
    }


}
