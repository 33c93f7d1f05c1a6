/*
 * Makes an Activity both the result listener and the permission callback for a lazily built
 * TakePhoto instance. When a capture fails, the library's message is shown as a toast. invoke
 * answers the permission proxy by checking the requested method's permission against the activity
 * and returning that type.
 */
package com.lannolio.live.ui.page.me.userinfo.take

import android.app.Activity
import com.vellador.xxm.utils.ToastUtils
import com.jph.takephoto.app.TakePhoto
import com.jph.takephoto.app.TakePhotoImpl
import com.jph.takephoto.model.InvokeParam
import com.jph.takephoto.model.TContextWrap
import com.jph.takephoto.model.TResult
import com.jph.takephoto.permission.InvokeListener
import com.jph.takephoto.permission.PermissionManager
import com.jph.takephoto.permission.TakePhotoInvocationHandler

class TakeHelp(ac: Activity) : TakePhoto.TakeResultListener, InvokeListener {

    var activity: Activity = ac
        private set

    // TakePhoto proxied through the permission handler so permission checks run before each call
    val takePhoto by lazy {
        var impl = TakePhotoImpl(activity, this)
        // Image correction is set on the raw implementation before it is bound, so the proxied
        // instance uses it too.
        impl.setCorrectImage(true)
        TakePhotoInvocationHandler.of(this).bind(impl) as TakePhoto
    }


    override fun takeSuccess(result: TResult?) {
    }

    override fun takeFail(result: TResult?, msg: String?) {
        ToastUtils.showToast(msg)
    }

    override fun takeCancel() {
    }

    override fun invoke(invokeParam: InvokeParam?): PermissionManager.TPermissionType {
        // The `!!` throws if the handler passes a null parameter.
        var type = PermissionManager.checkPermission(TContextWrap.of(activity), invokeParam!!.getMethod())
        if (PermissionManager.TPermissionType.WAIT == type) {

        }
        return type
    }

}
