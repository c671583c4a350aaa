package com.elririo.coronago.Model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Pairs a district id with its name, as mapped by Gson. A missing id reads 0 and a missing name
 * reads null.
 */
public class District implements Serializable {

    @SerializedName("DistrictID")
    private int DistrictID;

    @SerializedName("DistrictName")
    private String DistrictName;

    public int getDistrictID() {
        return DistrictID;
    }

    public void setDistrictID(int districtID) {
        DistrictID = districtID;
    }

    public String getDistrictName() {
        return DistrictName;
    }

    public void setDistrictName(String districtName) {
        DistrictName = districtName;
    }

    /**
     * Gives a readable form. For example, id 5 with name "X" prints District{DistrictID=5,
     * DistrictName='X'}.
     */
    @Override
    public String toString() {
        return "District{" +
                "DistrictID=" + DistrictID +
                ", DistrictName='" + DistrictName + '\'' +
                '}';
    }
}
