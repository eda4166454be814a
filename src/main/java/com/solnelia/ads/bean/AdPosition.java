/*
 * Gson model of the ad-position response; pos and ads stay null when the JSON lacks them.
 */
package com.solnelia.ads.bean;

import java.util.List;

/**
 * The ad-position config: each position code with its ads.
 */
public class AdPosition {
    public List<Pos> pos;

    public List<Pos> getPos() {
        return pos;
    }

    public static class Pos {
        public String code;
        public List<Ad> ads;
    }
}
