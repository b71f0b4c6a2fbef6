// Stand-in for the NetEase IM SDK (com.netease.nimlib), written from the app's calls.
package com.netease.nimlib.sdk;

/** Options for NIMClient.init; the app passes none, so the stand-in's in-memory client takes no settings. */
public class SDKOptions {
}
