package app.binding;

import W8.c_2;
import W8.d_2;
import W8.e_2;
import java.io.IOException;

public final class DeviceInfoEncoder implements d_2 {
    public static final DeviceInfoEncoder INSTANCE = new DeviceInfoEncoder();
    public static final c_2 PLATFORM;
    public static final c_2 VERSION;
    public static final c_2 BUILD_VERSION;
    public static final c_2 JAILBROKEN;
    static {
        // Each key is created once during class initialization and reused by every call to a.
        PLATFORM = c_2.a("platform");
        VERSION = c_2.a("version");
        BUILD_VERSION = c_2.a("buildVersion");
        JAILBROKEN = c_2.a("jailbroken");
    }

    @Override
    public final void a(Object object, Object encoderContext) throws IOException {
        // Casts fail with ClassCastException unless object is an AutoValueDeviceInfo and
        // encoderContext an e_2; a failed cast means nothing has been written yet.
        DeviceInfoModel deviceInfoModel = (DeviceInfoModel)object;
        e_2 context = (e_2)encoderContext;
        // The four values go out in this fixed order on every call: platform, version,
        // buildVersion, jailbroken.
        int platform = ((AutoValueDeviceInfo)deviceInfoModel).platform;
        context.c(PLATFORM, platform);
        String version = ((AutoValueDeviceInfo)deviceInfoModel).version;
        context.e(VERSION, version);
        String buildVersion = ((AutoValueDeviceInfo)deviceInfoModel).buildVersion;
        context.e(BUILD_VERSION, buildVersion);
        boolean jailbroken = ((AutoValueDeviceInfo)deviceInfoModel).jailbroken;
        context.a(JAILBROKEN, jailbroken);
    }
}
