/*
 * Bottom-aligned dialog for creating a chat room: the user picks a tag from a flow layout and a
 * background from a grid, and enters a title with a character counter. onCreateView binds the
 * views and builds the grid and counter, then loadData sends two requests, room tags through
 * HomeModel and backgrounds through HttpClient. The chosen tag and background live in
 * selectedTagId and selectedBgId, which the selection handlers write and createRoom reads. Create
 * requires a tag and a title. On success the dialog dismisses, marks the cached user's chat room
 * as open, posts RoomCreatedEvent and opens the new room.
 */
package com.vellador.xxm.ui.home;

import android.annotation.SuppressLint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lannolio.live.R;
import com.lannolio.live.utils.RoomRouter;
import com.vellador.xxm.adapter.AppAdapter;
import com.hncxco.library_ui.widget.dialog.BaseDialog;
import com.vellador.xxm.event.room.RoomCreatedEvent;
import com.vellador.xxm.model.home.HomeModel;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.vellador.xxm.utils.ToastUtils;
import com.pelridor.erban.libcommon.net.http.HttpClient;
import com.pelridor.xchat_framework.http.params.CommonParams;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.pelridor.xchat_framework.util.util.LanguageUtils;
import com.lannolio.live.http.LogUtils;
import com.zalbevia.AppEntity;
import com.zalbevia.UriProvider;
import com.zalbevia.auth.IAuthCore;
import com.zalbevia.home.CreateChatRoomBean;
import com.zalbevia.home.RoomTag;
import com.zalbevia.room.bean.ChatSelectBgBean;
import com.zalbevia.user.IUserCore;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class CreateChatRoomModeDialog extends BaseDialog {

    @BindView(R.id.tabFlowLayout)
    TagFlowLayout tabFlowLayout;
    @BindView(R.id.iv_close_dialog)
    ImageView ivCloseDialog;
    @BindView(R.id.progress_loading)
    ProgressBar loadingProgress;
    @BindView(R.id.tv_create_room)
    TextView tvCreateRoom;
    @BindView(R.id.recylerview)
    RecyclerView recyclerView;
    @BindView(R.id.et_room_title)
    EditText etRoomTitle;
    @BindView(R.id.viewEnd)
    TextView viewEnd;
    @BindView(R.id.lay_room_title)
    RelativeLayout layRoomTitle;
    @BindView(R.id.tv_dialog_tips1)
    TextView tvDialogTips1;
    @BindView(R.id.tv_dialog_tips2)
    TextView tvDialogTips2;


    Unbinder unbinder;
    /**
     * Created in loadData. createRoom uses it, so loadData must have run first.
     */
    private HomeModel roomModel;

    private List<RoomTag> tags = new ArrayList<>();
    private TagAdapter<RoomTag> tagAdapter;
    /**
     * 0 means no tag is chosen, and create is refused while it is 0. It is written when getView
     * draws a tag whose choose flag is 1, not directly by the click handler.
     */
    private int selectedTagId = 0;
    /**
     * Stays 0 unless a background with a non-null id is picked, and it is sent as is.
     */
    private int selectedBgId = 0;
    private GridLayoutManager layoutManager;
    private AppAdapter bgAdapter;
    /**
     * The same list is given to bgAdapter. Backgrounds are appended to it when the response
     * arrives, and selection flags are changed on its entries in place.
     */
    private List<AppEntity> bgEntities = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Window window = getDialog().getWindow();
        View view = inflater.inflate(R.layout.dialog_create_chat_room, (ViewGroup) window.findViewById(android.R.id.content), false);
        unbinder = ButterKnife.bind(this, view);
        window.setBackgroundDrawable(new ColorDrawable(0x00000000));
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setWindowAnimations(R.style.myMedalstyle);
        window.setGravity(Gravity.BOTTOM);
        setCancelable(true);
        // Must run before loadData, because the background response calls bgAdapter.replaceItems
        // and the tag response uses the bound views.
        initRoomBgAndTitle();
        loadData();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private void createRoom() {
        // The title is sent as the raw typed text. Both callbacks hide the progress bar that was
        // shown by the create click.
        roomModel.createChatRoom(etRoomTitle.getText().toString(), selectedBgId, selectedTagId, new HttpClient.ResultCallback<ServiceResult<CreateChatRoomBean>>() {
            @Override
            public void onError(Exception e) {
                ToastUtils.show(e.getMessage());
                loadingProgress.setVisibility(View.GONE);
            }

            @Override
            public void onResponse(ServiceResult<CreateChatRoomBean> response) {
                loadingProgress.setVisibility(View.GONE);
                if (response.isSuccess()) {
                    dismiss();
                    try {
                        // requireNonNull throws if no login user is cached. The empty catch
                        // absorbs that, so the event and navigation below still run.
                        Objects.requireNonNull(CoreManager.getCore(IUserCore.class).getCacheLoginUserInfo()).setChatRoomOpenStatus(1);
                    } catch (Exception e) {
                    }
                    EventBus.getDefault().post(new RoomCreatedEvent());
                    RoomRouter.INSTANCE.openRoom(getContext(), response.getData().getUid(), response.getData().getAvatar());
                } else {
                    ToastUtils.show(response.getMessage());
                }
            }
        });
    }

    private void loadData() {
        roomModel = new HomeModel();
        roomModel.loadRoomTags(new HttpClient.ResultCallback<ServiceResult<List<RoomTag>>>() {
            @Override
            public void onResponse(ServiceResult<List<RoomTag>> response) {
                if (response.isSuccess()) {
                    tags = response.getData();
                    // The bound views are null after unbind. A tag response that arrives after the
                    // view is destroyed stores the tags and stops.
                    if (tabFlowLayout == null) {
                        return;
                    }
                    initTags();
                } else {
                    ToastUtils.show(response.getMessage());
                }
            }

            @Override
            public void onError(Exception e) {
                ToastUtils.show(e.getMessage());
            }
        });

        // The background request carries the common params plus the current uid and ticket from
        // the auth core.
        Map<String, String> params = CommonParams.createParams();
        params.put("uid", CoreManager.getCore(IAuthCore.class).getCurrentUid() + "");
        params.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());

        HttpClient.getInstance().request(UriProvider.getRoomBackList(), params,
                new HttpClient.ResultCallback<ServiceResult<List<ChatSelectBgBean>>>() {
                    @Override

                    public void onError(Exception e) {
                        ToastUtils.show(e.getMessage());
                    }

                    @Override
                    public void onResponse(ServiceResult<List<ChatSelectBgBean>> response) {
                        if (response.isSuccess()) {
                            // Each background is wrapped in an AppEntity of item type 10, which is
                            // the type the selection listener looks for.
                            for (int i = 0; i < response.getData().size(); i++) {
                                AppEntity appEntity = new AppEntity(10);
                                appEntity.setRoomBg(response.getData().get(i));
                                bgEntities.add(appEntity);
                            }
                            bgAdapter.replaceItems(bgEntities);
                        } else {
                            ToastUtils.show(response.getMessage());
                        }
                    }
                });
    }

    private void initRoomBgAndTitle() {
        /**房间背景*/
        recyclerView.setNestedScrollingEnabled(true);
        // 20 spans per row, and each item's width comes from getItemSpan. Example: a span size
        // of 5 puts four items on a row.
        layoutManager = new GridLayoutManager(getContext(), 20);
        recyclerView.setLayoutManager(layoutManager);
        bgAdapter = new AppAdapter(getContext(), bgEntities);
        bgAdapter.bindToRecyclerView(recyclerView);
        bgAdapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int i) {
                return bgAdapter.getItemSpan(i);
            }
        });
        bgAdapter.setBgSelectListener(new AppAdapter.BgSelectListener() {
            @Override
            public void onBgSelected(ChatSelectBgBean bgBean, int pos) {
                // Only the entry at pos is marked selected; every other type-10 entry is cleared.
                // Example: a tap at pos 2 with bean id "7" sets selectedBgId to 7 and isSelect
                // true on index 2 only. A null id moves the highlight but keeps the previous
                // selectedBgId.
                for (int i = 0; i < bgEntities.size(); i++) {
                    if (bgEntities.get(i).getItemType() == 10) {
                        if (pos == i) {
                            if (bgBean.getId() != null)
                                selectedBgId = Integer.parseInt(bgBean.getId());
                            bgEntities.get(i).getRoomBg().isSelect = true;
                            LogUtils.log("mRoomBgId--------> " + selectedBgId);
                        } else {
                            bgEntities.get(i).getRoomBg().isSelect = false;
                        }
                    }
                }
                bgAdapter.notifyDataSetChanged();
            }
        });

        etRoomTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // A null editable counts as 0. Example: typing "Hello" shows "5/15".
                int charCount = 0;
                if (null != editable) {
                    charCount = editable.toString().length();
                }
                String viewInfo = charCount + "/15";
                viewEnd.setText(viewInfo);
            }
        });
    }


    private void initTags() {
        // This pre-marks the tag whose id equals selectedTagId. On the first load selectedTagId is
        // 0, so only a tag with id 0 would be marked.
        for (int i = 0; i < tags.size(); i++) {
            if (tags.get(i).getId() == selectedTagId) {
                tags.get(i).setChoose(1);
            }
        }
        tagAdapter = new TagAdapter<RoomTag>(tags) {
            @Override
            @SuppressLint("UseCompatLoadingForDrawables")
            public View getView(FlowLayout parent, int position, RoomTag o) {
                TextView tv = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_choose_room_tag, tabFlowLayout, false);
                // The Arabic name is used when the app language is "ar", and the English name
                // otherwise.
                if (LanguageUtils.getLanguage().equals("ar")) {
                    tv.setText(o.getNameAR());
                } else {
                    tv.setText(o.getNameEN());
                }
                // Drawing a chosen tag is what stores its id in selectedTagId. Example: tapping
                // position 3 sets its choose flag to 1 and all others to 0, and notifyDataChanged
                // redraws the tags; getView for position 3 then records that tag's id.
                if (o.getChoose() == 1) {
                    tv.setBackground(getContext().getResources().getDrawable(R.drawable.bg_select_room_tag));
                    tv.setTextColor(getContext().getResources().getColor(R.color.color_00CABB));
                    selectedTagId = o.getId();
                    LogUtils.log("mTagId--------> " + selectedTagId);
                } else {
                    tv.setBackground(getContext().getResources().getDrawable(R.drawable.bg_create_room_not_selece_tag));
                    tv.setTextColor(getContext().getResources().getColor(R.color.color_333333));
                }
                return tv;
            }
        };
        tabFlowLayout.setAdapter(tagAdapter);

        tabFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                for (int i = 0; i < tags.size(); i++) {
                    if (i == position) {
                        tags.get(i).setChoose(1);
                    } else {
                        tags.get(i).setChoose(0);
                    }
                }
                tagAdapter.notifyDataChanged();
                return true;
            }
        });
    }


    @OnClick({R.id.iv_close_dialog, R.id.tv_create_room})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close_dialog:
                dismiss();
                break;
            case R.id.tv_create_room:
                // Tag and title are checked in that order. No background is required, so
                // selectedBgId may still be 0.
                if (selectedTagId == 0) {
                    ToastUtils.show(getString(R.string.please_select_label));
                    return;
                }
                if (TextUtils.isEmpty(etRoomTitle.getText())) {
                    ToastUtils.show(getString(R.string.room_setting_hint_name));
                    return;
                }
                // The progress bar stays visible until either createRoom callback hides it.
                loadingProgress.setVisibility(View.VISIBLE);
                createRoom();
                break;
        }
    }
}
