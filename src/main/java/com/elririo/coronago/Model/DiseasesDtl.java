/*
 * Holds one district's dengue report, parsed by Gson: test counts, a report date, the district's
 * id and name, and its coordinates. Every count is a primitive int, so a missing key gives 0
 * rather than null. The JSON keys must match the server's spelling and case exactly. Note
 * "IgMElisaTestPerformed" versus "IgmElisaTestPositives", which differ in the case of the M.
 * Renaming a Java field is harmless only if its annotation keeps the original key.
 */
package com.elririo.coronago.Model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DiseasesDtl implements Serializable {

    /**
     * Primitive count; 0 when the key is absent.
     */
    @SerializedName("DengueConfirmationReport")
    private int DengueConfirmationReport;

    @SerializedName("NsiElisaTestPerformed")
    private int NsiElisaTestPerformed;

    @SerializedName("NsiElisaTestPositives")
    private int NsiElisaTestPositives;

    /**
     * The capital M here and the lower-case m in the next key are both kept exactly as the JSON
     * uses them.
     */
    @SerializedName("IgMElisaTestPerformed")
    private int IgMElisaTestPerformed;

    @SerializedName("IgmElisaTestPositives")
    private int IgmElisaTestPositives;

    /**
     * Kept as the raw string received; no date parsing happens here.
     */
    @SerializedName("ReportDate")
    private String ReportDate;

    @SerializedName("DistrictId")
    private int DistrictId;

    @SerializedName("DistrictName")
    private String DistrictName;

    /**
     * Doubles default to 0.0, so a record without coordinates places the district at latitude 0,
     * longitude 0.
     */
    @SerializedName("Latitude")
    private double Latitude;

    @SerializedName("Longitude")
    private double Longitude;

    public int getDengueConfirmationReport() {
        return DengueConfirmationReport;
    }

    public void setDengueConfirmationReport(int dengueConfirmationReport) {
        DengueConfirmationReport = dengueConfirmationReport;
    }

    public int getNsiElisaTestPerformed() {
        return NsiElisaTestPerformed;
    }

    public void setNsiElisaTestPerformed(int nsiElisaTestPerformed) {
        NsiElisaTestPerformed = nsiElisaTestPerformed;
    }

    public int getNsiElisaTestPositives() {
        return NsiElisaTestPositives;
    }

    public void setNsiElisaTestPositives(int nsiElisaTestPositives) {
        NsiElisaTestPositives = nsiElisaTestPositives;
    }

    public int getIgMElisaTestPerformed() {
        return IgMElisaTestPerformed;
    }

    public void setIgMElisaTestPerformed(int igMElisaTestPerformed) {
        IgMElisaTestPerformed = igMElisaTestPerformed;
    }

    public int getIgmElisaTestPositives() {
        return IgmElisaTestPositives;
    }

    public void setIgmElisaTestPositives(int igmElisaTestPositives) {
        IgmElisaTestPositives = igmElisaTestPositives;
    }

    public String getReportDate() {
        return ReportDate;
    }

    public void setReportDate(String reportDate) {
        ReportDate = reportDate;
    }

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

    public double getLatitude() {
        return Latitude;
    }

    public void setLatitude(double latitude) {
        Latitude = latitude;
    }

    public double getLongitude() {
        return Longitude;
    }

    public void setLongitude(double longitude) {
        Longitude = longitude;
    }
}
