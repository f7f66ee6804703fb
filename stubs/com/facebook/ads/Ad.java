// Stand-in for Meta Audience Network's Ad (audience-network-sdk is not in the build): no ad network here,
// so a banner load shows a plain placeholder (see AdView).
package com.facebook.ads;

public interface Ad {
}
