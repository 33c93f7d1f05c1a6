package com.lannolio.live.viewmodel.member;

import androidx.lifecycle.f0;
import androidx.lifecycle.w;

/**
 * Labels and texts plus the amount, count and total numbers. The constructor passes 0 for amount
 * and total only.
 */
public class ExchangeViewModel extends f0 {

    public w<String> label1 = new w<>();

    public w<String> label2 = new w<>();

    public w<String> label3 = new w<>();

    public w<Integer> amount = new w<>();

    public w<String> label4 = new w<>();

    public w<Integer> count = new w<>();

    public w<Integer> total = new w<>();

    public w<String> text1 = new w<>();

    public w<String> text2 = new w<>();

    public ExchangeViewModel() {
        amount.b(0);
        total.b(0);
    }

}
