/*
 * Declares an empty singleton object with no members in the remote API package.
 */
package com.lordanor.callrecorder.data.remote.api

object ApiEndPoints
