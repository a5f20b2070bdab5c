/*
 * Recomputes each expected object name independently with MessageDigest and compares it with
 * FileHasher.computeFileHash on files written to a TemporaryFolder. The cases are content within
 * one chunk, content exactly one chunk long, content spanning several chunks with a short last
 * chunk, and a path that doesn't exist.
 */
package com.alvaza.wallet.util;

import static org.junit.Assert.assertEquals;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

/** The cover's object name: 0x16 + SHA-1 up to 4 MiB, else 0x96 + SHA-1 of the 4 MiB chunks' SHA-1s; URL-safe Base64. */
@RunWith(RobolectricTestRunner.class)
public class FileHasherTest {

    /**
     * 4 * 1024 * 1024 = 4194304 bytes, the boundary between the single-hash and chunked forms.
     */
    private static final int CHUNK = 4 * 1024 * 1024;

    @Rule
    public final TemporaryFolder folder = new TemporaryFolder();

    private static byte[] sha1(byte[] data) throws Exception {
        return MessageDigest.getInstance("SHA-1").digest(data);
    }

    private static String expected(int prefix, byte[] hash) {
        // One prefix byte plus the 20-byte SHA-1 digest. 21 bytes is a multiple of 3, so the
        // Base64 text is exactly 28 characters with no padding.
        byte[] all = new byte[21];
        all[0] = (byte) prefix;
        System.arraycopy(hash, 0, all, 1, 20);
        return Base64.getUrlEncoder().encodeToString(all);
    }

    private String hashOf(byte[] content) throws Exception {
        File file = folder.newFile();
        Files.write(file.toPath(), content);
        return FileHasher.getInstance().computeFileHash(file.getPath());
    }

    @Test
    public void uptoOneChunkIsOneSha1() throws Exception {
        byte[] small = "cover".getBytes("UTF-8");
        assertEquals(expected(0x16, sha1(small)), hashOf(small));
        // A file of exactly CHUNK bytes still takes the single-hash form, so the boundary is
        // inclusive.
        byte[] full = new byte[CHUNK];
        Arrays.fill(full, (byte) 7);
        assertEquals(expected(0x16, sha1(full)), hashOf(full));
    }

    @Test
    public void largerFilesHashTheirChunksHashes() throws Exception {
        // Two full chunks plus 3 bytes give three chunk digests, the last over only 3 bytes.
        byte[] big = new byte[CHUNK * 2 + 3];
        // The bytes vary with position, so chunks differ, and hashing the wrong ranges would
        // change the result.
        for (int i = 0; i < big.length; i++) big[i] = (byte) (i * 31);
        ByteArrayOutputStream hashes = new ByteArrayOutputStream();
        hashes.write(sha1(Arrays.copyOfRange(big, 0, CHUNK)));
        hashes.write(sha1(Arrays.copyOfRange(big, CHUNK, CHUNK * 2)));
        hashes.write(sha1(Arrays.copyOfRange(big, CHUNK * 2, big.length)));
        String hash = hashOf(big);
        // The outer SHA-1 runs over the three 20-byte digests concatenated, 60 bytes in chunk
        // order.
        assertEquals(expected(0x96, sha1(hashes.toByteArray())), hash);
        // 21 bytes encode to 21 / 3 * 4 = 28 characters.
        assertEquals(28, hash.length());
    }

    @Test
    public void aMissingFileGivesNoName() throws Exception {
        // A missing file yields an empty string rather than an exception.
        assertEquals("", FileHasher.getInstance().computeFileHash(new File(folder.getRoot(), "none.jpg").getPath()));
    }
}
