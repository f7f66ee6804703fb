// Stand-in for google-http-client's HttpTransport (the Google API client is not in the build; see
// com.google.api.services.drive.Drive): the Drive stand-in keeps its files locally, so nothing is sent.
package com.google.api.client.http;

public abstract class HttpTransport {
}
