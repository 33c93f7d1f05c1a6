/*
 * Sets up two throwable faces when constructed, a die with six result images and a number face
 * with ten, and finds them by id for display. Each throw draws result indexes from one shared
 * SecureRandom, wraps them with the sender's uid, nick and face id in a FaceReceiveInfo, and sends
 * that in a FaceAttachment inside a ChatRoomMessage to the current room through the room IM core.
 */
package com.zalbevia.room.face;

import com.pelridor.xchat_framework.coremanager.BaseCoreImpl;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.zalbevia.auth.IAuthCore;
import com.zalbevia.bean.ChatRoomMessage;
import com.zalbevia.im.custom.bean.FaceAttachment;
import com.zalbevia.im.room.IIMRoomCore;
import com.zalbevia.manager.AvRoomDataManager;
import com.zalbevia.room.bean.RoomInfo;
import com.zalbevia.user.IUserCore;
import com.zalbevia.user.bean.UserInfo;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Throws faces in the room: the results are drawn here and sent to the room as a face message (kind 9). */
public class FaceCoreImpl extends BaseCoreImpl implements IFaceCore {

    public static final int FACE_FIRST = 9;

    private final SecureRandom random = new SecureRandom();
    private final List<FaceInfo> faces = new ArrayList<>();

    public FaceCoreImpl() {
        // Result counts match the draws below: six images for nextInt(6) and ten for nextInt(10);
        // a drawn index past the list makes FaceInfo.getFacePath fall back to the icon.
        faces.add(face(FACE_DICE, "dice", 6));
        faces.add(face(FACE_TREE_NUMBER, "number", 10));
    }

    /**
     * For example face(FACE_DICE, "dice", 6) gives icon face/dice.png and results face/dice_0.png
     * to face/dice_5.png; results 0 gives an empty list.
     */
    private static FaceInfo face(int id, String name, int results) {
        FaceInfo info = new FaceInfo();
        info.setId(id);
        info.setName(name);
        List<String> images = new ArrayList<>();
        for (int i = 0; i < results; i++) {
            images.add("face/" + name + "_" + i + ".png");
        }
        info.setImage("face/" + name + ".png");
        info.setResultImages(images);
        return info;
    }

    @Override
    public FaceInfo findFaceInfoById(int faceId) {
        // Returns the first face with that id, or null for an id the constructor did not add, such
        // as 3.
        for (FaceInfo info : faces) {
            if (info.getId() == faceId) {
                return info;
            }
        }
        return null;
    }

    @Override
    public void sendDiceFace() {
        send(FACE_DICE, Collections.singletonList(random.nextInt(6)));
    }

    @Override
    public void sendTreeNumberFace() {
        List<Integer> results = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            results.add(random.nextInt(10));
        }
        send(FACE_TREE_NUMBER, results);
    }

    private void send(int faceId, List<Integer> results) {
        RoomInfo room = AvRoomDataManager.get().mCurrentRoomInfo;
        IIMRoomCore roomCore = CoreManager.getCore(IIMRoomCore.class);
        // Without a current room or room core the throw is dropped silently; without an auth or
        // user core it is still sent, with uid 0 or a null nick.
        if (room == null || roomCore == null) {
            return;
        }
        FaceReceiveInfo info = new FaceReceiveInfo();
        IAuthCore auth = CoreManager.getCore(IAuthCore.class);
        info.setUid(auth == null ? 0 : auth.getCurrentUid());
        IUserCore users = CoreManager.getCore(IUserCore.class);
        UserInfo me = users == null ? null : users.getCacheLoginUserInfo();
        info.setNick(me == null ? null : me.getNick());
        info.setFaceId(faceId);
        info.setResultIndexes(results);
        FaceAttachment attachment = new FaceAttachment(FACE_FIRST, 91);
        attachment.setFaceReceiveInfos(Collections.singletonList(info));
        ChatRoomMessage message = new ChatRoomMessage(String.valueOf(room.getRoomId()), null);
        message.setAttachment(attachment);
        roomCore.sendMessage(message);
    }
}
