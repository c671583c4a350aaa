/*
 * Pairs the presenter that loads the admin's announcements and deletes one by id with the view
 * callbacks it reports to.
 */
package com.elririo.coronago.deleteAnnouncement;

import com.elririo.coronago.Model.AnnouncementMessage;

import java.util.List;

public interface DelAnnouncementContract {


    interface DelAnnouncementPresenter {
        void getAnnouncementByAdmin();

        void deleteAnnouncement(int AnnouncementId, int UserId);

    }


    interface DelAnnouncementActivity {

        void setAnnouncementByAdmin(List<AnnouncementMessage> announcementMessageList);

        void setAnnouncementResponse(AnnouncementMessage announcementMessage);

        /**
         * Both message methods receive short status codes: setMsg for the list load and
         * setDeleteAnnouncementMsg for a delete.
         */
        void setMsg(String msg);

        void setDeleteAnnouncementMsg(String msg);

    }

}
