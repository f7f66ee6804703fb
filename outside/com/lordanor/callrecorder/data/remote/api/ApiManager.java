/*
 * An empty interface, so implementers currently need to provide no methods.
 */
package com.lordanor.callrecorder.data.remote.api;

public interface ApiManager {

}
