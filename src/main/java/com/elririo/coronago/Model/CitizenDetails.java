/*
 * Carries one citizen's profile, location, consent flags, symptom answers, case-status values and
 * pending announcements to and from JSON through Gson. Every key is set by @SerializedName, so a
 * Java field can be renamed freely as long as its annotation keeps the server's exact,
 * case-sensitive key. Fields typed Integer stay null when the key is absent, and Gson's default
 * output omits null fields. Primitive int, long and double fields fall back to 0 and are always
 * written. The class is Serializable, and its nested ArrayList of AnnouncementMessage is too, so
 * the whole object can be passed in a Bundle. Because no serialVersionUID is declared, adding or
 * removing a field changes the computed serial version.
 */
package com.elririo.coronago.Model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class CitizenDetails implements Serializable {

    /**
     * Integer rather than int, so a missing id stays null. Unboxing getCitizenDetailsId() into an
     * int throws NullPointerException in that case.
     */
    @SerializedName("CitizenDetailsId")
    private Integer CitizenDetailsId;

    @SerializedName("PatientName")
    private String PatientName;

    @SerializedName("MobileNo")
    private String MobileNo;

    /**
     * Age is a String, so any numeric use needs parsing by the caller; null means the key was
     * absent.
     */
    @SerializedName("Age")
    private String Age;

    @SerializedName("GenderId")
    private Integer GenderId;

    /**
     * Both coordinates are primitive doubles. If the keys are missing, the location reads as 0.0,
     * 0.0 rather than as absent.
     */
    @SerializedName("Latitude")
    private double Latitude;

    @SerializedName("Longitude")
    private double Longitude;

    /**
     * Device identifier, kept as a plain string.
     */
    @SerializedName("IMEINo")
    private String IMEINo;

    @SerializedName("CityId")
    private Integer CityId;

    @SerializedName("LanguageType")
    private String LanguageType;

    @SerializedName("Emergencycontactnumber")
    private String Emergencycontactnumber;

    /**
     * The two permission flags are boxed Integers: null when not sent, otherwise whatever integer
     * the server or caller set.
     */
    @SerializedName("Iallowtheapptoaccessmylocation")
    private Integer Iallowtheapptoaccessmylocation;

    @SerializedName("Iallowpopupnotifications")
    private Integer Iallowpopupnotifications;

    /**
     * Free-text last location, separate from the numeric Latitude and Longitude fields.
     */
    @SerializedName("LastLocation")
    private String LastLocation;

    /**
     * The four status values Cured, Suspected, Confirmed and Quarantined are boxed, so each can be
     * null independently. Check them for null before arithmetic or comparison with ==.
     */
    @SerializedName("Cured")
    private Integer Cured;

    @SerializedName("Suspected")
    private Integer Suspected;

    @SerializedName("Confirmed")
    private Integer Confirmed;

    @SerializedName("Quarantined")
    private Integer Quarantined;

    @SerializedName("CreatedBy")
    private Integer CreatedBy;

    /**
     * Primitive, unlike CityId, so a missing district reads as 0 while a missing city reads as
     * null.
     */
    @SerializedName("DistrictID")
    private int DistrictID;

    /**
     * OTP is a String, so leading zeros survive a round trip. For example, "0042" stays "0042",
     * whereas an int would drop the zeros.
     */
    @SerializedName("OTP")
    private String OTP;

    /**
     * The two notify flags are primitive ints and default to 0 when absent.
     */
    @SerializedName("Notifymyemergencycontact")
    private int Notifymyemergencycontact;

    @SerializedName("Notifynearbyhealthcenter")
    private int Notifynearbyhealthcenter;

    /**
     * The four symptom answers are primitive ints, so they are always serialized, as 0 when never
     * set.
     */
    @SerializedName("IsTravelledRecently")
    private int IsTravelledRecently;

    @SerializedName("IsFever")
    private int IsFever;

    @SerializedName("IsCough")
    private int IsCough;

    @SerializedName("IsShortnessofBreath")
    private int IsShortnessofBreath;

    @SerializedName("PinCode")
    private String PinCode;

    /**
     * The field name differs from the JSON key "AnnouncementMessage"; the annotation does the
     * mapping. This is null, not an empty list, when the key is missing.
     */
    @SerializedName("AnnouncementMessage")
    private ArrayList<AnnouncementMessage> announcementMessages;

    /**
     * Lower-case field mapped to the capitalized "Address" key.
     */
    @SerializedName("Address")
    private String address;

    /**
     * Uses a long even though AnnouncementMessage ids are int, so any int id fits here without
     * loss.
     */
    @SerializedName("LastAnnouncementId")
    private long LastAnnouncementId;

    /**
     * Maps to the "HospitalAddress" key; a separate value from address.
     */
    @SerializedName("HospitalAddress")
    private String hospitalAddress;

    /**
     * Returns the boxed value and may return null.
     */
    public Integer getCitizenDetailsId() {
        return CitizenDetailsId;
    }

    public void setCitizenDetailsId(Integer citizenDetailsId) {
        CitizenDetailsId = citizenDetailsId;
    }

    public String getPatientName() {
        return PatientName;
    }

    public void setPatientName(String patientName) {
        PatientName = patientName;
    }

    public String getMobileNo() {
        return MobileNo;
    }

    public void setMobileNo(String mobileNo) {
        MobileNo = mobileNo;
    }

    public String getAge() {
        return Age;
    }

    public void setAge(String age) {
        Age = age;
    }

    /**
     * May return null when the gender key was absent.
     */
    public Integer getGenderId() {
        return GenderId;
    }

    public void setGenderId(Integer genderId) {
        GenderId = genderId;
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

    public String getIMEINo() {
        return IMEINo;
    }

    public void setIMEINo(String IMEINo) {
        this.IMEINo = IMEINo;
    }

    public Integer getCityId() {
        return CityId;
    }

    public void setCityId(Integer cityId) {
        CityId = cityId;
    }

    public String getLanguageType() {
        return LanguageType;
    }

    public void setLanguageType(String languageType) {
        LanguageType = languageType;
    }

    public String getEmergencycontactnumber() {
        return Emergencycontactnumber;
    }

    public void setEmergencycontactnumber(String emergencycontactnumber) {
        Emergencycontactnumber = emergencycontactnumber;
    }

    /**
     * Returns null when the flag was never sent or set.
     */
    public Integer getIallowtheapptoaccessmylocation() {
        return Iallowtheapptoaccessmylocation;
    }

    public void setIallowtheapptoaccessmylocation(Integer iallowtheapptoaccessmylocation) {
        Iallowtheapptoaccessmylocation = iallowtheapptoaccessmylocation;
    }

    public Integer getIallowpopupnotifications() {
        return Iallowpopupnotifications;
    }

    public void setIallowpopupnotifications(Integer iallowpopupnotifications) {
        Iallowpopupnotifications = iallowpopupnotifications;
    }

    public String getPinCode() {
        return PinCode;
    }

    public void setPinCode(String pinCode) {
        PinCode = pinCode;
    }

    public String getLastLocation() {
        return LastLocation;
    }

    public void setLastLocation(String lastLocation) {
        LastLocation = lastLocation;
    }

    /**
     * This and the next three status getters can each return null; see the field notes above.
     */
    public Integer getCured() {
        return Cured;
    }

    public void setCured(Integer cured) {
        Cured = cured;
    }

    public Integer getSuspected() {
        return Suspected;
    }

    public void setSuspected(Integer suspected) {
        Suspected = suspected;
    }

    public Integer getConfirmed() {
        return Confirmed;
    }

    public void setConfirmed(Integer confirmed) {
        Confirmed = confirmed;
    }

    public Integer getQuarantined() {
        return Quarantined;
    }

    public void setQuarantined(Integer quarantined) {
        Quarantined = quarantined;
    }

    public Integer getCreatedBy() {
        return CreatedBy;
    }

    public void setCreatedBy(Integer createdBy) {
        CreatedBy = createdBy;
    }

    public String getOTP() {
        return OTP;
    }

    public void setOTP(String OTP) {
        this.OTP = OTP;
    }

    public int getNotifymyemergencycontact() {
        return Notifymyemergencycontact;
    }

    public void setNotifymyemergencycontact(int notifymyemergencycontact) {
        Notifymyemergencycontact = notifymyemergencycontact;
    }

    public int getNotifynearbyhealthcenter() {
        return Notifynearbyhealthcenter;
    }

    public void setNotifynearbyhealthcenter(int notifynearbyhealthcenter) {
        Notifynearbyhealthcenter = notifynearbyhealthcenter;
    }

    /**
     * Returns 0 when no district was received.
     */
    public int getDistrictID() {
        return DistrictID;
    }

    public void setDistrictID(int districtID) {
        DistrictID = districtID;
    }


    public int getIsTravelledRecently() {
        return IsTravelledRecently;
    }

    public void setIsTravelledRecently(int isTravelledRecently) {
        IsTravelledRecently = isTravelledRecently;
    }

    public int getIsFever() {
        return IsFever;
    }

    public void setIsFever(int isFever) {
        IsFever = isFever;
    }

    public int getIsCough() {
        return IsCough;
    }

    public void setIsCough(int isCough) {
        IsCough = isCough;
    }

    public int getIsShortnessofBreath() {
        return IsShortnessofBreath;
    }

    public void setIsShortnessofBreath(int isShortnessofBreath) {
        IsShortnessofBreath = isShortnessofBreath;
    }

    /**
     * Prints every field, including the nested announcement list. ArrayList.toString calls
     * AnnouncementMessage.toString for each element, and a null list prints as null. For example,
     * a missing GenderId shows as GenderId=null, while a missing DistrictID shows as DistrictID=0.
     */
    @Override
    public String toString() {
        return "CitizenDetails{" +
                "CitizenDetailsId=" + CitizenDetailsId +
                ", PatientName='" + PatientName + '\'' +
                ", MobileNo='" + MobileNo + '\'' +
                ", Age='" + Age + '\'' +
                ", GenderId=" + GenderId +
                ", Latitude=" + Latitude +
                ", Longitude=" + Longitude +
                ", IMEINo='" + IMEINo + '\'' +
                ", CityId=" + CityId +
                ", LanguageType='" + LanguageType + '\'' +
                ", Emergencycontactnumber='" + Emergencycontactnumber + '\'' +
                ", Iallowtheapptoaccessmylocation=" + Iallowtheapptoaccessmylocation +
                ", Iallowpopupnotifications=" + Iallowpopupnotifications +
                ", LastLocation='" + LastLocation + '\'' +
                ", Cured=" + Cured +
                ", Suspected=" + Suspected +
                ", Confirmed=" + Confirmed +
                ", Quarantined=" + Quarantined +
                ", CreatedBy=" + CreatedBy +
                ", DistrictID=" + DistrictID +
                ", OTP='" + OTP + '\'' +
                ", Notifymyemergencycontact=" + Notifymyemergencycontact +
                ", Notifynearbyhealthcenter=" + Notifynearbyhealthcenter +
                ", IsTravelledRecently=" + IsTravelledRecently +
                ", IsFever=" + IsFever +
                ", IsCough=" + IsCough +
                ", IsShortnessofBreath=" + IsShortnessofBreath +
                ", PinCode='" + PinCode + '\'' +
                ", announcementMessages=" + announcementMessages +
                ", address='" + address + '\'' +
                ", LastAnnouncementId=" + LastAnnouncementId +
                ", hospitalAddress='" + hospitalAddress + '\'' +
                '}';
    }

    /**
     * Returns the stored list itself, so changes the caller makes to it change this object.
     */
    public ArrayList<AnnouncementMessage> getAnnouncementMessages() {
        return announcementMessages;
    }

    /**
     * Stores the caller's list reference as is, without copying it.
     */
    public void setAnnouncementMessages(ArrayList<AnnouncementMessage> announcementMessages) {
        this.announcementMessages = announcementMessages;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Returns 0 when LastAnnouncementId was not present.
     */
    public long getLastAnnouncementId() {
        return LastAnnouncementId;
    }

    public void setLastAnnouncementId(long lastAnnouncementId) {
        LastAnnouncementId = lastAnnouncementId;
    }

    public String getHospitalAddress() {
        return hospitalAddress;
    }

    public void setHospitalAddress(String hospitalAddress) {
        this.hospitalAddress = hospitalAddress;
    }
}
