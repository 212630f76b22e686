/*
 * Read-only pairing of a section title with its HotRankingCategory entries.
 */
package com.r2224779752.jbe.bean;

import java.util.List;

public class HotRankingVo {

    private String title;
    private List<HotRankingCategory> data;

    public String getTitle() {
        return title;
    }

    public List<HotRankingCategory> getData() {
        return data;
    }
}
