// Stand-in for com.xq.dialoglogshow, the maker's private log-viewer library (not served): a small working log viewer.
package com.xq.dialoglogshow;

import com.xq.dialoglogshow.entity.BaseShowData;
import com.xq.dialoglogshow.entity.HttpLogData;
import com.xq.dialoglogshow.entity.PushData;

import java.util.ArrayList;

/** What the app hands the viewer: its HTTP log, pushes and stored values. */
public interface IShowLoadDataCallback {
    ArrayList<HttpLogData> loadHttpLog(long startTime, long endTime);

    String loadAllData();

    ArrayList<BaseShowData> loadKeyValue();

    ArrayList<PushData> loadPush();

    ArrayList<BaseShowData> loadRestData();

    ArrayList<BaseShowData> loadUserInfo();
}
