// Stand-in for Tencent's push SDK (not served by any registry here). No push server is reached:
// registration answers at once with a device token made on the device.
package com.tencent.android.tpush;

import android.content.Context;
import android.provider.Settings;

import java.util.UUID;

public class XGPushManager {

	public static void registerPush(Context context, XGIOperateCallback callback) {
		String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		String token = UUID.nameUUIDFromBytes((context.getPackageName() + androidId).getBytes()).toString().replace("-", "");
		callback.onSuccess(token, 0);
	}
}
