package com.pelridor.erban;

/**
 * Ids of the layout variables of the data-bound layouts, as the binding classes' setVariable
 * methods and notifyPropertyChanged calls use them. 0 (_all) means "every property changed".
 */
public class BR {
    public static final int _all = 0;
    public static final int adapter = 1;
    public static final int bean = 3;
    public static final int countryAdapter = 4;
    public static final int click = 5;
    /** The shop screen's purchase actions take the layout's click-handler slot. */
    public static final int action = click;
    public static final int owner = 6;
    public static final int activityAdapter = 8;
    public static final int homeRoom = 9;
    public static final int homeRoomInfo = 10;
    public static final int showLevel = 11;
    public static final int levelInfo = 12;
    public static final int listAdapter = 13;
    public static final int hobbyTags = 14;
    public static final int memberHandler = 15;
    public static final int officialAdapter = 16;
    public static final int ongoingAdpater = 17;
    public static final int personProxy = 18;
    public static final int picAdapter = 19;
    public static final int redPacketInfo = 20;
    public static final int roomAdapter = 21;
    public static final int selectedBg = 22;
    public static final int roomInfo = 23;
    public static final int manager = 25;
    public static final int tagData = 26;
    public static final int tabInfo = 27;
    public static final int themeAdapter = 28;
    public static final int eventHandler = 29;
    public static final int userInfo = 30;
    public static final int view = 31;
    public static final int viewModel = 32;
    public static final int waitAdapter = 33;
}
