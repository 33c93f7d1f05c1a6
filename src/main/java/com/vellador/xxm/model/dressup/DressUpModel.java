/*
 * Wraps the dress-up (car and headwear) server endpoints and supplies the tab labels for the
 * screen that shows them. Each request method starts from CommonParams.getDefaultParams(), adds
 * the current user's uid and ticket from the IAuthCore core, then picks an endpoint from an int
 * flag and hands everything to the inherited postRequest, so the result arrives through the
 * caller's callback. The car/headwear flag follows two conventions. Most methods send 0 to
 * headwear and any other value to car, while giveDressUp sends only 1 to car and everything else
 * to headwear.
 */
package com.vellador.xxm.model.dressup;

import com.lannolio.live.R;
import com.vellador.xxm.XChatApplication;
import com.pelridor.erban.libcommon.net.http.HttpClient;
import com.pelridor.xchat_framework.http.params.CommonParams;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.zalbevia.UriProvider;
import com.zalbevia.auth.IAuthCore;
import com.zalbevia.home.TabInfo;
import com.zalbevia.manager.BaseMvpModel;
import com.zalbevia.user.bean.DressUpBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DressUpModel extends BaseMvpModel {

    /**
     * Builds a new list on every call with two tabs in a fixed order: id 1 with the car label,
     * then id 2 with the headwear label.
     */
    public List<TabInfo> getTabList() {
        List<TabInfo> tabInfoList = new ArrayList<>();
        tabInfoList.add(new TabInfo(1, XChatApplication.getAppContext().getString(R.string.me_setting_car)));
        tabInfoList.add(new TabInfo(2, XChatApplication.getAppContext().getString(R.string.me_setting_headwear)));
        return tabInfoList;
    }

    /**
     * Always asks for page 1 with a page size of 100. Type 0 selects the headwear list and any
     * other value selects the car list, so type 1 and type 5 both load cars.
     */
    public void getDressUpList(int type, HttpClient.ResultCallback<ServiceResult<List<DressUpBean>>> callback) {
        Map<String, String> params = CommonParams.getDefaultParams();
        params.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());
        params.put("uid", String.valueOf(CoreManager.getCore(IAuthCore.class).getCurrentUid()));

        params.put("pageNum", "1");
        params.put("pageSize", "100");

        String url = type == 0 ? UriProvider.headWearList() : UriProvider.carList();
        postRequest(url, params, callback);
    }

    /**
     * Chooses one of four endpoints from isMine and type. For example, isMine true with type 3
     * goes to getMyCarList, because any non-zero type means car. pageNum and pagesize are sent as
     * text without range checks.
     */
    public void getDressUpPage(boolean isMine, int type, int pageNum, int pagesize, HttpClient.ResultCallback callback) {
        Map<String, String> params = CommonParams.getDefaultParams();
        params.put("uid", "" + CoreManager.getCore(IAuthCore.class).getCurrentUid());
        params.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());
        params.put("pageNum", "" + pageNum);
        params.put("pageSize", "" + pagesize);
        String url;

        if (isMine) {
            if (type == 0) {
                url = UriProvider.getMyHeadWearList();
            } else {
                url = UriProvider.getMyCarList();
            }
        } else {
            if (type == 0) {
                url = UriProvider.getHeadWearList();
            } else {
                url = UriProvider.getCarList();
            }
        }
        postRequest(url, params, callback);
    }


    /**
     * The day argument is sent under the key "type". kind both names the id parameter and selects
     * the purchase endpoint, so a headwear id always goes to the headwear endpoint.
     */
    public void buyDressUp(int kind, int day, int id, HttpClient.ResultCallback callback) {
        Map<String, String> params = CommonParams.getDefaultParams();
        params.put("uid", "" + CoreManager.getCore(IAuthCore.class).getCurrentUid());
        params.put("ticket", "" + CoreManager.getCore(IAuthCore.class).getTicket());
        params.put("type", "" + day);
        params.put(kind == 0 ? "headwearId" : "carId", id + "");

        String url = kind == 0 ? UriProvider.purseHeadWear() : UriProvider.purseCar();
        postRequest(url, params, callback);
    }

    /**
     * Sends only the item id, with no target state, so the endpoint decides what the new state is.
     * kind 0 means headwear and anything else means car.
     */
    public void toggleDressUpState(int kind, int id, HttpClient.ResultCallback callback) {
        Map<String, String> params = CommonParams.getDefaultParams();
        params.put("uid", "" + CoreManager.getCore(IAuthCore.class).getCurrentUid());
        params.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());
        params.put(kind == 0 ? "headwearId" : "carId", String.valueOf(id));

        String url = kind == 0 ? UriProvider.changeHeadWearState() : UriProvider.changeCarState();
        postRequest(url, params, callback);
    }

    /**
     * The item id and the receiver's uid arrive as strings and are sent unchanged. Here the test
     * is kind == 1 for car, so kind 0, 2 or any other value gives headwear.
     */
    public void giveDressUp(int kind, String targetUid, String id, HttpClient.ResultCallback<ServiceResult> callback) {
        Map<String, String> params = CommonParams.getDefaultParams();
        params.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());
        params.put("uid", String.valueOf(CoreManager.getCore(IAuthCore.class).getCurrentUid()));
        params.put("targetUid", targetUid);
        if (kind == 1) {
            params.put("carId", id);
        } else {
            params.put("headwearId", id);
        }
        // Uses the same kind == 1 test as the branch above, so the id key and the endpoint always
        // refer to the same item type.
        String url = kind == 1 ? UriProvider.giftCarGive() : UriProvider.giftHeadWearGive();
        postRequest(url, params, callback);
    }

}
