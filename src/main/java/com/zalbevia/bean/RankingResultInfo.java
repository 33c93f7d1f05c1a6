/*
 * Wraps ranking entries in one public list field, null until assigned.
 */
package com.zalbevia.bean;

import java.util.List;

public class RankingResultInfo {

    public List<RankingInfo> rankVoList;
}
