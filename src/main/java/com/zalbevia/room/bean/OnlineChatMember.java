package com.zalbevia.room.bean;

import java.io.Serializable;

/** OnlineChatMember as the backend returns it. */
public class OnlineChatMember implements Serializable {

}
