/*
 * Message holder for a lottery notice. bindContentView sets nothing, so the TextView keeps
 * whatever the inflated layout holds, and tapping it opens the lottery activity page in
 * CommonWebViewActivity.
 */
package com.vellador.xxm.im.holder;

import android.view.View;
import android.widget.TextView;

import com.lannolio.live.R;
import com.vellador.xxm.ui.web.CommonWebViewActivity;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.session.viewholder.MsgViewHolderBase;
import com.zalbevia.UriProvider;

public class MsgViewHolderLottery extends MsgViewHolderBase implements View.OnClickListener {

    private TextView content;

    public MsgViewHolderLottery(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected void bindContentView() {

    }

    @Override
    protected void inflateContentView() {
        content = (TextView) findViewById(R.id.content);
        // The click listener is attached once at inflation, since bind does no per-message work.
        content.setOnClickListener(this);
    }


    @Override
    protected int getContentResId() {
        return R.layout.layout_msg_view_holder_lottery;
    }

    @Override
    public void onClick(View v) {
        CommonWebViewActivity.start(context, UriProvider.getLotteryActivityPage());
    }
}
