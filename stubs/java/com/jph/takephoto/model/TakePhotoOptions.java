package com.jph.takephoto.model;

/**
 * Stand-in for TakePhoto's picking options. Whether to use the library's own gallery is kept; the
 * stand-in always asks the system's picker.
 */
public class TakePhotoOptions {

    private boolean withOwnGallery;

    public static class Builder {

        private final TakePhotoOptions options = new TakePhotoOptions();

        public Builder setWithOwnGallery(boolean withOwnGallery) {
            options.withOwnGallery = withOwnGallery;
            return this;
        }

        public TakePhotoOptions create() {
            return options;
        }
    }
}
