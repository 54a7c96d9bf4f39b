/*
 * Offers two static DeviceListener hooks whose empty bodies ignore every argument.
 */
package unnamed;

import com.google.android.exoplayer2.device.DeviceInfo;
import com.google.android.exoplayer2.device.DeviceListener;

public final class DeviceListenerHelper
{
	public static void onDeviceInfoChanged(DeviceListener deviceListener, DeviceInfo deviceInfo)
	{
	}

	public static void onVolumeChanged(DeviceListener deviceListener, int volume, boolean muted)
	{
	}
}
