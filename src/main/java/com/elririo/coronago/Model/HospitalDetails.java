/*
 * Carries one health facility record that Gson deserializes: an id, a name, a distance value and a
 * position. The position is kept both as a combined LatitudeLongitude string and as separate
 * Latitude and Longitude numbers. Each field reads the exact JSON key in its @SerializedName, so
 * renaming a Java field does not change what it binds to. The setters only copy values, and
 * nothing keeps the string and numeric coordinates in agreement.
 */
package com.elririo.coronago.Model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class HospitalDetails implements Serializable {

    @SerializedName("FacilityID")
    private int FacilityID;

    @SerializedName("FacilityName")
    private String FacilityName;

    @SerializedName("Distance")
    private double Distance;

    @SerializedName("LatitudeLongitude")
    private String LatitudeLongitude;

    @SerializedName("Latitude")
    private double Latitude;

    public double getLatitude() {
        return Latitude;
    }

    public void setLatitude(double latitude) {
        Latitude = latitude;
    }

    /**
     * Gson binds by field and annotation, not by where the field is declared, so its position
     * after the latitude accessors has no effect.
     */
    @SerializedName("Longitude")
    private double Longitude;

    public double getLongitude() {
        return Longitude;
    }

    public void setLongitude(double longitude) {
        Longitude = longitude;
    }

    public String getLatitudeLongitude() {
        return LatitudeLongitude;
    }

    public void setLatitudeLongitude(String latitudeLongitude) {
        LatitudeLongitude = latitudeLongitude;
    }

    public double getDistance() {
        return Distance;
    }

    public void setDistance(double distance) {
        Distance = distance;
    }

    public int getFacilityID() {
        return FacilityID;
    }

    public void setFacilityID(int FacilityID) {
        this.FacilityID = FacilityID;
    }

    public String getFacilityName() {
        return FacilityName;
    }

    public void setFacilityName(String FacilityName) {
        this.FacilityName = FacilityName;
    }
}
