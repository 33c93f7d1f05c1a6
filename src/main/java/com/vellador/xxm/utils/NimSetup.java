package com.vellador.xxm.utils;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.pelridor.xchat_framework.util.util.ConfigData;
import com.zalbevia.im.custom.bean.BecomeCpAttachment;
import com.zalbevia.im.custom.bean.CustomAttachment;
import com.zalbevia.im.custom.bean.FruitBannerAttachment;
import com.zalbevia.im.custom.bean.GiftP2PAttachment;
import com.zalbevia.im.custom.bean.IMCustomAttachment;
import com.zalbevia.im.custom.bean.JewelBoxOPenMsgAttachment;
import com.zalbevia.im.custom.bean.NoticeAttachment;
import com.zalbevia.im.custom.bean.OpenRoomNotiAttachment;
import com.zalbevia.im.custom.bean.PkInfoAttachment;
import com.zalbevia.im.custom.bean.RedPacketAttachment;
import com.zalbevia.im.custom.bean.RedPacketNewP2PAttachment;
import com.zalbevia.im.custom.bean.SecretaryOpenActivityAttachment;
import com.zalbevia.im.custom.bean.ShareActivityAttachment;
import com.zalbevia.im.custom.bean.ShareFansAttachment;
import com.zalbevia.im.custom.bean.TextAttachment;
import com.zalbevia.im.custom.bean.nim.BubbleAttachment;
import com.zalbevia.im.custom.bean.nim.LotteryAttachment;
import com.zalbevia.im.custom.bean.nim.NimGiftAttachment;

import java.util.HashMap;
import java.util.Map;

/**
 * Sets up the IM client for private messages: registers the decoder of the app's custom
 * attachments ({"first":..,"second":..,"data":{..}}), so a received custom message carries the
 * attachment class the chat holders, the recent-contact digests and the banners look for.
 */
public final class NimSetup {

    /** Kinds told apart by their sub-kind ({@code second}), as BannerManager reads them. */
    private static final Map<Integer, Class<? extends IMCustomAttachment>> BY_SECOND = new HashMap<>();
    /** Kinds told apart by {@code first}, as the chat holders and PrivateMessageDialog read them. */
    private static final Map<Integer, Class<? extends IMCustomAttachment>> BY_FIRST = new HashMap<>();

    static {
        BY_SECOND.put(61, BecomeCpAttachment.class);
        BY_SECOND.put(211, ShareActivityAttachment.class);
        BY_SECOND.put(461, RedPacketNewP2PAttachment.class);
        BY_SECOND.put(577, TextAttachment.class);
        BY_SECOND.put(621, JewelBoxOPenMsgAttachment.class);

        BY_FIRST.put(3, NimGiftAttachment.class);
        BY_FIRST.put(6, OpenRoomNotiAttachment.class);
        BY_FIRST.put(10, NoticeAttachment.class);
        BY_FIRST.put(11, RedPacketAttachment.class);
        BY_FIRST.put(13, LotteryAttachment.class);
        BY_FIRST.put(14, GiftP2PAttachment.class);
        BY_FIRST.put(20, ShareFansAttachment.class);
        BY_FIRST.put(21, ShareActivityAttachment.class);
        BY_FIRST.put(36, BubbleAttachment.class);
        BY_FIRST.put(46, RedPacketNewP2PAttachment.class);
        BY_FIRST.put(65, PkInfoAttachment.class);
        BY_FIRST.put(68, FruitBannerAttachment.class);
        BY_FIRST.put(70, SecretaryOpenActivityAttachment.class);
    }

    private NimSetup() {
    }

    public static void init() {
        NIMClient.getService(MsgService.class).registerCustomAttachmentParser(new Parser());
    }

    /** The class a private custom message of this kind is decoded to; unknown kinds are plain CustomAttachments. */
    static Class<? extends IMCustomAttachment> kindOf(int first, int second) {
        Class<? extends IMCustomAttachment> kind = BY_SECOND.get(second);
        if (kind == null) {
            kind = BY_FIRST.get(first);
        }
        return kind == null ? CustomAttachment.class : kind;
    }

    private static final class Parser implements MsgAttachmentParser {
        @Override
        public MsgAttachment parse(String attach) {
            if (attach == null || attach.trim().isEmpty()) {
                return null;
            }
            ConfigData object = ConfigData.parse(attach);
            if (object == null || object.isEmpty()) {
                return null;
            }
            return IMCustomAttachment.parse(object, kindOf(object.getInt("first"), object.getInt("second")));
        }
    }
}
