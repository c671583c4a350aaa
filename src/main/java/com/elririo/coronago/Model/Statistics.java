/*
 * Read-only holder of two count strings that Gson fills from the keys Countrycount and Statecount;
 * with no setters, only deserialization assigns them.
 */
package com.elririo.coronago.Model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Statistics implements Serializable {
    @SerializedName("Countrycount")
    private String countryCount;

    @SerializedName("Statecount")
    private String stateCount;

    public String getCountryCount() {
        return countryCount;
    }


    public String getStateCount() {
        return stateCount;
    }
}
