/*
 * Reads an input stream to its end into memory, copying 4096 bytes at a time. copyStream closes
 * neither stream, and readBytes closes only its own byte buffer, so the caller still owns the
 * input.
 */
package com.lannolio.live.http;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class StreamUtils {

    public static byte[] readBytes(InputStream is) throws IOException {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        copyStream(is, output);
        output.close();
        return output.toByteArray();
    }

    public static void copyStream(InputStream input, OutputStream output)
            throws IOException {
        byte[] b = new byte[4096];
        int n;
        while ((n = input.read(b)) != -1) {
            // Only the n bytes just read are written, since the last read usually fills less than
            // the whole buffer.
            output.write(b, 0, n);
        }
    }
}
