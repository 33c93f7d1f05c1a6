package com.zalbevia.user.bean;

import java.io.Serializable;

/** NewRecommendBean as the backend returns it. */
public class NewRecommendBean implements Serializable {

}
