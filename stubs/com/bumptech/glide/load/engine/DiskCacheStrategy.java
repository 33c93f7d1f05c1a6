// Stand-in for Glide's DiskCacheStrategy (com.bumptech.glide.load.engine): which fetched data is kept.
package com.bumptech.glide.load.engine;

public final class DiskCacheStrategy {
    public static final DiskCacheStrategy ALL = new DiskCacheStrategy(true, true);
    public static final DiskCacheStrategy NONE = new DiskCacheStrategy(false, false);
    public static final DiskCacheStrategy DATA = new DiskCacheStrategy(true, false);
    public static final DiskCacheStrategy RESOURCE = new DiskCacheStrategy(false, true);
    /**
     * AUTOMATIC keeps both data and resource here, the same as ALL; Glide's AUTOMATIC chooses by
     * data source.
     */
    public static final DiskCacheStrategy AUTOMATIC = new DiskCacheStrategy(true, true);

    private final boolean cacheData;
    private final boolean cacheResource;

    private DiskCacheStrategy(boolean cacheData, boolean cacheResource) {
        this.cacheData = cacheData;
        this.cacheResource = cacheResource;
    }

    public boolean isDataCacheable() {
        return cacheData;
    }

    public boolean isResourceCacheable() {
        return cacheResource;
    }
}
