// Stand-in for google-http-client's JsonFactory (see com.google.api.services.drive.Drive).
package com.google.api.client.json;

public abstract class JsonFactory {
}
