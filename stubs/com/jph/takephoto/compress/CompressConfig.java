// Stand-in for TakePhoto's CompressConfig (com.jph.takephoto.compress): the largest file size and pixel side a result is compressed to.
package com.jph.takephoto.compress;

import com.jph.takephoto.model.LubanOptions;

public class CompressConfig {
    private int maxPixel = 1200;
    private int maxSize = 100 * 1024;
    private boolean enableReserveRaw = true;
    private LubanOptions lubanOptions;

    /**
     * Here the Luban options only set the size and pixel caps for the same scale-and-quality loop,
     * whereas the library runs its Luban compressor.
     */
    public static CompressConfig ofLuban(LubanOptions options) {
        CompressConfig config = new CompressConfig();
        config.lubanOptions = options;
        if (options.getMaxSize() > 0) config.maxSize = options.getMaxSize();
        int side = Math.max(options.getMaxWidth(), options.getMaxHeight());
        if (side > 0) config.maxPixel = side;
        return config;
    }

    public int getMaxPixel() { return maxPixel; }

    public CompressConfig setMaxPixel(int maxPixel) { this.maxPixel = maxPixel; return this; }

    public int getMaxSize() { return maxSize; }

    public void setMaxSize(int maxSize) { this.maxSize = maxSize; }

    public boolean isEnableReserveRaw() { return enableReserveRaw; }

    public LubanOptions getLubanOptions() { return lubanOptions; }

    public static class Builder {
        private final CompressConfig config = new CompressConfig();

        public Builder setMaxSize(int maxSize) { config.maxSize = maxSize; return this; }

        public Builder setMaxPixel(int maxPixel) { config.maxPixel = maxPixel; return this; }

        public Builder enableReserveRaw(boolean reserveRaw) { config.enableReserveRaw = reserveRaw; return this; }

        public CompressConfig create() { return config; }
    }
}
