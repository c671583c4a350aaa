package com.elririo.coronago.Util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;

public class SmsReceiver  extends BroadcastReceiver
{
    @Override
    public void onReceive(Context context, Intent intent)
    {
        Bundle data  = intent.getExtras();

        // The "pdus" extra holds the raw message parts as an Object array, each a byte array.
        Object[] pdus = (Object[]) data.get("pdus");

        // Only the first PDU is parsed; the result is not used
        SmsMessage.createFromPdu((byte[])pdus[0]);
    }
}
