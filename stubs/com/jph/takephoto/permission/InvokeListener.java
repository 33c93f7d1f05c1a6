// Stand-in for TakePhoto's InvokeListener (com.jph.takephoto.permission): decides whether a held-back call may run.
package com.jph.takephoto.permission;

import com.jph.takephoto.model.InvokeParam;

public interface InvokeListener {
    PermissionManager.TPermissionType invoke(InvokeParam invokeParam);
}
