// Stand-in for TakePhoto's LubanOptions (com.jph.takephoto.model): size limits for the Luban-style compression.
package com.jph.takephoto.model;

public class LubanOptions {
    private int maxSize;
    private int maxHeight;
    private int maxWidth;

    public int getMaxSize() { return maxSize; }

    public int getMaxHeight() { return maxHeight; }

    public int getMaxWidth() { return maxWidth; }

    public void setMaxSize(int maxSize) { this.maxSize = maxSize; }

    public void setMaxHeight(int maxHeight) { this.maxHeight = maxHeight; }

    public void setMaxWidth(int maxWidth) { this.maxWidth = maxWidth; }

    public static class Builder {
        private final LubanOptions options = new LubanOptions();

        public Builder setMaxSize(int maxSize) { options.maxSize = maxSize; return this; }

        public Builder setMaxHeight(int maxHeight) { options.maxHeight = maxHeight; return this; }

        public Builder setMaxWidth(int maxWidth) { options.maxWidth = maxWidth; return this; }

        public LubanOptions create() { return options; }
    }
}
