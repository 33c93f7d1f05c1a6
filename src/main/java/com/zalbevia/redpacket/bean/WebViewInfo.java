package com.zalbevia.redpacket.bean;

import java.io.Serializable;

/** WebViewInfo as the backend returns it. */
public class WebViewInfo implements Serializable {

}
