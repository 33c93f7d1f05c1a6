package com.zalbevia.gift;

import java.io.Serializable;

/** TargetData as the backend returns it. */
public class TargetData implements Serializable {

}
