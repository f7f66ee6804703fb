// Stand-in for google-http-client's HttpRequestInitializer (see com.google.api.services.drive.Drive).
package com.google.api.client.http;

public interface HttpRequestInitializer {
}
