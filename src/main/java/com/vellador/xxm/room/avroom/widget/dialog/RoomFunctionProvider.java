/*
 * Decides which function entries the room menu shows for a role and turns each entry into a
 * display bean. getFunctions stores the three switch values it receives; buildFunctionBean stamps
 * those stored values onto every bean it builds. getFunctions must therefore be called before
 * buildFunctionBean for the beans to carry the current switches. The list choice depends only on
 * the role; the switches are carried along, not used to filter.
 */
package com.vellador.xxm.room.avroom.widget.dialog;

import com.lannolio.live.R;
import com.vellador.xxm.XChatApplication;
import com.zalbevia.room.bean.RoomFunctionBean;
import com.zalbevia.room.bean.RoomFunctionEnum;

public class RoomFunctionProvider {

    /**
     * These hold the values from the last getFunctions call. The caller passes its gift-card
     * switch into vehicleSwitch and its gift-effect switch into giftSwitch, by position.
     */
    private int publicChatSwitch, vehicleSwitch, giftSwitch;

    /**
     * Role 0 or 1 gets minimize and quit. Any other role, -1 included, gets report first, then
     * minimize and quit. Each call returns a new array.
     */
    public RoomFunctionEnum[] getFunctions(int role, int publicChatSwitch, int vehicleSwitch, int giftSwitch) {
        this.publicChatSwitch = publicChatSwitch;
        this.vehicleSwitch = vehicleSwitch;
        this.giftSwitch = giftSwitch;
        // 0 房主, 1 管理员
        if (role == 0 || role == 1) {

            return new RoomFunctionEnum[]{
                    RoomFunctionEnum.ROOM_MINIMIZE_NORMAL,
                    RoomFunctionEnum.ROOM_QUIT_NORMAL};


        } else {
            return new RoomFunctionEnum[]{
                    RoomFunctionEnum.ROOM_REPORT_NORMAL,
                    RoomFunctionEnum.ROOM_MINIMIZE_NORMAL,
                    RoomFunctionEnum.ROOM_QUIT_NORMAL};
        }
    }

    /**
     * Builds an item of the functions list.
     *
     * @param functionType Functions of the room
     * @return an item instance of the functions list.
     */
    public RoomFunctionBean buildFunctionBean(RoomFunctionEnum functionType) {
        //定义房间功能实体对象
        RoomFunctionBean functionBean = new RoomFunctionBean();
        // The switches are copied from the last getFunctions call; before any such call they are
        // all 0.
        functionBean.setPublicChatSwitch(publicChatSwitch);
        functionBean.setVehicleSwitch(vehicleSwitch);
        functionBean.setGiftSwitch(giftSwitch);

        functionBean.setFunctionType(functionType);
        // Each plain constant and its NORMAL variant share an icon and title. The OPEN and CLOSE
        // pairs share an icon and differ only in title.
        switch (functionType) {
            case ROOM_REPORT:
            case ROOM_REPORT_NORMAL:
                functionBean.setImgRes(R.drawable.ic_room_report);
                functionBean.setTitle(XChatApplication.getAppContext().getString(R.string.room_function_report));
                break;
            case ROOM_MINIMIZE:
            case ROOM_MINIMIZE_NORMAL:
                functionBean.setImgRes(R.drawable.ic_room_minimize);
                functionBean.setTitle(XChatApplication.getAppContext().getString(R.string.room_function_mini));
                break;
            case ROOM_QUIT:
            case ROOM_QUIT_NORMAL:
                functionBean.setImgRes(R.drawable.ic_quit_room);
                functionBean.setTitle(XChatApplication.getAppContext().getString(R.string.room_function_quit));
                break;
            case ROOM_SETTING:
                functionBean.setImgRes(R.drawable.ic_room_setting);
                functionBean.setTitle(XChatApplication.getAppContext().getString(R.string.room_function_setting));
                break;
            case ROOM_PUBLIC_CLOSE:
                functionBean.setImgRes(R.drawable.ic_public_screen_close);
                functionBean.setTitle(XChatApplication.getAppContext().getString(R.string.room_function_screen_close));
                break;
            case ROOM_PUBLIC_OPEN:
                functionBean.setImgRes(R.drawable.ic_public_screen_close);
                functionBean.setTitle(XChatApplication.getAppContext().getString(R.string.room_function_screen_open));
                break;
            case ROOM_VEHICLE_CLOSE:
                functionBean.setImgRes(R.drawable.ic_vehicle_close);
                functionBean.setTitle(XChatApplication.getAppContext().getString(R.string.room_function_vehicle_close));
                break;
            case ROOM_VEHICLE_OPEN:
                functionBean.setImgRes(R.drawable.ic_vehicle_close);
                functionBean.setTitle(XChatApplication.getAppContext().getString(R.string.room_function_vehicle_open));
                break;
            case ROOM_GIFT_CLOSE:
                functionBean.setImgRes(R.drawable.ic_gift_close);
                functionBean.setTitle(XChatApplication.getAppContext().getString(R.string.room_function_gift_close));
                break;
            case ROOM_GIFT_OPEN:
                functionBean.setImgRes(R.drawable.ic_gift_close);
                functionBean.setTitle(XChatApplication.getAppContext().getString(R.string.room_function_gift_open));
                break;
            case ROOM_ANMIN_MANAGER:
                functionBean.setImgRes(R.drawable.ic_admin_manager);
                functionBean.setTitle(XChatApplication.getAppContext().getString(R.string.room_function_manager));
                break;
            case ROOM_ENTER_HINT:
                functionBean.setImgRes(R.drawable.ic_enter_room_hint);
                functionBean.setTitle(XChatApplication.getAppContext().getString(R.string.room_function_enter_room));
                break;
            case ROOM_CHARM_OPEN:
                functionBean.setImgRes(R.drawable.room_charm_close);
                functionBean.setTitle(XChatApplication.getAppContext().getString(R.string.room_function_charm_open));
                break;
            case ROOM_CHARM_CLOSE:
                functionBean.setImgRes(R.drawable.room_charm_close);
                functionBean.setTitle(XChatApplication.getAppContext().getString(R.string.room_function_charm_close));
                break;

            case ROOM_CHARM_CLEAR:
                functionBean.setImgRes(R.drawable.icon_room_charm_clear);
                functionBean.setTitle(XChatApplication.getAppContext().getString(R.string.room_function_charm_clear));
                break;
            case ROOM_CHARM_REFRESH:
                functionBean.setImgRes(R.drawable.icon_room_charm_refresh);
                functionBean.setTitle(XChatApplication.getAppContext().getString(R.string.room_function_charm_refresh));
                break;
            // Any constant not listed falls back to the quit icon, with the separate
            // room_function_quit_room title.
            default:
                functionBean.setImgRes(R.drawable.ic_quit_room);
                functionBean.setTitle(XChatApplication.getAppContext().getString(R.string.room_function_quit_room));
                break;
        }
        return functionBean;
    }
}
