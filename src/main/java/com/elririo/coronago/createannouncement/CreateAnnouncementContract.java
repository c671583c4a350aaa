/*
 * Pairs the presenter that sends a new announcement with the view it reports back to, either with
 * the created message or with an error text.
 */
package com.elririo.coronago.createannouncement;

import com.elririo.coronago.Model.AnnouncementMessage;

public interface CreateAnnouncementContract {

    interface CreateAnnouncementPresenter {
        void getCreateAnnouncement(AnnouncementMessage announcementMessage);

    }

    interface CreateAnnouncementActivity {

        void setAnnouncementStatus(AnnouncementMessage announcementMessage);

        void setMsg(String msg);

    }

}
