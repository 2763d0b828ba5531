/*
 * Single lookup returning the AcTimeData for a user and offer pair.
 */
package com.easy.money.ac.time;

import com.easy.money.ac.room.enpty.AcTimeData;

public interface TimeDataQuery {
    /**
     * 查询时间
     */
    AcTimeData queryTimeData(String userId, String offerId);
}
