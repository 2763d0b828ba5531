/*
 * Turns ACTION_BATTERY_CHANGED broadcasts into BatteryEntity snapshots. The constructor builds a
 * filter for that one action. The per-instance receiver reads the battery extras, turns the
 * status, plug and health codes into labelled strings through resolveStatus and local switches,
 * and stores the result in the static lastEntity. Nothing is parsed unless listener is set, so
 * listener must be assigned before broadcasts arrive for lastEntity to update.
 */
package com.easy.money.ac.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

public final class BatteryMonitor {

    public BatteryMonitor.BatteryListener listener = null;
    public IntentFilter filter = null;
    public final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public final void onReceive(Context receiveContext, Intent receiveIntent) {
            try {
                // With no listener the broadcast is dropped, and lastEntity keeps its previous
                // value.
                if (listener == null) {
                    return;
                } else {
                    BatteryEntity battery = new BatteryEntity();
                    // The string keys match BatteryManager's EXTRA_LEVEL, EXTRA_SCALE and
                    // EXTRA_TECHNOLOGY. Missing ints default to 0, and a missing technology gives
                    // null.
                    battery.level = receiveIntent.getIntExtra("level", 0);
                    battery.scale = receiveIntent.getIntExtra("scale", 0);
                    battery.technology = receiveIntent.getStringExtra("technology");

                    //BatteryManager.EXTRA_STATUS：充电状态
                    int status = receiveIntent.getIntExtra("status", BatteryManager.BATTERY_STATUS_UNKNOWN);
                    // The raw number is passed as the fallback text, so an unrecognised status
                    // such as 7 comes back as "7". resolveStatus also sets chargeStatusCode on the
                    // same entity.
                    battery.chargeStatus = resolveStatus(BatteryMonitor.this, status, "" + status, battery);

                    //BatteryManager.EXTRA_PLUGGED：电源类型
                    int plugged = receiveIntent.getIntExtra("plugged", 0);
                    String chargePlug = String.valueOf(plugged);
                    // Only AC and USB get labels. Any other value keeps just the number, including
                    // 0 when unplugged: 0 gives "0_电源信息", while 2 gives "2_BATTERY_PLUGGED_USB_USB
                    // port_电源信息".
                    switch (plugged) {
                        case BatteryManager.BATTERY_PLUGGED_AC:
                            chargePlug = plugged + "_" + "BATTERY_PLUGGED_AC_充电器";
                            break;
                        case BatteryManager.BATTERY_PLUGGED_USB:
                            chargePlug = plugged + "_" + "BATTERY_PLUGGED_USB_USB port";
                            break;
                    }
                    battery.powerInformation = chargePlug + "_电源信息";

                    //BatteryManager.EXTRA_HEALTH：电池健康状态
                    // BatteryManager.BATTERY_HEALTH_UNKNOWN	未知
                    // BatteryManager.BATTERY_HEALTH_GOOD	    很好
                    // BatteryManager.BATTERY_HEALTH_OVERHEAT	过热
                    // BatteryManager.BATTERY_HEALTH_DEAD	    停滞
                    // BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE	超过电压
                    // BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE	未知
                    // BatteryManager.BATTERY_HEALTH_COLD	    寒冷的
                    int health = receiveIntent.getIntExtra("health", BatteryManager.BATTERY_HEALTH_UNKNOWN);
                    // This default covers BATTERY_HEALTH_GOOD and any code not listed below, so
                    // those values produce "很好_电池健康度" without the number.
                    String healthString = "很好";
                    switch (health) {
                        case BatteryManager.BATTERY_HEALTH_UNKNOWN:
                            healthString = health + "_" + "UNKNOWN_未知";
                            break;
                        case BatteryManager.BATTERY_HEALTH_COLD:
                            healthString = health + "_" + "COLD_寒冷的";
                            break;
                        case BatteryManager.BATTERY_HEALTH_OVERHEAT:
                            healthString = health + "_" + "OVERHEAT_过热";
                            break;
                        case BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE:
                            healthString = health + "_" + "OVER_VOLTAGE_超过电压";
                            break;
                        case BatteryManager.BATTERY_HEALTH_DEAD:
                            healthString = health + "_" + "DEAD_停滞";
                            break;
                        case BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE:
                            healthString = health + "_" + "UNSPECIFIED_FAILURE_未知/获取失败";
                            break;
                    }
                    battery.health = healthString + "_电池健康度";

                    //BatteryManager.EXTRA_VOLTAGE：表示的当前电池电压电平以毫伏为单位
                    int voltage = receiveIntent.getIntExtra("voltage", 0);
                    // Stored as the raw millivolt integer plus a suffix: 4150 gives "4150_电池电压",
                    // and a missing extra gives "0_电池电压".
                    battery.voltage = voltage + "_电池电压";

                    //BatteryManager.EXTRA_TEMPERATURE：电池温度
                    int temperature = receiveIntent.getIntExtra("temperature", 0);
                    // Android reports this extra in tenths of a degree Celsius, and it is kept
                    // unconverted: 312 gives "312_电池温度".
                    battery.temperature = temperature + "_电池温度";
                    // 记录最近一次的电池信息
                    listener.getClass();
                    // Only a fully built entity is published. If any step above throws, the catch
                    // leaves the earlier snapshot in place.
                    lastEntity = battery;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    };

    public BatteryMonitor() {
        // Only battery-changed broadcasts match this filter.
        this.filter = new IntentFilter();
        this.filter.addAction(Intent.ACTION_BATTERY_CHANGED);
    }

    // 把充电状态码转为描述文字，并写入充电状态码
    public static String resolveStatus(BatteryMonitor monitor, int status, String statusString, BatteryEntity battery) {
        battery.chargeStatusCode = "0";
        switch (status) {
            case BatteryManager.BATTERY_STATUS_UNKNOWN:
                statusString = status + "_" + "BATTERY_STATUS_UNKNOWN_未知状态";
                break;
            case BatteryManager.BATTERY_STATUS_CHARGING:
                statusString = status + "_" + "BATTERY_STATUS_CHARGING_正在充电";
                battery.chargeStatusCode = "1";
                break;
            case BatteryManager.BATTERY_STATUS_DISCHARGING:
                statusString = status + "_" + "BATTERY_STATUS_DISCHARGING_放电";
                break;
            case BatteryManager.BATTERY_STATUS_NOT_CHARGING:
                statusString = status + "_" + "BATTERY_STATUS_NOT_CHARGING_没有充电";
                break;
            case BatteryManager.BATTERY_STATUS_FULL:
                statusString = status + "_" + "BATTERY_STATUS_FULL_充满";
                battery.chargeStatusCode = "1";
                break;
            default:
                battery.chargeStatusCode = "0";
                break;
        }
        return statusString;
    }

    /**
     * Static, so the latest snapshot is shared by all monitors in the process. It stays null until
     * a broadcast has been fully parsed.
     */
    public static BatteryEntity lastEntity = null;
    public static BatteryMonitor instance = null;


    /**
     * Has no methods; the receiver only checks listener for null before parsing.
     */
    public interface BatteryListener {
    }
}
