package com.jph.takephoto.compress;

/**
 * Stand-in for TakePhoto's compression settings: the largest file size in bytes, the longest side
 * in pixels, and whether the original file is kept.
 */
public class CompressConfig {

    private int maxSize = 100 * 1024;
    private int maxPixel = 1200;
    private boolean enableReserveRaw = true;

    public int getMaxSize() {
        return maxSize;
    }

    public int getMaxPixel() {
        return maxPixel;
    }

    public boolean isEnableReserveRaw() {
        return enableReserveRaw;
    }

    public static class Builder {

        private final CompressConfig config = new CompressConfig();

        public Builder setMaxSize(int maxSize) {
            config.maxSize = maxSize;
            return this;
        }

        public Builder setMaxPixel(int maxPixel) {
            config.maxPixel = maxPixel;
            return this;
        }

        public Builder enableReserveRaw(boolean enable) {
            config.enableReserveRaw = enable;
            return this;
        }

        public CompressConfig create() {
            return config;
        }
    }
}
