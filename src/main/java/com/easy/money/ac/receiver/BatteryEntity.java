/*
 * Plain mutable holder for one battery snapshot built by BatteryMonitor. Apart from level and
 * scale, the fields hold text that combines a raw code with a label, and toString prints every
 * field.
 */
package com.easy.money.ac.receiver;

public final class BatteryEntity {
    /**
     * Raw EXTRA_LEVEL value. Divide it by scale to get the charged fraction, for example 57 out of
     * 100.
     */
    public int level;  // 剩余电量
    public int scale;  // 电池满电量
    public String technology; //电池的技术(例如，“锂离子”)
    public String chargeStatusCode; //充电状态码：充电中或已充满为 1，其他为 0
    public String chargeStatus; //充电状态
    public String powerInformation; //电源信息
    /**
     * BatteryMonitor fills this as code, label and suffix, for example "3_OVERHEAT_过热_电池健康度". A
     * good battery yields "很好_电池健康度" with no code in front.
     */
    public String health; //电池健康度
    public String voltage; //电池电压
    public String temperature; //电池温度

    @Override
    public final String toString() {
        // The printed labels differ from the field names: level prints as batteryRemainingCapacity
        // and scale as batteryPercentage.
        return new StringBuilder("BatteryEntity{batteryRemainingCapacity=").append(level)
                .append(", batteryPercentage=").append(scale).append(", batteryTechnology='").append(technology)
                .append("', batteryChargeStatusCode='").append(chargeStatusCode).append("', batteryChargeStatus='").append(chargeStatus)
                .append("', batteryPowerInformation='").append(powerInformation).append("', batteryHealth='").append(health)
                .append("', batteryVoltage='").append(voltage).append("', batteryTemperature='").append(temperature).append("'}").toString();
    }
}
