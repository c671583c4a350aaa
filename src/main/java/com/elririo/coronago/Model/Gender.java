/*
 * Holds one gender entry that Gson reads from JSON: @SerializedName binds the keys GenderId and
 * GenderName to a numeric id and a display name, and the accessors only copy them.
 */
package com.elririo.coronago.Model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Gender implements Serializable {

    @SerializedName("GenderId")
    private int GenderId;

    @SerializedName("GenderName")
    private String GenderName;

    public int getGenderId() {
        return GenderId;
    }

    public void setGenderId(int genderId) {
        GenderId = genderId;
    }

    public String getGenderName() {
        return GenderName;
    }

    public void setGenderName(String genderName) {
        GenderName = genderName;
    }
}
