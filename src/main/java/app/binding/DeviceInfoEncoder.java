package app.binding;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import java.io.IOException;

public final class DeviceInfoEncoder implements ObjectEncoder {
    public static final DeviceInfoEncoder INSTANCE = new DeviceInfoEncoder();
    public static final FieldDescriptor PLATFORM;
    public static final FieldDescriptor VERSION;
    public static final FieldDescriptor BUILD_VERSION;
    public static final FieldDescriptor JAILBROKEN;
    static {
        // Each key is created once during class initialization and reused by every call to encode.
        PLATFORM = FieldDescriptor.of("platform");
        VERSION = FieldDescriptor.of("version");
        BUILD_VERSION = FieldDescriptor.of("buildVersion");
        JAILBROKEN = FieldDescriptor.of("jailbroken");
    }

    @Override
    public final void encode(Object object, Object encoderContext) throws IOException {
        // Casts fail with ClassCastException unless object is an AutoValueDeviceInfo and
        // encoderContext an ObjectEncoderContext; a failed cast means nothing has been written yet.
        DeviceInfoModel deviceInfoModel = (DeviceInfoModel)object;
        ObjectEncoderContext context = (ObjectEncoderContext)encoderContext;
        // The four values go out in this fixed order on every call: platform, version,
        // buildVersion, jailbroken.
        int platform = ((AutoValueDeviceInfo)deviceInfoModel).platform;
        context.add(PLATFORM, platform);
        String version = ((AutoValueDeviceInfo)deviceInfoModel).version;
        context.add(VERSION, version);
        String buildVersion = ((AutoValueDeviceInfo)deviceInfoModel).buildVersion;
        context.add(BUILD_VERSION, buildVersion);
        boolean jailbroken = ((AutoValueDeviceInfo)deviceInfoModel).jailbroken;
        context.add(JAILBROKEN, jailbroken);
    }
}
