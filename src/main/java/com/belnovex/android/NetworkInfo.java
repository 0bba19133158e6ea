/*
 * Reports whether the active network is Wi-Fi or mobile data and is connected, caching each answer
 * in a field. isConnected2 checks Wi-Fi first and queries mobile only when Wi-Fi is not connected.
 */
package com.belnovex.android;

import android.content.Context;
import android.net.ConnectivityManager;

public class NetworkInfo {
    public final Context context;
    public boolean mobileConnected;
    public boolean wifiConnected;

    public NetworkInfo(Context context){
        wifiConnected = false;
        mobileConnected = false;
        this.context = context;
    }

    /**
     * Short-circuits: when Wi-Fi is connected, isMobileConnected is not called, so mobileConnected
     * keeps its earlier value.
     */
    public boolean isConnected2(){
        if(isWifiConnected() || isMobileConnected())
            return true;
        return false;
    }

    public boolean isWifiConnected(){
        try{
            // "connectivity" is the value of Context.CONNECTIVITY_SERVICE. The active network is
            // fetched again for each condition in the check.
            ConnectivityManager connectivitymanager = (ConnectivityManager)context.getSystemService("connectivity");
            if(connectivitymanager.getActiveNetworkInfo() != null && connectivitymanager.getActiveNetworkInfo().getType() == ConnectivityManager.TYPE_WIFI && connectivitymanager.getActiveNetworkInfo().isAvailable() && connectivitymanager.getActiveNetworkInfo().isConnected())
                wifiConnected = true;
            else
                wifiConnected = false;
        }
        catch(NullPointerException nullpointerexception){
            // If the context or service is null, the stack trace is printed and the field keeps
            // its previous value, which is false if it was never set.
            nullpointerexception.printStackTrace();
        }
        return wifiConnected;
    }

    public boolean isMobileConnected(){
        try {
            ConnectivityManager connectivitymanager = (ConnectivityManager)context.getSystemService("connectivity");
            if(connectivitymanager.getActiveNetworkInfo() != null && connectivitymanager.getActiveNetworkInfo().getType() == ConnectivityManager.TYPE_MOBILE && connectivitymanager.getActiveNetworkInfo().isAvailable() && connectivitymanager.getActiveNetworkInfo().isConnected())
                mobileConnected = true;
            else
                mobileConnected = false;
        }
        catch(NullPointerException nullpointerexception){
            nullpointerexception.printStackTrace();
        }

        return mobileConnected;
    }
}
