/*
 * Holds an OTP string that Gson reads from the key OTP; toString reads it through the getter and
 * renders it as OTPGen{OTP=<value>}.
 */
package com.elririo.coronago.Model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OTPGen implements Serializable {

    @SerializedName("OTP")
    private String OTP;

    @Override
    public String toString() {
        return "OTPGen{" +
                "OTP=" + getOTP() +
                '}';
    }

    public String getOTP() {
        return OTP;
    }

    public void setOTP(String OTP) {
        this.OTP = OTP;
    }
}
