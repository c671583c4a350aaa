/*
 * Wraps a single label text that Gson fills from the JSON key LabelName; it has no other state.
 */
package com.elririo.coronago.Model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LabelDetails implements Serializable {

    @SerializedName("LabelName")
    private String LabelName;

    public String getLabelName() {
        return LabelName;
    }

    public void setLabelName(String labelName) {
        LabelName = labelName;
    }
}
