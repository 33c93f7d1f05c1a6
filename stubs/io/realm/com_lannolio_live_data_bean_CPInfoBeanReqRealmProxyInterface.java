// Stand-in for Realm: the accessor interface its annotation processor generates for com.lannolio.live.data.bean.CPInfoBeanReq.
package io.realm;

public interface com_lannolio_live_data_bean_CPInfoBeanReqRealmProxyInterface {
    String realmGet$remark();

    void realmSet$remark(String remark);

    int realmGet$id();

    void realmSet$id(int id);

    int realmGet$leftErbanNo();

    void realmSet$leftErbanNo(int leftErbanNo);

    int realmGet$level();

    void realmSet$level(int level);

    int realmGet$dateDiff();

    void realmSet$dateDiff(int dateDiff);

    int realmGet$rightUid();

    void realmSet$rightUid(int rightUid);

    String realmGet$rightName();

    void realmSet$rightName(String rightName);

    int realmGet$rightErbanNo();

    void realmSet$rightErbanNo(int rightErbanNo);

    String realmGet$rightAvatar();

    void realmSet$rightAvatar(String rightAvatar);

    String realmGet$countDownDesc();

    void realmSet$countDownDesc(String countDownDesc);

    int realmGet$cpExperience();

    void realmSet$cpExperience(int cpExperience);

    long realmGet$diffExperience();

    void realmSet$diffExperience(long diffExperience);

    String realmGet$coupleLiftTime();

    void realmSet$coupleLiftTime(String coupleLiftTime);

    String realmGet$leftName();

    void realmSet$leftName(String leftName);

    String realmGet$leftAvatar();

    void realmSet$leftAvatar(String leftAvatar);

    int realmGet$leftUid();

    void realmSet$leftUid(int leftUid);
}
