/*
 * Holds a user's login record as Gson binds it from JSON. It covers the user id, role and page
 * value, login name, display name and password, and the district, block, gram panchayat and
 * municipality ids. It also holds a list of AnnouncementMessage entries and the id of the last
 * announcement. Each field maps to the exact key string in its @SerializedName, so those strings,
 * not the Java names, decide what is read and written. The accessors only get or set the fields,
 * and toString joins all of them into one line.
 */
package com.elririo.coronago.Model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class UserDetails implements Serializable {

    /**
     * Stored as an int and copied as is by its accessors; the shown code gives its values no
     * meaning.
     */
    @SerializedName("PageName")
    private int PageName;

    @SerializedName("UserId")
    private int UserId;

    @SerializedName("UserLoginName")
    private String UserLoginName;

    @SerializedName("UserName")
    private String UserName;

    @SerializedName("UserPassword ")
    private String UserPassword;

    @SerializedName("UserRole")
    private int UserRole;

    @SerializedName("BlockId")
    private int BlockId;

    @SerializedName("DistrictId")
    private int DistrictId;

    @SerializedName("GramPanchayatId ")
    private int GramPanchayatId;

    @SerializedName("MunicipalityId")
    private int MunicipalityId;

    /**
     * Gson builds this list during deserialization. It stays null when the key is absent, because
     * the field has no initializer. The getter returns this same list object, so changes made
     * through it alter this instance.
     */
    @SerializedName("AnnouncementMessage")
    private ArrayList<AnnouncementMessage> announcementMessage;

    public int getPageName() {
        return PageName;
    }

    public void setPageName(int pageName) {
        PageName = pageName;
    }

    public int getUserId() {
        return UserId;
    }

    public void setUserId(int userId) {
        UserId = userId;
    }

    public String getUserLoginName() {
        return UserLoginName;
    }

    public void setUserLoginName(String userLoginName) {
        UserLoginName = userLoginName;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getUserPassword() {
        return UserPassword;
    }

    public void setUserPassword(String userPassword) {
        UserPassword = userPassword;
    }

    public int getUserRole() {
        return UserRole;
    }

    public void setUserRole(int userRole) {
        UserRole = userRole;
    }

    public int getBlockId() {
        return BlockId;
    }

    public void setBlockId(int blockId) {
        BlockId = blockId;
    }

    public int getDistrictId() {
        return DistrictId;
    }

    public void setDistrictId(int districtId) {
        DistrictId = districtId;
    }

    public int getGramPanchayatId() {
        return GramPanchayatId;
    }

    public void setGramPanchayatId(int gramPanchayatId) {
        GramPanchayatId = gramPanchayatId;
    }

    public int getMunicipalityId() {
        return MunicipalityId;
    }

    public void setMunicipalityId(int municipalityId) {
        MunicipalityId = municipalityId;
    }

    public ArrayList<AnnouncementMessage> getAnnouncementMessage() {
        return announcementMessage;
    }

    public void setAnnouncementMessage(ArrayList<AnnouncementMessage> announcementMessage) {
        this.announcementMessage = announcementMessage;
    }

    /**
     * Declared below the accessors, which has no effect on Gson. As a long it can hold ids beyond
     * the int range, and it stays 0 when the key is missing.
     */
    @SerializedName("LastAnnouncementId")
    private long lastAnnouncementId;

    public long getLastAnnouncementId() {
        return lastAnnouncementId;
    }

    public void setLastAnnouncementId(long lastAnnouncementId) {
        this.lastAnnouncementId = lastAnnouncementId;
    }

    /**
     * Concatenates every field into one line. The announcement list is rendered by
     * ArrayList.toString, which calls each element's own toString.
     */
    @Override
    public String toString() {
        return "UserDetails{" +
                "PageName=" + PageName +
                ", UserId=" + UserId +
                ", UserLoginName='" + UserLoginName + '\'' +
                ", UserName='" + UserName + '\'' +
                ", UserPassword='" + UserPassword + '\'' +
                ", UserRole=" + UserRole +
                ", BlockId=" + BlockId +
                ", DistrictId=" + DistrictId +
                ", GramPanchayatId=" + GramPanchayatId +
                ", MunicipalityId=" + MunicipalityId +
                ", announcementMessage=" + announcementMessage +
                ", lastAnnouncementId=" + lastAnnouncementId +
                '}';
    }
}
