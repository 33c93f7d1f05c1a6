package com.zalbevia.user.bean;

import java.io.Serializable;

/** GiftWallInfo as the backend returns it. */
public class GiftWallInfo implements Serializable {

}
