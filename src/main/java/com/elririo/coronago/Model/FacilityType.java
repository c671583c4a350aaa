/*
 * Maps one facility type from JSON as an integer id and a description string.
 */
package com.elririo.coronago.Model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FacilityType implements Serializable {


    @SerializedName("FacilityTypeDec")
    private String FacilityTypeDec;

    @SerializedName("FacilityTypeId")
    private int FacilityTypeId;

    /**
     * Delegates to Object.toString, so anything that displays this object through toString shows
     * the class name and hash code rather than FacilityTypeDec.
     */
    @Override
    public String toString() {
        return super.toString();
    }

    public String getFacilityTypeDec() {
        return FacilityTypeDec;
    }

    public void setFacilityTypeDec(String facilityTypeDec) {
        FacilityTypeDec = facilityTypeDec;
    }

    public int getFacilityTypeId() {
        return FacilityTypeId;
    }

    public void setFacilityTypeId(int facilityTypeId) {
        FacilityTypeId = facilityTypeId;
    }
}
