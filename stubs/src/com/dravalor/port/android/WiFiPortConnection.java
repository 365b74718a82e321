// Stand-in for the printer SDK's WiFiPortConnection: the Wi-Fi kind of DeviceConnection (the SDK's
// callers only test for the type).
package com.dravalor.port.android;

public abstract class WiFiPortConnection extends DeviceConnection {
}
