/*
 * Stand-in for a Umeng push SDK helper (shrunk name as the SDK has it): a(String) gives the MD5
 * hex of a text, a(File) reads a small file's text.
 */
package com.umeng.message.proguard;

import com.veldebex.hash.Md5Util;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class b {

    public static String a(String text) {
        return text == null ? null : Md5Util.md5Hex(text);
    }

    public static String a(File file) throws IOException {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }
}
