package com.vellador.xxm.presenter.shopping;

import com.pelridor.erban.libcommon.base.BaseMvpPresenter;
import com.pelridor.erban.libcommon.base.BaseView;
import com.vellador.xxm.model.dressup.DressUpModel;
import com.zalbevia.home.TabInfo;

import java.util.List;

/** The shop screen's presenter: the dress-up tabs, cars then headwear. */
public class DressUpPresenter extends BaseMvpPresenter<BaseView> {

    private final DressUpModel model = new DressUpModel();

    public List<TabInfo> getTabInfos() {
        return model.getTabList();
    }
}
