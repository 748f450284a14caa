/*
 * DrawView places each body at angle and labels it with the first character of chName. It greys id
 * -1 and skips a null aspects list.
 */
package com.zendaren.module.bean;

import java.util.List;

/**
 * A body of the chart, read from assets/files/planet.json: its Swiss Ephemeris id (-1 for the
 * axis points Asc, Des, MC and IC), names, ecliptic longitude in degrees and its aspects.
 */
public class PlanetBean {
    public int id;
    public String enName;
    public String chName;
    public double angle;
    public List<Aspect> aspects;
}
