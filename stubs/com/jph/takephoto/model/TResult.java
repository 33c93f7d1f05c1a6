// Stand-in for TakePhoto's TResult (com.jph.takephoto.model): the images a take or pick produced.
package com.jph.takephoto.model;

import java.util.ArrayList;

public class TResult {
    private final ArrayList<TImage> images;
    private TImage image;

    public TResult(ArrayList<TImage> images) {
        this.images = images;
        if (images != null && !images.isEmpty()) image = images.get(0);
    }

    public static TResult of(TImage image) {
        ArrayList<TImage> images = new ArrayList<>(1);
        images.add(image);
        return new TResult(images);
    }

    public ArrayList<TImage> getImages() {
        return images;
    }

    public TImage getImage() {
        return image;
    }

    public void setImage(TImage image) {
        this.image = image;
    }
}
