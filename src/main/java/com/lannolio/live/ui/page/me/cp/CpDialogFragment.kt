/*
 * Shows a dialog for the CP currently held in the activity-scoped CpViewModel and passes its
 * button click to an outside listener. initViews fetches the view model. onViewCreated reads
 * cpInfoLiveData once to set the button text and the removal-time row. The layout binding gets a
 * ClickProxy as its click variable, and ClickProxy hands the clicked CpInfoBean to clickListener.
 */
package com.lannolio.live.ui.page.me.cp

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.lannolio.live.R
import com.lannolio.live.ui.base.BaseBindingDialogFragment
import com.lannolio.live.ui.base.BindingConfig
import com.pelridor.erban.BR
import com.pelridor.erban.binding.CpInfoBaseBinding

class CpDialogFragment() : BaseBindingDialogFragment() {
    private var cpViewModel : CpViewModel? = null
    private var binding12: CpInfoBaseBinding? = null
    var clickListener : OnCpActionListener? = null
    override fun loadData() {
        // Makes the dialog window background transparent instead of using the default dialog
        // background.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun initViews() {
        cpViewModel = getActivityViewModel(CpViewModel::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding12 = binding as CpInfoBaseBinding
        val bean = cpViewModel?.cpInfoLiveData?.value
        // When removeCpTime is set, the button offers keep_cp and the time row is shown.
        // CpViewModel.removeCp uses the same test to choose the restore request over the lift
        // request, so the text matches the request that will be sent.
        if (!TextUtils.isEmpty(bean?.removeCpTime)){
            binding12?.removeCpTimeView?.visibility = View.VISIBLE
            binding12?.cpActionText?.text = getString(R.string.keep_cp)
            binding12?.removeCpTimeText?.text = bean?.removeCpTime
        }else{
            binding12?.cpActionText?.text = getString(R.string.remove_cp)
            binding12?.removeCpTimeView?.visibility = View.GONE
        }
    }

    override fun getBindingConfig(): BindingConfig {
        return BindingConfig(R.layout.fragment_my_cp_dialog,cpViewModel)
            .addBindingParam(BR.click,ClickProxy())
    }

    inner class ClickProxy(){

        fun onCpClick(cpInfo : CpInfoBean){
            // If no listener has been assigned, the click is dropped, so the caller must set
            // clickListener after newInstance.
            clickListener?.onRemoveClick(cpInfo)
        }

    }

    interface OnCpActionListener{
        fun onRemoveClick(cpInfo : CpInfoBean)
    }

    companion object{
        fun newInstance() : CpDialogFragment{
            return CpDialogFragment()
        }
    }
}
