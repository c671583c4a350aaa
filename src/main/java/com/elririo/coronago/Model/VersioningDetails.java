/*
 * Holds one version value that Gson reads from the VersioningName key as a double, so a JSON
 * number such as 1.2 is stored here directly.
 */
package com.elririo.coronago.Model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VersioningDetails implements Serializable {

    @SerializedName("VersioningName")
    private double VersioningName;

    public double getVersioningName() {
        return VersioningName;
    }

    public void setVersioningName(double versioningName) {
        VersioningName = versioningName;
    }
}
