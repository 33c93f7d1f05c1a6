// Stand-in for Realm: the accessor interface its annotation processor generates for com.zalbevia.player.bean.OnlineMusicInfo.
package io.realm;

public interface com_zalbevia_player_bean_OnlineMusicInfoRealmProxyInterface {
    String realmGet$avatar();

    boolean realmGet$isInPlayerList();

    String realmGet$musicAuthor();

    String realmGet$musicName();

    String realmGet$musicSize();

    String realmGet$musicUrl();

    long realmGet$operatorTime();

    int realmGet$uid();

    String realmGet$uploadName();

    void realmSet$avatar(String avatar);

    void realmSet$isInPlayerList(boolean isInPlayerList);

    void realmSet$musicAuthor(String musicAuthor);

    void realmSet$musicName(String musicName);

    void realmSet$musicSize(String musicSize);

    void realmSet$musicUrl(String musicUrl);

    void realmSet$operatorTime(long operatorTime);

    void realmSet$uid(int uid);

    void realmSet$uploadName(String uploadName);
}
