package com.lannolio.live.event;

/** Asks the home list of one tab (queryType) to load a page. */
public class PageRequestEvent {
    private final int page;
    private final int queryType;

    public PageRequestEvent(int page, int queryType) {
        this.page = page;
        this.queryType = queryType;
    }

    public int getPage() {
        return page;
    }

    public int getQueryType() {
        return queryType;
    }
}
