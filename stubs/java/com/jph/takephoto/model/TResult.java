package com.jph.takephoto.model;

import java.util.ArrayList;

import nari.com.baselibrary.image.TImage;

/**
 * Stand-in for TakePhoto's result: the pictures taken or picked (the project's TImage, with the
 * compressed file's path set).
 */
public class TResult {

    private final ArrayList<TImage> images;

    public TResult(ArrayList<TImage> images) {
        this.images = images;
    }

    public ArrayList<TImage> getImages() {
        return images;
    }
}
