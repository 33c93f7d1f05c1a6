package com.zalbevia.redpacket.bean;

import java.io.Serializable;

/** WithdrawRedSucceedInfo as the backend returns it. */
public class WithdrawRedSucceedInfo implements Serializable {

}
