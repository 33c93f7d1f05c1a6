/*
 * Serializable wrapper for three lists, one each of ErbanNoLibraryBean, ErbanNoLevelBean and
 * ErbanNoClassifyBean. The lists are stored and returned by reference without copying.
 */
package com.lannolio.live.data.bean.mall;

import java.io.Serializable;
import java.util.List;

public class MallNumberLibBean implements Serializable {
    private List<ErbanNoLibraryBean> erbanNoLibrary;
    private List<ErbanNoLevelBean> erbanNoLevel;
    private List<ErbanNoClassifyBean> erbanNoClassify;

    public List<ErbanNoClassifyBean> getErbanNoClassify() {
        return erbanNoClassify;
    }

    public List<ErbanNoLevelBean> getErbanNoLevel() {
        return erbanNoLevel;
    }

    public List<ErbanNoLibraryBean> getErbanNoLibrary() {
        return erbanNoLibrary;
    }

    public void setErbanNoClassify(List<ErbanNoClassifyBean> erbanNoClassify) {
        this.erbanNoClassify = erbanNoClassify;
    }

    public void setErbanNoLevel(List<ErbanNoLevelBean> erbanNoLevel) {
        this.erbanNoLevel = erbanNoLevel;
    }

    public void setErbanNoLibrary(List<ErbanNoLibraryBean> erbanNoLibrary) {
        this.erbanNoLibrary = erbanNoLibrary;
    }

    /**
     * Concatenates each list, which calls toString on every element. For an ArrayList this gives,
     * for example, erbanNoLevel=[ErbanNoLevelBean{id='1', cid=a, createRule='x', seq=0}]; an unset
     * list prints as null.
     */
    @Override
    public String toString() {
        return "MallNumberLibBean{" +
                "erbanNoLibrary=" + erbanNoLibrary +
                ", erbanNoLevel=" + erbanNoLevel +
                ", erbanNoClassify=" + erbanNoClassify +
                '}';
    }
}
