/*
 * Field-less class whose instances differ only by their type and carry no payload.
 */
package com.lannolio.live.event;

public class GiftGoldRefreshEvent {
}
