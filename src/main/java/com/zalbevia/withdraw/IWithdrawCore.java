package com.zalbevia.withdraw;

import com.pelridor.xchat_framework.coremanager.BaseCore;

/** Withdrawals; the wallet screens make their requests through their own models. */
public interface IWithdrawCore extends BaseCore {
}
