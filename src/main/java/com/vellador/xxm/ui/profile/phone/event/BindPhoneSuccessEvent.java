package com.vellador.xxm.ui.profile.phone.event;

/** Posted when a phone number has been bound to the account. */
public class BindPhoneSuccessEvent {
    private final String phone;
    private final String areaCode;

    public BindPhoneSuccessEvent(String phone, String areaCode) {
        this.phone = phone;
        this.areaCode = areaCode;
    }

    public String getPhone() {
        return phone;
    }

    public String getAreaCode() {
        return areaCode;
    }
}
