package com.easy.money.ac.service;

import com.easy.money.ac.room.enpty.TimeDays;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * 用于 Gson 解析时间段列表
 */
public final class TimeDaysListType extends TypeToken<ArrayList<TimeDays>> {
}
