/*
 * Describes one test entry that Gson binds: an id, a name, a selection value and a result. The
 * result is stored twice, once as the int PositiveNegative and once as the three flags isPositive,
 * isNegative and dontKnow. The class does not keep the two forms in agreement, so code that sets
 * one form has to set the other itself. isSelected is an int, not a boolean.
 */
package com.elririo.coronago.Model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TestDetails implements Serializable {

    @SerializedName("TestId")
    private int TestId;

    @SerializedName("TestName")
    private String TestName;

    @SerializedName("isSelected")
    private int isSelected;

    @SerializedName("PositiveNegative")
    private int PositiveNegative;

    @SerializedName("isPositive")
    private boolean isPositive;

    @SerializedName("isNegative")
    private boolean isNegative;

    @SerializedName("dontKnow")
    private boolean dontKnow;

    public int getTestId() {
        return TestId;
    }

    public void setTestId(int testId) {
        TestId = testId;
    }

    public String getTestName() {
        return TestName;
    }

    public void setTestName(String testName) {
        TestName = testName;
    }

    /**
     * Named like a boolean getter but returns the int field unchanged; Gson binds the field
     * directly, so the accessor names do not affect the JSON keys.
     */
    public int isSelected() {
        return isSelected;
    }

    public void setSelected(int selected) {
        isSelected = selected;
    }

    public int getPositiveNegative() {
        return PositiveNegative;
    }

    public void setPositiveNegative(int positiveNegative) {
        PositiveNegative = positiveNegative;
    }

    public boolean getIsPositive() {
        return isPositive;
    }

    public void setIsPositive(boolean isPositive) {
        this.isPositive = isPositive;
    }

    public boolean getIsNegative() {
        return isNegative;
    }

    public void setIsNegative(boolean isNegative) {
        this.isNegative = isNegative;
    }

    public boolean getDontKnow() {
        return dontKnow;
    }

    public void setDontKnow(boolean dontKnow) {
        this.dontKnow = dontKnow;
    }
}
