/*
 * Drives UserInfoActivity's private saveCompressedIcon through reflection on an opened profile
 * screen. It feeds the method seeded random-noise bitmaps of growing size so that JPEG compression
 * reaches each outcome. The activity's private cropFile decides whether a crop exists. Each case
 * then checks the file's bytes, the toasts and how many icon uploads the host's server logged. The
 * three cases run in order on the same crop file and share that upload count, so the final count
 * of 1 relies on the second case's single upload.
 */
package com.alvaza.wallet.ui.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;

import com.alvaza.wallet.host.WalletHost;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Random;

/** The avatar's compression: JPEG from quality 100 down by 5 until at most 800 KB, given up below 55; only an existing crop is rewritten and sent. */
@RunWith(RobolectricTestRunner.class)
public class UserInfoActivityTest {

    @Rule
    public final WalletHost host = new WalletHost();

    /**
     * Pixels come from a Random seeded with 1, so each size yields the same image on every run;
     * random colours compress poorly, which is what pushes larger sizes past the limit. OR-ing
     * 0xFF000000 makes every pixel opaque.
     */
    private static Bitmap noise(int size) {
        int[] colors = new int[size * size];
        Random random = new Random(1);
        for (int i = 0; i < colors.length; i++) colors[i] = 0xFF000000 | random.nextInt(0xFFFFFF);
        return Bitmap.createBitmap(colors, size, size, Bitmap.Config.ARGB_8888);
    }

    private long uploads() {
        // The server log keeps growing through the test, so this count is cumulative rather than
        // per call.
        return WalletHost.server().log().stream().filter(l -> l.startsWith("POST /api/user/icon")).count();
    }

    @Test
    public void aPictureIsCompressedUnder800KbOrRefusedAndOnlyAnExistingCropIsSent() throws Exception {
        host.loginAs("13800000001").start(new Intent(WalletHost.app(), UserInfoActivity.class)).waitNetwork();
        UserInfoActivity profile = (UserInfoActivity) host.top();
        Field field = UserInfoActivity.class.getDeclaredField("cropFile");
        field.setAccessible(true);
        File crop = (File) field.get(profile);
        Method save = UserInfoActivity.class.getDeclaredMethod("saveCompressedIcon", String.class, Bitmap.class);
        save.setAccessible(true);
        // Drains the toasts shown while the screen opened, so the later comparison sees only the
        // refusal.
        host.newToasts();

        // no crop was written: nothing is saved or sent
        crop.delete();
        save.invoke(profile, crop.getPath(), noise(100));
        assertFalse(crop.exists());

        // about 1.2 MB at quality 100, under 800 KB at 95: rewritten and sent
        Files.write(crop.toPath(), "crop".getBytes(StandardCharsets.UTF_8));
        save.invoke(profile, crop.getPath(), noise(800));
        byte[] saved = Files.readAllBytes(crop.toPath());
        // 0xFF 0xD8 is the JPEG start-of-image marker, which shows the placeholder text was
        // overwritten by a JPEG; the lower bound of 500 KB shows the image was not compressed far
        // below the limit.
        assertTrue(saved.length > 500 * 1024 && saved.length / 1024 <= 800 && (saved[0] & 0xFF) == 0xFF && (saved[1] & 0xFF) == 0xD8);
        host.waitNetwork();
        assertEquals(1, uploads());

        // still above 800 KB at quality 55: refused, the crop stays as it was
        Files.write(crop.toPath(), "crop".getBytes(StandardCharsets.UTF_8));
        save.invoke(profile, crop.getPath(), noise(1600));
        host.waitNetwork();
        assertEquals("[图片过大，请重新选择]", host.newToasts().toString());
        assertEquals("crop", new String(Files.readAllBytes(crop.toPath()), StandardCharsets.UTF_8));
        assertEquals(1, uploads());
    }
}
