/*
 * Renders one microphone seat of a live room inside a RecyclerView and reports taps on it to an
 * OnMicSeatListener. bind() takes the seat's RoomQueueInfo and position and picks one of several
 * states: uninitialised, empty, locked, account-less member or occupied. For an occupied seat it
 * sets the avatar, nickname colour, charm value, charm hat, level medal and headwear from the
 * member and from the room charm map in AvRoomDataManager. Animated headwear is parsed from a URL
 * and played in an SVGAImageView, and per-seat progress is kept in the shared micRecords array, so
 * rebinding the same seat does not restart a load that is still running. reset() returns the
 * holder to its unbound state.
 */
package com.lannolio.live.ui.widget.micro;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lannolio.live.R;
import com.vellador.xxm.ui.common.widget.CircleImageView;
import com.lannolio.live.utils.ImageLoader;
import com.vellador.xxm.utils.NumberFormatUtils;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.pelridor.xchat_framework.drawable.CallSiteLogger;
import com.pelridor.xchat_framework.drawable.SvgaHelper;
import com.pelridor.xchat_framework.util.config.BasicConfig;
import com.lannolio.live.http.LogUtils;
import com.pelridor.xchat_framework.util.util.TextUtil;
import com.zalbevia.UriProvider;
import com.zalbevia.bean.IMChatRoomMember;
import com.zalbevia.bean.RoomCharmInfo;
import com.zalbevia.bean.RoomMicInfo;
import com.zalbevia.bean.RoomMicRecord;
import com.zalbevia.bean.RoomQueueInfo;
import com.zalbevia.manager.AvRoomDataManager;

import java.net.URL;

/**
 * Attached to one seat at a time. micPosition and queueInfo identify the seat, and both are
 * replaced on every bind() and cleared by reset().
 */
class MicroViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
    Context context;
    /**
     * Supplied by the creator and keyed by seat position. bind() writes a fresh RoomMicRecord for
     * its position whenever the seat has no mic info or no member, and reads that entry back when
     * a member is present.
     */
    private SparseArray<RoomMicRecord> micRecords;
    NewWaveView waveView;
    FrameLayout microLayout;
    ImageView upImage;
    ImageView lockImage;
    ImageView muteImage;
    com.vellador.xxm.ui.common.widget.CircleImageView avatar;
    View avatarBg;
    ImageView headwearImage;
    SVGAImageView headwearSvga;

    ImageView levelImage;
    TextView nickText;
    TextView charmText;
    /**
     * -1 marks an unbound holder. onClick() ignores taps while it holds that value, and
     * playVggAnimation() compares it against the position captured when a load started.
     */
    private int micPosition = -1;
    RoomQueueInfo queueInfo;
    private com.lannolio.live.ui.widget.micro.OnMicSeatListener listener;

    ImageView charmHat;


    private SvgaHelper svgaHelper;

    MicroViewHolder(Context context, View itemView, SparseArray<RoomMicRecord> micRecords, com.lannolio.live.ui.widget.micro.OnMicSeatListener onSeatListener) {
        super(itemView);
        this.context = context;
        this.micRecords = micRecords;
        this.listener = onSeatListener;
        waveView = itemView.findViewById(R.id.waveview);
        microLayout = itemView.findViewById(R.id.micro_layout);
        upImage = itemView.findViewById(R.id.up_image);
        lockImage = itemView.findViewById(R.id.lock_image);
        muteImage = itemView.findViewById(R.id.mute_image);
        avatar = itemView.findViewById(R.id.avatar);
        nickText = itemView.findViewById(R.id.nick);
        avatarBg = itemView.findViewById(R.id.avatar_bg);
        headwearImage = itemView.findViewById(R.id.iv_headwear);
        headwearSvga = itemView.findViewById(R.id.svga_room_headwear);

        levelImage = itemView.findViewById(R.id.iv_member_level);
        charmText = itemView.findViewById(R.id.normal_tv_micro_charm);
        charmHat = itemView.findViewById(R.id.iv_charm_hat);
        // The field has no initializer, so this check is true in every constructor call and the
        // helper is always fetched here.
        if (svgaHelper == null) {
            svgaHelper = SvgaHelper.getInstance(context);
        }

    }

    /**
     * Clears the bound seat and leaves only the "up" icon showing. Charm, level and headwear views
     * are not touched here, so the next bind() must set them.
     */
    public void reset() {
        queueInfo = null;
        micPosition = -1;
        microLayout.setBackground(null);
        microLayout.clearAnimation();
        waveView.stop();
        upImage.setVisibility(View.VISIBLE);
        lockImage.setVisibility(View.INVISIBLE);
        muteImage.setVisibility(View.INVISIBLE);
        avatar.setVisibility(View.INVISIBLE);
        avatarBg.setVisibility(View.INVISIBLE);
        nickText.setText("");
    }

    @Override
    public void onClick(View v) {
        // Logs the bound entry and position before the guard, so taps on an unbound holder are
        // logged as well.
        CallSiteLogger.debug(MicroViewHolder.class.getSimpleName(), ": info=" + queueInfo + ",clickPos=" + micPosition);
        // A tap is dropped unless bind() has run and a listener exists. The three icons then map
        // to different listener calls: the up icon to onSeatKicked, the lock icon to onSeatMuted
        // and the avatar to onSeatLocked.
        if (queueInfo == null || micPosition == -1 || listener == null)
            return;
        if (v.getId() == R.id.up_image) {
            listener.onSeatKicked(micPosition);
        } else if (v.getId() == R.id.lock_image) {
            listener.onSeatMuted(micPosition);
        } else if (v.getId() == R.id.avatar) {
            listener.onSeatLocked(micPosition);
        }
    }

    @Override
    public boolean onLongClick(View v) {
        if (listener != null) {
            listener.onSeatInvited(micPosition);
        }
        return true;
    }

    /**
     * Every view is first made visible and then narrowed by state. The click listeners are
     * attached on each bind, so a recycled holder always reports its current seat.
     */
    void bind(RoomQueueInfo info, int clickPos) {
        micPosition = clickPos;
        queueInfo = info;
        upImage.setVisibility(View.VISIBLE);
        lockImage.setVisibility(View.VISIBLE);
        muteImage.setVisibility(View.VISIBLE);
        avatar.setVisibility(View.VISIBLE);
        avatarBg.setVisibility(View.VISIBLE);
        nickText.setText("");
        microLayout.setVisibility(View.VISIBLE);
        nickText.setVisibility(View.VISIBLE);
        // INVISIBLE keeps the charm label's space in rooms that use charm. GONE removes that space
        // when the room has no charm.
        charmText.setVisibility(AvRoomDataManager.get().isHasCharm() ? View.INVISIBLE : View.GONE);
        upImage.setOnClickListener(this);
        lockImage.setOnClickListener(this);
        avatar.setOnClickListener(this);
        avatar.setOnLongClickListener(this);
        RoomMicInfo micInfo = info.mRoomMicInfo;
        IMChatRoomMember member = info.mChatRoomMember;
        if (null != member) {
            // A medal for a positive member level hides the static headwear image. bindHeadwear()
            // applies the same rule again further down.
            if (member.getMemberLevel() > 0) {
                levelImage.setVisibility(View.VISIBLE);
                setLevelIcon(levelImage, member.getMemberLevel());
                headwearImage.setVisibility(View.INVISIBLE);
            } else {
                levelImage.setVisibility(View.INVISIBLE);
            }
        }
        // Clears any wave or background left by the seat this holder showed before being recycled.
        waveView.stop();
        microLayout.setBackground(null);
        microLayout.clearAnimation();
        upImage.setImageResource(R.drawable.icon_room_up_micro);
        // A null mic info means the seat has not been initialised. Its record is replaced with an
        // empty one, so any stored headwear URL and state are dropped.
        if (micInfo == null) { //麦序初始化
            micRecords.put(micPosition, new RoomMicRecord());
            upImage.setVisibility(View.VISIBLE);
            lockImage.setVisibility(View.INVISIBLE);
            muteImage.setVisibility(View.INVISIBLE);
            avatar.setVisibility(View.INVISIBLE);
            avatarBg.setVisibility(View.INVISIBLE);
            nickText.setText("");
            return;
        }
        RoomCharmInfo charmInfo = null;
        // Used without a null check in the headwear branches below, so an entry for this position
        // must already exist when a member is present.
        RoomMicRecord roomMicRecord = micRecords.get(micPosition);
        if (member != null) {
            lockImage.setVisibility(View.INVISIBLE);
            muteImage.setVisibility(micInfo.isMicMute() ? View.VISIBLE : View.INVISIBLE);
            // 麦上有人
            if (!TextUtils.isEmpty(member.getAccount()) && TextUtil.parseId(member.getAccount()) > 0) {
                upImage.setVisibility(View.INVISIBLE);
                avatar.setVisibility(View.VISIBLE);
                avatarBg.setVisibility(View.VISIBLE);
                nickText.setVisibility(View.VISIBLE);
                if (AvRoomDataManager.get().isHasCharm()) {
                    // The charm value appears only when the room uses charm, the charm map exists
                    // and it holds this account. In every other case the label reads "0" and stays
                    // hidden, and the hat is hidden.
                    if (AvRoomDataManager.get().getmMicCharmInfo() != null) {
                        charmInfo = AvRoomDataManager.get().getmMicCharmInfo()
                                .get(member.getAccount());
                        if (charmInfo != null) {
                            charmText.setText(formatCharm(charmInfo.getValue()));
                            charmText.setVisibility(View.VISIBLE);
                            if (charmInfo.isWithHat()) {
                                charmHat.setVisibility(View.VISIBLE);
                            } else {
                                charmHat.setVisibility(View.INVISIBLE);
                            }
                        } else {
                            charmText.setText("0");
                            charmHat.setVisibility(View.INVISIBLE);
                            charmText.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        charmText.setText("0");
                        charmHat.setVisibility(View.INVISIBLE);
                        charmText.setVisibility(View.INVISIBLE);
                    }
                } else {
                    charmText.setVisibility(View.GONE);
                    charmHat.setVisibility(View.INVISIBLE);
                }

                nickText.setText(member.getNick());
                // Levels 1 to 5 each have their own colour. Any other value falls through to
                // color_mic_vip0: for example, level 0 and level 7 both get the vip0 colour.
                if (member.getMemberLevel() == 1) {
                    nickText.setTextColor(context.getResources().getColor(R.color.color_mic_vip1));
                } else if (member.getMemberLevel() == 2) {
                    nickText.setTextColor(context.getResources().getColor(R.color.color_mic_vip2));
                } else if (member.getMemberLevel() == 3) {
                    nickText.setTextColor(context.getResources().getColor(R.color.color_mic_vip3));
                } else if (member.getMemberLevel() == 4) {
                    nickText.setTextColor(context.getResources().getColor(R.color.color_mic_vip4));
                } else if (member.getMemberLevel() == 5) {
                    nickText.setTextColor(context.getResources().getColor(R.color.color_mic_vip5));
                } else {
                    nickText.setTextColor(context.getResources().getColor(R.color.color_mic_vip0));
                }

                ImageLoader.loadImage(BasicConfig.INSTANCE.getAppContext(), member.getAvatar(), avatar);
                String headwearUrl = member.getHeadwear_url();
                // charmInfo stays null unless the charm lookup above found this account, so
                // without charm data the headwear is set only through bindHeadwear().
                if (charmInfo != null) {
                    if (charmInfo.isWithHat()) {
                        charmHat.setVisibility(View.VISIBLE);

                        // Gender 1 selects the boy hat drawable, and every other value selects the
                        // girl one.
                        if (member.getGender() == 1) {
                            charmHat.setImageResource(R.drawable.boygringgift3);
                        } else {
                            charmHat.setImageResource(R.drawable.girlsringgift3);
                        }
                    }

                    // A VIP charm entry shows the fixed VIP seat image and skips bindHeadwear(),
                    // so any headwear animation already in headwearSvga is left as it was.
                    if (charmInfo.getIsVip()) {
                        headwearImage.setVisibility(View.VISIBLE);
                        headwearImage.setImageResource(R.drawable.date_img_vipseat_01);
                    } else {
                        if (!TextUtils.isEmpty(member.getVggUrl())) {
                            LogUtils.debug("VggUrl-----> " + member.getVggUrl());
                            // Starts a load when the URL differs from the one recorded for this
                            // seat. For the same URL, it starts a load only when the record shows
                            // state 0 or 3.
                            if (!member.getVggUrl().equals(roomMicRecord.getVggUrl())) {
                                roomMicRecord.setUid(member.getAccount());
                                roomMicRecord.setVggUrl(member.getVggUrl());
                                playVggAnimation(member.getVggUrl(), headwearSvga, roomMicRecord);
                                headwearImage.setVisibility(View.INVISIBLE);
                            } else {
                                if (roomMicRecord.getVggstate() == 0 || roomMicRecord.getVggstate() == 3) {
                                    roomMicRecord.setVggUrl(member.getVggUrl());
                                    roomMicRecord.setUid(member.getAccount());
                                    playVggAnimation(member.getVggUrl(), headwearSvga, roomMicRecord);
                                    headwearImage.setVisibility(View.INVISIBLE);
                                }
                            }
                        } else if (!TextUtils.isEmpty(headwearUrl)) {
                            ImageLoader.loadHeadwear(context, headwearUrl, headwearImage);
                            headwearImage.setVisibility(View.VISIBLE);
                            headwearSvga.setVisibility(View.INVISIBLE);
                            headwearSvga.stopAnimation(true);
                        }
                        // Repeats the URL and state test made above. After a load was just
                        // started, the record holds this URL with state 1, so that test starts
                        // nothing more.
                        bindHeadwear(member, headwearUrl, roomMicRecord);
                    }

                } else {
                    bindHeadwear(member, headwearUrl, roomMicRecord);
                }
            } else {
                upImage.setVisibility(View.VISIBLE);
                avatar.setVisibility(View.INVISIBLE);
                avatarBg.setVisibility(View.INVISIBLE);
                charmText.setVisibility(AvRoomDataManager.get().isHasCharm() ? View.INVISIBLE : View.GONE);
                charmHat.setVisibility(View.INVISIBLE);
                nickText.setText("");
            }
        } else {// 麦上无人
            // Drops the previous occupant's headwear record, so the next person on this seat
            // starts from a new record.
            micRecords.put(micPosition, new RoomMicRecord());
            charmHat.setVisibility(View.INVISIBLE);
            if (micInfo.isMicLock()) {// 判断麦位是否锁定
                upImage.setVisibility(View.INVISIBLE);
                muteImage.setVisibility(micInfo.isMicMute() ? View.VISIBLE : View.INVISIBLE);
                lockImage.setVisibility(View.VISIBLE);
                avatar.setVisibility(View.INVISIBLE);
                avatarBg.setVisibility(View.INVISIBLE);
            } else {
                muteImage.setVisibility(micInfo.isMicMute() ? View.VISIBLE : View.INVISIBLE);
                upImage.setVisibility(View.VISIBLE);
                avatar.setVisibility(View.INVISIBLE);
                avatarBg.setVisibility(View.INVISIBLE);
                lockImage.setVisibility(View.INVISIBLE);
            }
            LogUtils.debug("nortvCharm---->6== " + AvRoomDataManager.get().isHasCharm());
            charmText.setVisibility(AvRoomDataManager.get().isHasCharm() ? View.INVISIBLE : View.GONE);
            // Overrides the hat visibility set at the start of this branch, and follows the same
            // INVISIBLE-or-GONE rule as the charm label.
            charmHat.setVisibility(AvRoomDataManager.get().isHasCharm() ? View.INVISIBLE : View.GONE);
        }

    }

    /**
     * Chooses between animated headwear (the vgg URL) and a static headwear image. When a vgg URL
     * is present, the static image ends up hidden if the member also has a positive level. Without
     * a vgg or headwear URL, both headwear views are hidden and the animation is stopped.
     */
    public void bindHeadwear(IMChatRoomMember member, String headwearUrl, RoomMicRecord roomMicRecord) {
        if (member != null && !TextUtils.isEmpty(member.getVggUrl())) {
            if (!member.getVggUrl().equals(roomMicRecord.getVggUrl())) {
                roomMicRecord.setVggUrl(member.getVggUrl());
                roomMicRecord.setUid(member.getAccount());
                playVggAnimation(member.getVggUrl(), headwearSvga, roomMicRecord);
                headwearImage.setVisibility(View.INVISIBLE);
            } else {
                if (roomMicRecord.getVggstate() == 0 || roomMicRecord.getVggstate() == 3) {
                    roomMicRecord.setVggUrl(member.getVggUrl());
                    roomMicRecord.setUid(member.getAccount());
                    playVggAnimation(member.getVggUrl(), headwearSvga, roomMicRecord);
                    headwearImage.setVisibility(View.INVISIBLE);
                }
            }
            // member is already known to be non-null here, so only the level decides between the
            // medal and a hidden level image.
            if (member != null && member.getMemberLevel() > 0) {
                levelImage.setVisibility(View.VISIBLE);
                setLevelIcon(levelImage, member.getMemberLevel());
                headwearImage.setVisibility(View.INVISIBLE);

            } else {
                levelImage.setVisibility(View.INVISIBLE);
            }
        } else {
            if (!TextUtils.isEmpty(headwearUrl)) {
                ImageLoader.loadHeadwear(context, headwearUrl, headwearImage);
                headwearImage.setVisibility(View.VISIBLE);
                headwearSvga.stopAnimation(true);
                headwearSvga.setVisibility(View.INVISIBLE);

            } else {
                headwearSvga.setVisibility(View.INVISIBLE);
                headwearSvga.stopAnimation(true);
                headwearImage.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Sets the view's loop count and stores vggUrl as its tag before returning, even when it
     * returns false. It returns true only if the view is animating and the previous tag equals
     * vggUrl. For example, a view playing URL A returns true for A and false for B, and its tag
     * then reads B.
     */
    public boolean isSameVgg(String vggUrl, SVGAImageView imageView) {
        imageView.setLoops(999999);
        Object tag = imageView.getTag(R.id.tag_data);
        imageView.setTag(R.id.tag_data, vggUrl);
        return imageView.isAnimating() && tag != null && vggUrl.equals(tag.toString());
    }

    /**
     * Starts an asynchronous parse of the animation at nUrl and plays the result in mImageView,
     * tracking progress in roomMicRecord. It returns at once when the view is already playing the
     * same URL.
     */
    public void playVggAnimation(String nUrl, SVGAImageView mImageView, RoomMicRecord roomMicRecord) {
        if (isSameVgg(nUrl, mImageView)) {
            return;
        }
        mImageView.setTag(R.id.tag_data, nUrl);
        // Vgg state runs 1 while loading, 2 once parsed and playing, 3 after a pause, a parse
        // error, a bad URL or a result for a seat this view no longer shows. Binds replay the animation only from state 0 or 3, so state 1 or 2
        // stops a rebind from restarting a running load.
        roomMicRecord.setVggstate(1);
        // Captured so the completion handler can tell whether this holder was rebound to another
        // seat while the parse was running.
        final int boundPosition = micPosition;
        // The callback is set on the view, so pause and finish events update the record passed in
        // this call. Both move the state to 3, which lets a later bind replay the animation.
        mImageView.setCallback(new SVGACallback() {
            @Override
            public void onPause() {
                roomMicRecord.setVggstate(3);
            }

            @Override
            public void onStep(int i, double v) {

            }

            @Override
            public void onRepeat() {

            }

            @Override
            public void onFinished() {
                roomMicRecord.setVggstate(3);
            }
        });

        SVGAParser parser = new SVGAParser(context);
        try {
            // Every occurrence of UriProvider.DATA_IMG_URL in the URL is replaced with
            // DATA_IMG_URL_NEW before parsing. A URL that java.net.URL rejects is caught below and
            // sets state 3.
            parser.decodeFromURL(new URL(nUrl.replace(UriProvider.DATA_IMG_URL, UriProvider.DATA_IMG_URL_NEW)), new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity videoItem) {
                    // The parsed entity is stored in the record before the checks below, so it is
                    // kept even when the result is not shown.
                    roomMicRecord.setVideoEntity(videoItem);
                    // The result is discarded if the holder now shows a different seat, or if the
                    // view's tag has moved to another URL since this load began.
                    if (boundPosition != micPosition || !nUrl.equals(mImageView.getTag(R.id.tag_data))) {
                        // Not shown here, so a later bind of that seat may play it again.
                        roomMicRecord.setVggstate(3);
                        return;
                    }
                    roomMicRecord.setVggstate(2);
                    SVGADrawable drawable = new SVGADrawable(videoItem);
                    mImageView.setImageDrawable(drawable);
                    // The loop count matches the one set in isSameVgg(), so the animation keeps
                    // repeating for as long as the seat is shown.
                    mImageView.setLoops(999999);
                    mImageView.startAnimation();
                    mImageView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onError() {
                    if (roomMicRecord != null)
                        roomMicRecord.setVggstate(3);
                }
            });
        } catch (Exception e) {
            // Any exception thrown while starting the parse sets the same retryable state as a
            // parse error.
            if (roomMicRecord != null)
                roomMicRecord.setVggstate(3);
            e.printStackTrace();
        }
    }

    /**
     * Looks up the drawable by name, for example level 3 resolves "ic_medal_level_3". When no
     * drawable has that name, getIdentifier returns 0 and the view keeps its previous image.
     */
    public void setLevelIcon(ImageView levelImage, int level) {
        String resName = "ic_medal_level_" + level;
        int drawabId = context.getResources().getIdentifier(resName, "drawable", context.getPackageName());
        if (drawabId != 0) {
            levelImage.setImageResource(drawabId);
        }
    }

    /**
     * The charm value is formatted entirely by NumberFormatUtils.format and shown in the charm
     * label as returned.
     */
    public String formatCharm(int chamr) {
        return NumberFormatUtils.format(chamr);
    }
}
