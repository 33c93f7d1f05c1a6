package com.zalbevia.withdraw;

import com.pelridor.xchat_framework.coremanager.BaseCoreImpl;

/** Withdrawals; the wallet screens make their requests through their own models. */
public class WithdrawCoreImpl extends BaseCoreImpl implements IWithdrawCore {
}
