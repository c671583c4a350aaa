/*
 * Callback from the announcement list adapter when a row is clicked.
 */
package com.elririo.coronago.deleteAnnouncement;

import com.elririo.coronago.Model.AnnouncementMessage;

public interface DeleteAnnouncementAdapterListener {


    void onItemClick(AnnouncementMessage announcementMessage);

}
