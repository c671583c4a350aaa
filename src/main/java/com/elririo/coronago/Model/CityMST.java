/*
 * Maps one city entry from JSON, holding an id, a name and a File string keyed by the same names.
 * CityID is primitive, so it reads 0 when missing, while the two strings stay null.
 */
package com.elririo.coronago.Model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CityMST implements Serializable {

    @SerializedName("CityID")
    private int CityID;

    @SerializedName("CityName")
    private String CityName;

    /**
     * Only a string value; nothing here opens or checks a file.
     */
    @SerializedName("File")
    private String File;

    public int getCityID() {
        return CityID;
    }

    public void setCityID(int cityID) {
        CityID = cityID;
    }

    public String getCityName() {
        return CityName;
    }

    public void setCityName(String cityName) {
        CityName = cityName;
    }

    public String getFile() {
        return File;
    }

    public void setFile(String file) {
        File = file;
    }
}
