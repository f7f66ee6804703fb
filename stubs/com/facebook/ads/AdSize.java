// Stand-in for Meta Audience Network's AdSize (see com.facebook.ads.Ad).
package com.facebook.ads;

public enum AdSize {
    BANNER_HEIGHT_50
}
