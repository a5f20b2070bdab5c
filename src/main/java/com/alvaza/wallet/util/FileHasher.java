/*
 * Computes a content hash string for a file with SHA-1. Files up to 4 MiB are hashed directly;
 * larger files are read in 4 MiB blocks, each block's SHA-1 is concatenated, and that
 * concatenation is hashed again. A one-byte marker that differs between the two cases is put
 * before the 20-byte digest, and the 21 bytes are emitted as URL-safe Base64, 28 characters with
 * no padding.
 */
package com.alvaza.wallet.util;

import android.util.Base64;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class FileHasher {
    /**
     * 4 × 1024 × 1024 = 4,194,304 bytes; a file of exactly this size still takes the single-block
     * path.
     */
    private final int MAX_CHUNK_SIZE = 4 * 1024 * 1024; // 4M

    private FileHasher() {
    }

    /**
     * Holder-class idiom: the instance is created when InstanceHolder is first loaded, which the
     * JVM does once and thread-safely.
     */
    public static FileHasher getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private byte[] computeSha1(byte[] data) throws NoSuchAlgorithmException {
        MessageDigest sha1 = MessageDigest.getInstance("sha1");
        return sha1.digest(data);
    }

    /**
     * NO_WRAP keeps the output on one line; replacing '+' and '/' with '-' and '_' gives the
     * URL-safe alphabet, while any '=' padding stays.
     */
    private String toUrlSafeBase64(byte[] bytes) {
        String s = Base64.encodeToString(bytes, Base64.NO_WRAP);
        return s.replace('+', '-').replace('/', '_');
    }

    public String computeFileHash(String filePath) throws IOException, NoSuchAlgorithmException {
        File file = new File(filePath);
        // Missing, non-regular or unreadable files yield an empty string rather than an exception.
        if (!file.exists() || !file.isFile() || !file.canRead()) {
            System.err.println("Error: File not found or not readable");
            return "";
        }
        long fileSize = file.length();

        FileInputStream fileInputStream = new FileInputStream(file);
        if (fileSize <= MAX_CHUNK_SIZE) {
            // An empty file is accepted here and hashes a zero-length array.
            byte[] bytes = new byte[(int) fileSize];
            fileInputStream.read(bytes, 0, bytes.length);
            bytes = computeSha1(bytes);
            byte[] buf = new byte[bytes.length + 1];
            System.arraycopy(bytes, 0, buf, 1, bytes.length);
            buf[0] = 0x16;
            String result = toUrlSafeBase64(buf);
            fileInputStream.close();
            return result;
        } else {
            byte[] sha1Bytes = new byte[0];

            // The block count rounds up: a 10 MiB file gives 2 full blocks plus a remainder, so 3
            // block digests (60 bytes) are combined and hashed.
            int size = (int) (fileSize / MAX_CHUNK_SIZE);
            if (fileSize % MAX_CHUNK_SIZE != 0) {
                size++;
            }
            int i = 0;
            while (i < size) {
                byte[] partialBlockBytes = new byte[MAX_CHUNK_SIZE];
                int len = fileInputStream.read(partialBlockBytes, 0, MAX_CHUNK_SIZE);
                // Trims the buffer to the bytes actually read so the final, shorter block is
                // hashed at its true length.
                byte[] partialBlock = new byte[len];
                System.arraycopy(partialBlockBytes, 0, partialBlock, 0, partialBlock.length);
                byte[] partialBlockHash = computeSha1(partialBlock);
                // The concatenation grows by one 20-byte digest per block.
                byte[] sha1BytesTemp = new byte[sha1Bytes.length + partialBlockHash.length];

                System.arraycopy(sha1Bytes, 0, sha1BytesTemp, 0, sha1Bytes.length);
                System.arraycopy(partialBlockHash, 0, sha1BytesTemp, sha1Bytes.length, partialBlockHash.length);
                sha1Bytes = sha1BytesTemp;
                i++;
            }

            sha1Bytes = computeSha1(sha1Bytes);

            byte[] buf = new byte[sha1Bytes.length + 1];
            System.arraycopy(sha1Bytes, 0, buf, 1, sha1Bytes.length);
            buf[0] = (byte) 0x96;
            String result = toUrlSafeBase64(buf);
            fileInputStream.close();
            return result;
        }
    }

    private static class InstanceHolder {
        private static final FileHasher INSTANCE = new FileHasher();
    }

}
