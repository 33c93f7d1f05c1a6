package com.zalbevia.redpacket.bean;

import java.io.Serializable;

/** RedDrawListInfo as the backend returns it. */
public class RedDrawListInfo implements Serializable {

}
