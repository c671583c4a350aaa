/*
 * Holds per-district totals for the cured, suspected, quarantined and confirmed categories, keyed
 * by district id and name. The totals are Strings, so Gson accepts them whether the JSON sends
 * quoted text or bare numbers. For example, a bare 12 is read as "12". Callers must parse them
 * before doing arithmetic. A missing total stays null, while a missing DistrictId reads 0.
 */
package com.elririo.coronago.Model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DistrictWiseCount implements Serializable {

    @SerializedName("DistrictId")
    private int DistrictId;

    @SerializedName("DistrictName")
    private String DistrictName;

    /**
     * String rather than a number; null when absent, so check it before Integer.parseInt.
     */
    @SerializedName("TotalCured")
    private String TotalCured;

    @SerializedName("TotalSuspected")
    private String TotalSuspected;

    @SerializedName("TotalQuarantined")
    private String TotalQuarantined;

    @SerializedName("TotalConfirmed")
    private String TotalConfirmed;

    public int getDistrictId() {
        return DistrictId;
    }

    public void setDistrictId(int districtId) {
        DistrictId = districtId;
    }

    public String getDistrictName() {
        return DistrictName;
    }

    public void setDistrictName(String districtName) {
        DistrictName = districtName;
    }

    /**
     * Getters appear in a different order from the fields; each still returns its own field.
     */
    public String getTotalConfirmed() {
        return TotalConfirmed;
    }

    public void setTotalConfirmed(String totalConfirmed) {
        TotalConfirmed = totalConfirmed;
    }

    public String getTotalCured() {
        return TotalCured;
    }

    public void setTotalCured(String totalCured) {
        TotalCured = totalCured;
    }

    public String getTotalQuarantined() {
        return TotalQuarantined;
    }

    public void setTotalQuarantined(String totalQuarantined) {
        TotalQuarantined = totalQuarantined;
    }

    public String getTotalSuspected() {
        return TotalSuspected;
    }

    public void setTotalSuspected(String totalSuspected) {
        TotalSuspected = totalSuspected;
    }
}
