package com.zalbevia.room.face;

import com.pelridor.xchat_framework.coremanager.BaseCore;

/** Faces thrown in the room: a die (results 1-6) and a lucky number (three digits). */
public interface IFaceCore extends BaseCore {
    int FACE_DICE = 1;
    int FACE_TREE_NUMBER = 2;

    FaceInfo findFaceInfoById(int faceId);

    /** Throws a die in the current room: a face message with one result 0..5. */
    void sendDiceFace();

    /** Throws a lucky number in the current room: a face message with three results 0..9. */
    void sendTreeNumberFace();
}
