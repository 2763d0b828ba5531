/*
 * Mutable holder for device details; status starts at 0, and the strings start null.
 */
package com.easy.money.ac.utils.devices;

public final class DeviceInfo {
    public Integer status = 0;
    public String token;
    public String region;
    public String brand;
    public String model;
    public String version;
}
