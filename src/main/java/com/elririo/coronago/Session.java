package com.elririo.coronago;

import com.elririo.coronago.Model.AnnouncementMessage;
import com.elririo.coronago.Model.CitizenDetails;

import java.util.ArrayList;

/**
 * What the screens hand on to each other while the app runs: the numbers and device ids of the
 * citizen and hospital flows, the verified citizen, the logged-in users' ids and the hospital
 * user's announcements.
 */
public class Session {
    public static String mobileno, imeino, sosimeino, sosmobileno, hospimeino, language;
    public static CitizenDetails message;
    public static int GovtAdminLoginId, CreatedBy;
    public static ArrayList<AnnouncementMessage> am;
}
