/*
 * Stand-in for the Umeng push SDK's message handler: the app installs the default one, which
 * takes no action of its own here, since no push service reaches this stand-in.
 */
package com.umeng.message;

public class UmengMessageHandler {
}
