// Stand-in for Play services' Scope (play-services-auth/-base are not in the build): an OAuth scope URI.
package com.google.android.gms.common.api;

public final class Scope {

    private final String scopeUri;

    public Scope(String scopeUri) {
        this.scopeUri = scopeUri;
    }
}
