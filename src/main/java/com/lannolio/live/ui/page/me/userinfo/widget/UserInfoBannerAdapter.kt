/*
 * Supplies banner pages from BannerItem entries in two forms. An item whose url isn't "0" becomes
 * a clickable ImageView loaded by Glide, and a url of "0" becomes a data-bound default layout.
 * personProxy is lateinit and must be set before the first default page is created. Clicks on
 * image pages go through onClick, which reads back the item and index that onBindView stored as
 * view tags. It then hands them to the listener given to setOnBannerListener.
 */
package com.lannolio.live.ui.page.me.userinfo.widget

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.lannolio.live.R
import com.lannolio.live.ui.page.me.userinfo.UserInfoActivity2
import com.lannolio.live.ui.page.me.userinfo.model.BannerItem
import com.pelridor.erban.BR
import com.pelridor.erban.binding.PersonCenterBaseBinding
import com.zalbevia.UriProvider
import com.youth.banner.adapter.BannerAdapter
import com.youth.banner.listener.OnBannerListener

class UserInfoBannerAdapter : BannerAdapter<BannerItem, UserInfoBannerAdapter.BannerHolder>,
    View.OnClickListener {
    private var listener: OnBannerListener<Any>? = null
    lateinit var personProxy: UserInfoActivity2.PersonCenterDataProxy

    constructor(datas: MutableList<BannerItem>?) : super(datas)

    override fun getItemViewType(position: Int): Int {
        // getRealPosition maps the banner's adapter position to an index in mDatas.
        val data = mDatas[getRealPosition(position)]
        return if("0" != data.url){
            1
        } else{
            0
        }
    }

    override fun onClick(view: View) {
        val tag: BannerItem? = view.getTag(R.id.tag_data) as? BannerItem
        val pos: Int? = view.getTag(R.id.tag_index) as? Int
        tag?.let {
            // No call is made without a data tag, and a missing index tag is passed on as -1.
            listener?.OnBannerClick(tag, pos ?: -1)
        }
    }

    override fun setOnBannerListener(listen: OnBannerListener<Any>) {
        listener = listen
    }

    companion object

    class BannerHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): BannerHolder {
        return when (viewType){
            1 -> {
                val iv = ImageView(parent.context)
                iv.layoutParams = ViewPager.LayoutParams()
                iv.scaleType = ImageView.ScaleType.CENTER_CROP
                iv.setOnClickListener(this)
                BannerHolder(iv)
            }
            else -> {
                val defaultBinding = DataBindingUtil.inflate<PersonCenterBaseBinding>(
                    LayoutInflater.from(parent.context), R.layout.activity_user_info_default, parent, false
                )
                // This throws if personProxy hasn't been set yet. The proxy is bound once, when
                // the page is created, not on each bind.
                defaultBinding.setVariable(BR.personProxy, personProxy)
                BannerHolder(defaultBinding.root)
            }
        }

    }


    override fun onBindView(holder: BannerHolder, data: BannerItem, position: Int, size: Int) {
        // Default pages get nothing here, since their binding is set up in onCreateHolder.
        if (1 == holder.itemViewType) {
            holder.itemView.setTag(R.id.tag_data, data)
            holder.itemView.setTag(R.id.tag_index, position)
            Glide.with(holder.itemView)
                .load(if("0" == data.url) R.mipmap.bg_user_default_portrait else data.url.replace(UriProvider.DATA_IMG_URL, UriProvider.DATA_IMG_URL_NEW))
                .thumbnail(Glide.with(holder.itemView).load(R.mipmap.bg_user_default_portrait))
                .into(holder.itemView as ImageView)
        }
    }

    override fun onBindViewHolder(
        holder: BannerHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // Payloads are ignored and every bind is a full one. onBindView receives the real index,
        // so the index stored for clicks is an mDatas index.
        val realPosition = getRealPosition(position)
        val data = mDatas[realPosition]
        onBindView(holder, data, realPosition, getRealCount())
    }


}
