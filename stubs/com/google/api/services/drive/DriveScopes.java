// Stand-in for the Drive API's DriveScopes (see Drive).
package com.google.api.services.drive;

public class DriveScopes {

    public static final String DRIVE_FILE = "https://www.googleapis.com/auth/drive.file";

    private DriveScopes() {
    }
}
