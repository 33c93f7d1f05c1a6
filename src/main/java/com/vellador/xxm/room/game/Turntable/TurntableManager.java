/*
 * Process-wide singleton holding one turntable round: the player list, the entry now shown, the
 * owner and display state strings. restoreTurntable rebuilds a round already running from its
 * server start time, dropping entries whose 6-second slots have passed. It then calls
 * startCountdown with what is left of the current slot. The countdown ticks every durationMs on
 * the main thread, removing the head entry on each tick, and posts a local IM notification for
 * each step or for the final result. closeTurntable ends the round on the server and stops that
 * timer.
 */
package com.vellador.xxm.room.game.Turntable;

import android.annotation.SuppressLint;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.vellador.xxm.api.ServiceRepository;
import com.vellador.xxm.bean.response.TurntableBean;
import com.vellador.xxm.bean.response.TurntableState;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.drawable.CallSiteLogger;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.zalbevia.auth.IAuthCore;
import com.zalbevia.manager.SocketHandleMsgManager;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class TurntableManager {
    /**
     * Created eagerly, so every caller shares the same mutable round state.
     */
    private static final TurntableManager instance = new TurntableManager();

    public static TurntableManager getInstance() {
        return instance;
    }

    /**
     * Index 0 is the entry now shown, and the countdown removes from the front, so any list put
     * here must support remove.
     */
    private List<TurntableBean> turntableList = new ArrayList<>();
    public TurntableBean currentTurntable;
    public long turntablePond;
    public long winnerGoldNum;
    public int winGiftCount;
    public Long ownerUid;
    public int position;
    /**
     * Set by restoreTurntable so the first tick after a restore keeps the head entry; every tick
     * clears it.
     */
    boolean started;
    public boolean finished;

    public String gameId;
    public String roomId;
    public String chatRoomId;
    /**
     * Becomes "time" when a countdown starts and "win" when only one entry is left.
     */
    public String resultState = "result";
    public String statusText = "null";

    private Disposable timerDisposable;
    /**
     * One step of 6000 ms, used both as the timer period and as the slot size in restoreTurntable.
     */
    private long durationMs = 1000 * 6;

    private TurntableManager() {
    }

    public List<TurntableBean> getTurntableList() {
        return turntableList;
    }

    public boolean isOwner() {
        Long currentUid = CoreManager.getCore(IAuthCore.class).getCurrentUid();
        // No owner means false; otherwise the uids are compared by value, since == on two Long
        // objects compares references.
        if (ownerUid == null) return false;
        return ownerUid.longValue() == currentUid.longValue();
    }

    public TurntableBean getCurrentTurntable() {
        return currentTurntable;
    }

    public void closeTurntable(Long roomUid) {
        Single<ServiceResult<TurntableBean>> result = ServiceRepository.getInstance().endTurntable(roomUid);
        // There is no observeOn, so the callbacks and the timer dispose run on an io thread.
        result
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new SingleObserver<ServiceResult<TurntableBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(ServiceResult<TurntableBean> bean) {
                        CallSiteLogger.info("TurntableManager", ":code= " + bean.getCode() + ",msg=" + bean.getMessage());
                        // Only a successful end resets statusText and stops the countdown; a
                        // failed reply or an error leaves the timer running.
                        if (bean.isSuccess()) {
                            getInstance().statusText = "null";
                            if (timerDisposable != null && !timerDisposable.isDisposed()) {
                                timerDisposable.dispose();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        CallSiteLogger.info("TurntableManager", ": e=" + e);
                    }
                });
    }

    public void setTurntableList(List<TurntableBean> turntableList) {
        this.turntableList = turntableList;
    }

    //获取游戏状态
    public Single<ServiceResult<TurntableState>> fetchTurntableState(String chatRoomId) {
        // The request is returned unsubscribed, so the caller picks the schedulers.
        return ServiceRepository.getInstance().getTurntableState(chatRoomId);
    }

    //还原游戏转盘状态
    public void restoreTurntable(Long tbStartTime, List<TurntableBean> turntableList, Long ownerUid) {
        // Milliseconds since the round began, by the device clock against the server's start time.
        Long startTime = System.currentTimeMillis() - tbStartTime;
        CallSiteLogger.debug("TurntableManager", ":ctime= " + System.currentTimeMillis() + ",tbTime=" + tbStartTime + ",startTime=" + startTime);
        CallSiteLogger.debug("TurntableManager", ": startTime= %" + startTime % durationMs + ",--/=" + startTime / durationMs);
        // Each full slot elapsed is one entry already passed. With startTime 14000 the index is 2,
        // and it is clamped into 0..size-1 so at least the last entry stays.
        int turntableStartIndex = (int) (startTime / durationMs);
        if (turntableStartIndex >= turntableList.size()) {
            turntableStartIndex = turntableList.size() - 1;
        }
        if (turntableStartIndex < 0) {
            turntableStartIndex = 0;
        }
        // subList returns a view, so removals made later by the countdown also change the list
        // passed in.
        this.turntableList = turntableList.subList(turntableStartIndex, turntableList.size());
        this.ownerUid = ownerUid;
        started = true;
        // Time left in the current slot, so the first tick lands on the slot boundary: 6000 -
        // 14000 % 6000 = 4000 ms.
        int startMs = (int) (durationMs - startTime % durationMs);
        // started is already true, so that first tick will not drop the head, which is the slot
        // still running.
        getInstance().startCountdown(startMs);
    }

    @SuppressLint("CheckResult")
    public void startCountdown(int startMs) {
        CallSiteLogger.debug("TurntableManager", ":turntableList= " + turntableList);
        // Any earlier timer is stopped so only one countdown runs.
        if (timerDisposable != null && !timerDisposable.isDisposed()) {
            timerDisposable.dispose();
        }
        getInstance().resultState = "time";
        // The list must not be empty here, or get(0) throws IndexOutOfBoundsException.
        currentTurntable = turntableList.get(0);
        // First tick after startMs, then one every durationMs, at most 10 ticks, delivered on the
        // main thread.
        timerDisposable = Observable.interval(startMs, durationMs, TimeUnit.MILLISECONDS)
                .take(10L)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    CallSiteLogger.debug("TurntableManager", ": aLong=" + aLong);
                    JSONObject jsonObject = new JSONObject();
                    // Normally each tick drops the entry whose slot just ended.
                    if (!started) {
                        turntableList.remove(0);
                    }
                    started = false;
                    // With more than one entry left, the new head becomes current and a step
                    // notification is posted.
                    if (turntableList.size() > 1) {
                        currentTurntable = turntableList.get(0);
                        jsonObject.put("second", Integer.valueOf(5801));
                        SocketHandleMsgManager.get().notifyImMsg(57, JSON.toJSONString(jsonObject), null);
                    } else if (turntableList.size() == 1) {
                        // With one entry left, that entry, or one with user status 3, is the
                        // result: resultState becomes "win", the result notification is sent and
                        // the timer stops.
                        currentTurntable = turntableList.get(0);
                        for (TurntableBean bean : turntableList) {
                            if (bean.getUserStatus() == 3) {
                                currentTurntable = bean;
                                break;
                            }
                        }
                        getInstance().resultState = "win";
                        jsonObject.put("second", Integer.valueOf(5802));
                        SocketHandleMsgManager.get().notifyImMsg(57, JSON.toJSONString(jsonObject), null);
                        timerDisposable.dispose();
                    } else {
                        // Empty list: the timer stops without any notification.
                        timerDisposable.dispose();
                    }
                });
    }

}
