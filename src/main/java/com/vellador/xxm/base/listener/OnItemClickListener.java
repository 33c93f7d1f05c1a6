package com.vellador.xxm.base.listener;

/** Told which row of a list was tapped. */
public interface OnItemClickListener {
    void onItemClick(int position);
}
