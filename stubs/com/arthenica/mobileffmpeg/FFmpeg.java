// Stand-in for mobile-ffmpeg's FFmpeg (see Config): there is no FFmpeg engine here, so a command's audio
// filters are not applied; the input file (-i) is copied to the output (last argument) on a worker thread.
package com.arthenica.mobileffmpeg;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.concurrent.atomic.AtomicLong;

public class FFmpeg {

    private static final AtomicLong executionIds = new AtomicLong(3000);

    private FFmpeg() {
    }

    public static long executeAsync(final String[] arguments, final ExecuteCallback executeCallback) {
        final long executionId = executionIds.incrementAndGet();
        new Thread(new Runnable() {
            @Override
            public void run() {
                int returnCode = execute(arguments);
                if (executeCallback != null) executeCallback.apply(executionId, returnCode);
            }
        }).start();
        return executionId;
    }

    private static int execute(String[] arguments) {
        String input = null;
        for (int i = 0; i < arguments.length - 1; i++) {
            if ("-i".equals(arguments[i])) input = arguments[i + 1];
        }
        if (input == null || arguments.length < 2) return 1;
        File source = new File(input);
        File target = new File(arguments[arguments.length - 1]);
        if (!source.isFile() || source.equals(target)) return 1;
        try {
            Files.copy(source.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
            return Config.RETURN_CODE_SUCCESS;
        } catch (IOException e) {
            return 1;
        }
    }
}
