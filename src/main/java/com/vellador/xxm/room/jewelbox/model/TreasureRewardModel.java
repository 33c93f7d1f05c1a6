package com.vellador.xxm.room.jewelbox.model;

import java.io.Serializable;

/** The room's treasure box (energy and rewards) as the backend returns it. */
public class TreasureRewardModel implements Serializable {
}
