/*
 * Declares an empty interface with no members in the remote API package.
 */
package com.lordanor.callrecorder.data.remote.api

interface ApiRepository
