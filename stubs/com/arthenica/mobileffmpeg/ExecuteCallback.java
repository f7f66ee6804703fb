// Stand-in for mobile-ffmpeg's ExecuteCallback (see Config): told when an async command ends.
package com.arthenica.mobileffmpeg;

public interface ExecuteCallback {
    void apply(long executionId, int returnCode);
}
