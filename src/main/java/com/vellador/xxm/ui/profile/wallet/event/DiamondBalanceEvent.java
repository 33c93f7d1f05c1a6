package com.vellador.xxm.ui.profile.wallet.event;

/** Posted when the diamond balance is known anew (formatted, e.g. "12.00"). */
public class DiamondBalanceEvent {
    private final String diamondBalance;

    public DiamondBalanceEvent(String diamondBalance) {
        this.diamondBalance = diamondBalance;
    }

    public String getDiamondBalance() {
        return diamondBalance;
    }
}
