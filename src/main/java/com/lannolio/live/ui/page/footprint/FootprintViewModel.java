/*
 * Holds one LiveData flag, selected, which starts as true; FootprintActivity hands this view model
 * to its layout binding.
 */
package com.lannolio.live.ui.page.footprint;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import com.lannolio.live.home.api.FindPageStub;

public class FootprintViewModel extends ViewModel {

    public final MutableLiveData<Boolean> selected;

    public FootprintViewModel() {
        new FindPageStub();
        new MutableLiveData<>();
        new MutableLiveData<>();
        new MutableLiveData<>();
        new MutableLiveData<>();
        new MutableLiveData<>();
        selected = new MutableLiveData<>();
        // setValue is used here, so the view model must be constructed on the main thread.
        selected.setValue(true);
    }
}
