package com.zalbevia.room.face;

import java.io.Serializable;
import java.util.List;

/** A face (animated emoji) of the face panel: its id, name, icon, and the image of each of its results. */
public class FaceInfo implements Serializable {
    private int id;
    private String name;
    private String image;
    /** Image of each result a face can land on (dice 1-6, numbers), by result index. */
    private List<String> resultImages;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getImage() { return image; }
    public void setImage(String image) { this.image = image; }
    public List<String> getResultImages() { return resultImages; }
    public void setResultImages(List<String> resultImages) { this.resultImages = resultImages; }

    /** The image of result index, or the face's icon when it has no such result. */
    public String getFacePath(int index) {
        if (resultImages != null && index >= 0 && index < resultImages.size()) {
            return resultImages.get(index);
        }
        return image;
    }
}
