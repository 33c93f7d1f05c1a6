package com.lannolio.live.module.common.event;

/**
 * Posted when the wallet's balance changed and should be read again.
 */
public class WalletRefreshEvent {
}
