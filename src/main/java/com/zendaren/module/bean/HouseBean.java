/*
 * Plain mutable holder for one house cusp. DrawView takes the first house's angle as the chart's
 * rotation and prints id at each house's middle.
 */
package com.zendaren.module.bean;

/**
 * One house of a chart: its number (1 to 12), names and the cusp's ecliptic longitude in degrees.
 */
public class HouseBean {
    public int id;
    public String chName;
    public String enName;
    public double angle;

    public HouseBean(int id, String chName, String enName, double angle) {
        this.id = id;
        this.chName = chName;
        this.enName = enName;
        this.angle = angle;
    }
}
