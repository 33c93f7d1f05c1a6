/*
 * Holds the fixed event-name strings that the analytics code passes to MobclickAgent. Each getter
 * returns a constant.
 */
package com.pelridor.xchat_framework.analytics;

public class EventNames {

    public static String getHomeBannerEvent() {
        return "home_banner";
    }

    public static String getFindHallSendBtnEvent() {
        return "find_hall_send_btn";
    }

    public static String getFindHallSendSuccessEvent() {
        return "find_hall_send_success";
    }

    public static String getUserInfoCommitEvent() {
        return "user_info_commit";
    }
}
