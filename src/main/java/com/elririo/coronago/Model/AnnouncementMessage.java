/*
 * Holds one announcement as read from or written to JSON by Gson. Each @SerializedName key matches
 * the capitalized JSON key exactly, and Gson matching is case-sensitive. A missing key leaves int
 * fields at 0 and String fields null. CitizenDetails nests a list of these under the
 * "AnnouncementMessage" key. The class is Serializable so it can travel inside that object's
 * serialized graph.
 */
package com.elririo.coronago.Model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AnnouncementMessage implements Serializable {

    @SerializedName("Name")
    private String Name;

    @SerializedName("Designation")
    private String Designation;

    @SerializedName("Announcement")
    private String Announcement;

    /**
     * Primitive int, so an absent or null RoleTypeId in the JSON reads as 0 and cannot be told
     * apart from a real 0.
     */
    @SerializedName("RoleTypeId")
    private int RoleTypeId;

    @SerializedName("CreatedBy")
    private int CreatedBy;

    /**
     * The from and to dates are kept as raw strings exactly as received; nothing here parses or
     * validates them.
     */
    @SerializedName("FromDate")
    private String FromDate;

    @SerializedName("ToDate")
    private String ToDate;

    /**
     * Primitive int id, defaulting to 0 when the key is missing.
     */
    @SerializedName("AnnouncementId")
    private int AnnouncementId;

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getDesignation() {
        return Designation;
    }

    public void setDesignation(String designation) {
        Designation = designation;
    }

    public String getAnnouncement() {
        return Announcement;
    }

    public void setAnnouncement(String announcement) {
        Announcement = announcement;
    }

    public int getRoleTypeId() {
        return RoleTypeId;
    }

    public void setRoleTypeId(int roleTypeId) {
        RoleTypeId = roleTypeId;
    }

    public int getCreatedBy() {
        return CreatedBy;
    }

    public void setCreatedBy(int createdBy) {
        CreatedBy = createdBy;
    }

    public String getFromDate() {
        return FromDate;
    }

    public void setFromDate(String fromDate) {
        FromDate = fromDate;
    }

    public String getToDate() {
        return ToDate;
    }

    public void setToDate(String toDate) {
        ToDate = toDate;
    }

    public int getAnnouncementId() {
        return AnnouncementId;
    }

    public void setAnnouncementId(int announcementId) {
        AnnouncementId = announcementId;
    }

    /**
     * Strings are wrapped in single quotes and null prints as the word null. For example, Name
     * "A", Designation null and AnnouncementId 7 gives AnnouncementMessage{Name='A',
     * Designation='null', …, AnnouncementId=7}.
     */
    @Override
    public String toString() {
        return "AnnouncementMessage{" +
                "Name='" + Name + '\'' +
                ", Designation='" + Designation + '\'' +
                ", Announcement='" + Announcement + '\'' +
                ", RoleTypeId=" + RoleTypeId +
                ", CreatedBy=" + CreatedBy +
                ", FromDate='" + FromDate + '\'' +
                ", ToDate='" + ToDate + '\'' +
                ", AnnouncementId=" + AnnouncementId +
                '}';
    }
}
