/*
 * Pairs the dashboard's callbacks with the presenter's two requests. Each request reports back
 * either through a data setter or through a message setter that receives one of the codes ND, E or
 * F.
 */
package com.elririo.coronago.citizendashboard;

import com.elririo.coronago.Model.AnnouncementMessage;
import com.elririo.coronago.Model.Statistics;

import java.util.List;

public interface CitizenDashboardContract {
    interface CitizenDashboardActivity {
        void setStatisticsData(Statistics statistics);

        void setMsg(String msg);

        void setAnnouncement(List<AnnouncementMessage> announcementMessages1);

        void setAnnouncementMsg(String msg);

    }

    interface CitizenDashboardPresenter {
        void getStatistics();

        void getPublicAnnouncement();
    }


}
