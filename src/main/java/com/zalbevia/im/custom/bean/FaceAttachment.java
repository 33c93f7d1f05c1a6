package com.zalbevia.im.custom.bean;

import com.zalbevia.room.face.FaceReceiveInfo;
import java.util.List;
/** A custom message of its kind, with the fields its data carries. */
public class FaceAttachment extends IMCustomAttachment {
    public FaceAttachment() {
    }

    public FaceAttachment(int first, int second) {
        super(first, second);
    }

    private List<FaceReceiveInfo> faceReceiveInfos;

    public List<FaceReceiveInfo> getFaceReceiveInfos() { return faceReceiveInfos; }
    public void setFaceReceiveInfos(List<FaceReceiveInfo> faceReceiveInfos) { this.faceReceiveInfos = faceReceiveInfos; }
}
