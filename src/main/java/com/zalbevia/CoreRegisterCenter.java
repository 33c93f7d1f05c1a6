/*
 * Binds each service interface used by the app to its implementation class through the framework's
 * CoreManager, all inside one static call, registerCore. All 34 bindings follow one pattern: ask
 * CoreManager whether the interface is already registered, and register the implementation class
 * only when it is not. Running registerCore a second time, or after some interfaces were bound
 * elsewhere, therefore leaves those existing bindings in place and adds only the missing ones.
 * Registrations run one after another in the written order. The method keeps no state of its own
 * and returns nothing, and implementations are passed as class literals rather than instances.
 */
package com.zalbevia;

import com.pelridor.xchat_framework.coremanager.BanCheckCore;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.zalbevia.activity.ActivityCoreImpl;
import com.zalbevia.activity.IActivityCore;
import com.zalbevia.auth.AuthCoreImpl;
import com.zalbevia.auth.IAuthCore;
import com.zalbevia.bills.BillsCoreImpl;
import com.zalbevia.bills.IBillsCore;
import com.zalbevia.file.FileCoreImpl;
import com.zalbevia.file.IFileCore;
import com.zalbevia.gift.GiftCoreImpl;
import com.zalbevia.gift.IGiftCore;
import com.zalbevia.home.HomeCoreImpl;
import com.zalbevia.home.IHomeCore;
import com.zalbevia.im.avroom.AVRoomCoreImpl;
import com.zalbevia.im.avroom.IAVRoomCore;
import com.zalbevia.im.friend.IIMFriendCore;
import com.zalbevia.im.friend.IMFriendCoreImpl;
import com.zalbevia.im.login.IIMLoginCore;
import com.zalbevia.im.login.IMLoginCoreImpl;
import com.zalbevia.im.message.IIMMessageCore;
import com.zalbevia.im.message.IMMessageCoreImpl;
import com.zalbevia.im.notification.INotificationCore;
import com.zalbevia.im.notification.NotificationCoreImpl;
import com.zalbevia.im.room.IIMRoomCore;
import com.zalbevia.im.room.IMRoomCoreImpl;
import com.zalbevia.im.state.IPhoneCallStateCore;
import com.zalbevia.im.state.PhoneCallStateCoreImpl;
import com.zalbevia.im.sysmsg.ISysMsgCore;
import com.zalbevia.im.sysmsg.SysMsgCoreImpl;
import com.zalbevia.im.user.IIMUserCore;
import com.zalbevia.im.user.IMUserCoreImpl;
import com.zalbevia.linked.ILinkedCore;
import com.zalbevia.linked.LinkedCoreImpl;
import com.zalbevia.msg.ImsgCore;
import com.zalbevia.msg.MsgCoreImpl;
import com.zalbevia.order.IOrderCore;
import com.zalbevia.order.OrderCoreImpl;
import com.zalbevia.pay.IPayCore;
import com.zalbevia.pay.PayCoreImpl;
import com.zalbevia.player.IPlayerCore;
import com.zalbevia.player.IPlayerDbCore;
import com.zalbevia.player.PlayerCoreImpl;
import com.zalbevia.player.PlayerDbCoreImpl;
import com.zalbevia.praise.IPraiseCore;
import com.zalbevia.praise.PraiseCoreImpl;
import com.zalbevia.realm.IRealmCore;
import com.zalbevia.realm.RealmCoreImpl;
import com.zalbevia.redpacket.IRedPacketCore;
import com.zalbevia.redpacket.RedPacketCoreImpl;
import com.zalbevia.room.IRoomCore;
import com.zalbevia.room.RoomCoreImpl;
import com.zalbevia.room.auction.AuctionCoreImpl;
import com.zalbevia.room.auction.IAuctionCore;
import com.zalbevia.room.face.FaceCoreImpl;
import com.zalbevia.room.face.IFaceCore;
import com.zalbevia.room.lotterybox.ILotteryBoxCore;
import com.zalbevia.room.lotterybox.LotteryBoxCoreImpl;
import com.zalbevia.user.AppInfoImpl;
import com.zalbevia.user.AttentionCore;
import com.zalbevia.user.AttentionCoreImpl;
import com.zalbevia.user.IUserCore;
import com.zalbevia.user.IUserDbCore;
import com.zalbevia.user.UserCoreImpl;
import com.zalbevia.user.UserDbCoreImpl;
import com.zalbevia.user.VersionsCore;
import com.zalbevia.user.VersionsCoreImpl;
import com.zalbevia.withdraw.IWithdrawCore;
import com.zalbevia.withdraw.WithdrawCoreImpl;

/**
 * <p> 注册所有的core manager <p>
 */
public class CoreRegisterCenter {

    /**
     * 注册core
     */
    public static void registerCore() {
        // The isRegistered check comes before each register call so that an interface already
        // bound keeps its implementation. Without it, a repeated call would hand CoreManager a
        // second registration for the same key.
        if (!CoreManager.isRegistered(IAuthCore.class)) {
            CoreManager.register(IAuthCore.class, AuthCoreImpl.class);
        }
        // ImsgCore is a separate interface from IIMMessageCore further down. Each has its own
        // implementation, MsgCoreImpl here and IMMessageCoreImpl there, so the two must not be
        // swapped.
        if (!CoreManager.isRegistered(ImsgCore.class)) {
            CoreManager.register(ImsgCore.class, MsgCoreImpl.class);
        }
        if (!CoreManager.isRegistered(IRealmCore.class)) {
            CoreManager.register(IRealmCore.class, RealmCoreImpl.class);
        }
        // Login, friend and message from the im package are bound one after another. The other
        // im-package cores (room, system messages, phone-call state, av room, user, notification)
        // are spread further down among unrelated bindings.
        if (!CoreManager.isRegistered(IIMLoginCore.class)) {
            CoreManager.register(IIMLoginCore.class, IMLoginCoreImpl.class);
        }

        if (!CoreManager.isRegistered(IIMFriendCore.class)) {
            CoreManager.register(IIMFriendCore.class, IMFriendCoreImpl.class);
        }

        if (!CoreManager.isRegistered(IIMMessageCore.class)) {
            CoreManager.register(IIMMessageCore.class, IMMessageCoreImpl.class);
        }

        // The user core and its Db counterpart are two distinct interfaces, each with its own
        // guard and implementation. Player and PlayerDb below follow the same paired pattern.
        if (!CoreManager.isRegistered(IUserCore.class)) {
            CoreManager.register(IUserCore.class, UserCoreImpl.class);
        }
        if (!CoreManager.isRegistered(IUserDbCore.class)) {
            CoreManager.register(IUserDbCore.class, UserDbCoreImpl.class);
        }

        if (!CoreManager.isRegistered(IFileCore.class)) {
            CoreManager.register(IFileCore.class, FileCoreImpl.class);
        }

        if (!CoreManager.isRegistered(IIMRoomCore.class)) {
            CoreManager.register(IIMRoomCore.class, IMRoomCoreImpl.class);
        }

        if (!CoreManager.isRegistered(IGiftCore.class)) {
            CoreManager.register(IGiftCore.class, GiftCoreImpl.class);
        }

        if (!CoreManager.isRegistered(IFaceCore.class)) {
            CoreManager.register(IFaceCore.class, FaceCoreImpl.class);
        }

        if (!CoreManager.isRegistered(IHomeCore.class)) {
            CoreManager.register(IHomeCore.class, HomeCoreImpl.class);
        }
        if (!CoreManager.isRegistered(ISysMsgCore.class)) {
            CoreManager.register(ISysMsgCore.class, SysMsgCoreImpl.class);
        }
        if (!CoreManager.isRegistered(IPraiseCore.class)) {
            CoreManager.register(IPraiseCore.class, PraiseCoreImpl.class);
        }

        if (!CoreManager.isRegistered(IPlayerCore.class)) {
            CoreManager.register(IPlayerCore.class, PlayerCoreImpl.class);
        }

        if (!CoreManager.isRegistered(IPlayerDbCore.class)) {
            CoreManager.register(IPlayerDbCore.class, PlayerDbCoreImpl.class);
        }
        // Room-related cores come from several packages, room itself, im.avroom and the room
        // subpackages for auction, face and lottery box, yet each is just one more independent
        // guarded binding.
        if (!CoreManager.isRegistered(IRoomCore.class)) {
            CoreManager.register(IRoomCore.class, RoomCoreImpl.class);
        }
        if (!CoreManager.isRegistered(IPhoneCallStateCore.class)) {
            CoreManager.register(IPhoneCallStateCore.class, PhoneCallStateCoreImpl.class);
        }
        if (!CoreManager.isRegistered(IAVRoomCore.class)) {
            CoreManager.register(IAVRoomCore.class, AVRoomCoreImpl.class);
        }
        if (!CoreManager.isRegistered(IAuctionCore.class)) {
            CoreManager.register(IAuctionCore.class, AuctionCoreImpl.class);
        }
        if (!CoreManager.isRegistered(IIMUserCore.class)) {
            CoreManager.register(IIMUserCore.class, IMUserCoreImpl.class);
        }
        if (!CoreManager.isRegistered(IOrderCore.class)) {
            CoreManager.register(IOrderCore.class, OrderCoreImpl.class);
        }
        if (!CoreManager.isRegistered(INotificationCore.class)) {
            CoreManager.register(INotificationCore.class, NotificationCoreImpl.class);
        }
        if (!CoreManager.isRegistered(AttentionCore.class)) {
            CoreManager.register(AttentionCore.class, AttentionCoreImpl.class);
        }
        if (!CoreManager.isRegistered(VersionsCore.class)) {
            CoreManager.register(VersionsCore.class, VersionsCoreImpl.class);
        }

        // Pay, withdraw and bills each have their own guard. If one of them was registered
        // beforehand, only that one is skipped and the others are still bound.
        if (!CoreManager.isRegistered(IPayCore.class)) {
            CoreManager.register(IPayCore.class, PayCoreImpl.class);
        }

        if (!CoreManager.isRegistered(ILinkedCore.class)) {
            CoreManager.register(ILinkedCore.class, LinkedCoreImpl.class);
        }

        if (!CoreManager.isRegistered(IWithdrawCore.class)) {
            CoreManager.register(IWithdrawCore.class, WithdrawCoreImpl.class);
        }

        if (!CoreManager.isRegistered(IBillsCore.class)) {
            CoreManager.register(IBillsCore.class, BillsCoreImpl.class);
        }
        if (!CoreManager.isRegistered(IRedPacketCore.class)) {
            CoreManager.register(IRedPacketCore.class, RedPacketCoreImpl.class);
        }

        if (!CoreManager.isRegistered(IActivityCore.class)) {
            CoreManager.register(IActivityCore.class, ActivityCoreImpl.class);
        }

        // A new service is added by appending another guarded pair like this one. The interface
        // literal appears both in the check and in the registration, and both must name the same
        // interface, otherwise the guard tests a different key from the one being registered.
        if (!CoreManager.isRegistered(ILotteryBoxCore.class)) {
            CoreManager.register(ILotteryBoxCore.class,LotteryBoxCoreImpl.class);
        }
        // BanCheckCore is the one interface here imported from the framework's coremanager package
        // rather than from com.zalbevia. The class registered for it is AppInfoImpl from this
        // app's user package.
        if (!CoreManager.isRegistered(BanCheckCore.class)) {
            CoreManager.register(BanCheckCore.class, AppInfoImpl.class);
        }
    }
}
