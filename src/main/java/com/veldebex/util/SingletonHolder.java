/*
 * Holds the SdkInitializer instance; the JVM creates it once, on the first use of this class.
 */
package com.veldebex.util;

class SingletonHolder {
    static final SdkInitializer INSTANCE = new SdkInitializer();
}
