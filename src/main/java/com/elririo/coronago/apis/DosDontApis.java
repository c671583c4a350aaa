/*
 * Declares the backend REST endpoints as a Retrofit interface; Apis.getLabel returns the
 * implementation. Each method returns a Call that the caller runs with execute or enqueue. @Path
 * arguments are placed into the relative URL, and @Body objects are sent as JSON through the Gson
 * converter configured in Apis. Responses are parsed into the model classes.
 */
package com.elririo.coronago.apis;

import com.elririo.coronago.Model.AnnouncementMessage;
import com.elririo.coronago.Model.CitizenDetails;
import com.elririo.coronago.Model.CityMST;
import com.elririo.coronago.Model.District;
import com.elririo.coronago.Model.DistrictWiseCount;
import com.elririo.coronago.Model.FacilityType;
import com.elririo.coronago.Model.Gender;
import com.elririo.coronago.Model.HospitalDetails;
import com.elririo.coronago.Model.Statistics;
import com.elririo.coronago.Model.UserDetails;
import com.elririo.coronago.Model.VersioningDetails;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface DosDontApis {

    /**
     * Fills the four path segments in order. For example, a latitude of 23.2, a longitude of 77.4,
     * a distance of 5 and a facility type of 2 give
     * GetHospitalDetailsWithLatitudeLongitude/23.2/77.4/5/2.
     */
    @GET("GetHospitalDetailsWithLatitudeLongitude/{Latitude}/{Longitude}/{Distance}/{TypeOfFacility}")
    Call<List<HospitalDetails>> getHospitalDetails(@Path("Latitude") double Latitude, @Path("Longitude") double longitude, @Path("Distance") int distance, @Path("TypeOfFacility") int typeOfFacility);

    @GET("GetStatistics")
    Call<Statistics> getStatistics();

    @GET("GetAnnouncementforCitizens")
    Call<List<AnnouncementMessage>> getAnnouncementForCitizens();

    @GET("GetAnnouncementbyAdmin")
    Call<List<AnnouncementMessage>> getAnnouncementByAdmin();

    @GET("GetDistrictWiseCount")
    Call<ArrayList<DistrictWiseCount>> getCoronaDetails();

    @GET("GetVersioningDetails")
    Call<VersioningDetails> getVersionDetails();

    /**
     * Sends the user name and password as path segments of a GET request.
     */
    @GET("GetUserDetails/{UserName}/{Password}")
    Call<UserDetails> getLogin(@Path("UserName") String usernm, @Path("Password") String pass);

    /**
     * Uses the same endpoint and parameters as getLogin, so both methods produce identical
     * requests.
     */
    @GET("GetUserDetails/{UserName}/{Password}")
    Call<UserDetails> getGovtLogin(@Path("UserName") String usernm, @Path("Password") String pass);

    /**
     * The notification type id selects which list the server returns, and the result is parsed as
     * CityMST items.
     */
    @GET("GetNotification/{NotificationTypeId}")
    Call<ArrayList<CityMST>> getGuideline(@Path("NotificationTypeId") int notificationfor);

    /**
     * Despite the get prefix, this sends the citizen details as a JSON POST body, with field names
     * in underscore form, and parses the reply into CitizenDetails.
     */
    @POST("SaveSOS")
    Call<CitizenDetails> getSos(@Body CitizenDetails citizenDetails);

    /**
     * Looks up a phone number together with a device IMEI, both placed in the path.
     */
    @GET("GetPhoneNo/{PhoneNo}/{IMEINo}")
    Call<CitizenDetails> getVerifyNo(@Path("PhoneNo") String mobileNumber, @Path("IMEINo") String imeiNumber);

    @POST("SaveAnnouncement")
    Call<AnnouncementMessage> getAnnouncement(@Body AnnouncementMessage announcementMessage);

    /**
     * The language code in the path selects the language of the returned labels. The district and
     * facility type lookups below work the same way.
     */
    @GET("GetGender/{Language}")
    Call<List<Gender>> getAllGender(@Path("Language") String language);

    @GET("GetDistrict/{Language}")
    Call<List<District>> getAllDistrict(@Path("Language") String language);

    @GET("GetFacilityType/{Language}")
    Call<List<FacilityType>> getFacilityType(@Path("Language") String language);

    @GET("GetCitizenDetails/{PhoneNo}")
    Call<CitizenDetails> getMobileno(@Path("PhoneNo") String mobileNumber);

    /**
     * The delete is sent as a GET request with the announcement id and user id in the path.
     */
    @GET("DeleteAnnouncement/{AnnouncementId}/{UserID}")
    Call<AnnouncementMessage> deleteAnnouncement(@Path("AnnouncementId") int AnnouncementId, @Path("UserID") int UserID);

    @POST("SaveCitizenDetails")
    Call<CitizenDetails> SaveCitizenDetails(@Body CitizenDetails citizenDetails);

    @POST("SaveCitizenDetailsFromHospital")
    Call<CitizenDetails> setDetails(@Body CitizenDetails citizenDetails);
}
