/*
 * Maps one symptom row from JSON: an id, an integer YesNo answer, the symptom text and a selection
 * flag. Missing ints read 0 and a missing flag reads false.
 */
package com.elririo.coronago.Model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CoronaSymptomsDetails implements Serializable {

    @SerializedName("CoronaSymptomsId")
    private int CoronaSymptomsId;

    /**
     * Stored as an int, not a boolean; the code puts no limit on its range.
     */
    @SerializedName("YesNo")
    private int YesNo;

    @SerializedName("CoronaSymptoms")
    private String coronaSymptoms;

    /**
     * The JSON key is "isSelected", while the accessors are isSelected() and setSelected(). A
     * value changed through setSelected is written back under that same key when the object is
     * serialized.
     */
    @SerializedName("isSelected")
    private boolean isSelected;

    public int getCoronaSymptomsId() {
        return CoronaSymptomsId;
    }

    public void setCoronaSymptomsId(int coronaSymptomsId) {
        CoronaSymptomsId = coronaSymptomsId;
    }

    public int getYesNo() {
        return YesNo;
    }

    public void setYesNo(int yesNo) {
        YesNo = yesNo;
    }

    public String getCoronaSymptoms() {
        return coronaSymptoms;
    }

    public void setCoronaSymptoms(String coronaSymptoms) {
        this.coronaSymptoms = coronaSymptoms;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
