// Stand-in for the NetEase IM UI kit: the message list of a chat; each row's holder is picked by the message's kind or by the holder registered for its attachment.
package com.netease.nim.uikit.session.viewholder;

import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import com.netease.nim.uikit.NimUIKit;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

public class MsgAdapter extends BaseMultiItemFetchLoadAdapter<IMMessage, MsgAdapter.Holder> {
    /** A row and the kit holder that draws it. */
    public static class Holder extends RecyclerView.ViewHolder {
        public final MsgViewHolderBase delegate;

        Holder(MsgViewHolderBase delegate, ViewGroup parent) {
            super(delegate.create(parent));
            this.delegate = delegate;
        }
    }

    private final List<Class<? extends MsgViewHolderBase>> types = new ArrayList<>();

    public MsgAdapter(RecyclerView recyclerView, List<IMMessage> data) {
        super(recyclerView, data);
    }

    @Override
    public int getItemViewType(int position) {
        Class<? extends MsgViewHolderBase> c = holderOf(data.get(position));
        int i = types.indexOf(c);
        if (i < 0) {
            types.add(c);
            i = types.size() - 1;
        }
        return i;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        Class<? extends MsgViewHolderBase> c = types.get(viewType);
        try {
            Constructor<? extends MsgViewHolderBase> k = c.getConstructor(BaseMultiItemFetchLoadAdapter.class);
            return new Holder(k.newInstance(this), parent);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create " + c.getName(), e);
        }
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        holder.delegate.bind(data.get(position));
    }

    /** Finds the row of a message by its id; -1 when absent. */
    public int indexOf(IMMessage message) {
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).isTheSame(message)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Only image messages get a holder of their own here, and every other kind falls back to
     * MsgViewHolderPlain, including a custom attachment with no registered holder; the kit instead
     * has separate holders for text, audio, video, location, tip and notification messages, and
     * shows an unregistered custom attachment as an unknown message.
     */
    private static Class<? extends MsgViewHolderBase> holderOf(IMMessage m) {
        if (m.getMsgType() == MsgTypeEnum.image) {
            return MsgViewHolderPicture.class;
        }
        if (m.getMsgType() == MsgTypeEnum.custom && m.getAttachment() != null) {
            Class<? extends MsgViewHolderBase> c = NimUIKit.getMsgItemViewHolder(m.getAttachment().getClass());
            if (c != null) {
                return c;
            }
        }
        return MsgViewHolderPlain.class;
    }
}
