/*
 * Stand-in for the Umeng share SDK 4.x (com.umeng.socialize, not served): anything that can be shared.
 */
package com.umeng.socialize.media;

public interface UMediaObject {
}
