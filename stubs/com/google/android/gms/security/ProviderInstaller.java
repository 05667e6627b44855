/*
 * Stand-in for Play services' ProviderInstaller, a device service: the JVM's security provider is
 * already current, so there is nothing to install.
 */
package com.google.android.gms.security;

import android.content.Context;

public class ProviderInstaller {
    public static void installIfNeeded(Context context) {
    }
}
