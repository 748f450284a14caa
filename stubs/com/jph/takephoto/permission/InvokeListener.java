/*
 * Replaces InvokeListener of the TakePhoto library, which can't be had: asked before each pick
 * whether it may run.
 */
package com.jph.takephoto.permission;

import com.jph.takephoto.model.InvokeParam;

public interface InvokeListener {
    PermissionManager.TPermissionType invoke(InvokeParam invokeParam);
}
