/*
 * True only when the external storage state is MEDIA_MOUNTED, which excludes read-only mounts.
 */
package com.nd.diandong.other;

import android.os.Environment;

public class StorageState
{
    public static boolean isSdCardAvailable()
    {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
