/*
 * Declares an empty interface with no members for the remote API layer.
 */
package com.lordanor.callrecorder.data.remote.api

interface ApiManager
