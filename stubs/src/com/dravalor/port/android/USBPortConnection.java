// Stand-in for the printer SDK's USBPortConnection: the USB kind of DeviceConnection (the SDK's
// callers only test for the type).
package com.dravalor.port.android;

public abstract class USBPortConnection extends DeviceConnection {
}
