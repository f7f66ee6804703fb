// Stand-in for Meta Audience Network's Ad (audience-network-sdk is not in the build): no ad network here,
// so every banner load ends in a "no fill" error.
package com.facebook.ads;

public interface Ad {
}
