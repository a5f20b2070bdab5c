/*
 * Swaps App.wxApi for a java.lang.reflect.Proxy that records the request handed to sendReq, calls
 * ShareUtils.shareWebpage, and inspects the captured SendMessageToWX.Req. The thumbnail test
 * rebuilds the expected JPEG bytes by walking the same quality ladder on a quarter-size copy and
 * compares them byte for byte. The After hook puts back the SDK object captured at construction,
 * so the proxy does not outlive the test.
 */
package com.alvaza.wallet.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.alvaza.wallet.App;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Proxy;
import java.util.Random;

/** The web-page share request and the thumbnail squeezed under 30 KB. */
@RunWith(RobolectricTestRunner.class)
public class ShareUtilsTest {

    /**
     * Captured when the instance is created, before any share replaces App.wxApi.
     */
    private final IWXAPI sdk = App.wxApi;
    private SendMessageToWX.Req sent;

    @After
    public void realSdk() {
        App.wxApi = sdk;
    }

    private SendMessageToWX.Req share(Bitmap thumb, int scene) {
        // Every IWXAPI method goes through this handler; only sendReq is recorded.
        App.wxApi = (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class}, (proxy, method, args) -> {
            if (method.getName().equals("sendReq")) sent = (SendMessageToWX.Req) args[0];
            // Boolean methods such as sendReq answer true; every other method answers null.
            return method.getReturnType() == boolean.class ? true : null;
        });
        ShareUtils.shareWebpage("http://share.example/worksInfo/index.html?storyId=s1", "星河旅人", "飞船的引擎又一次熄了火", thumb, scene);
        // sent is overwritten on each share, so the request is returned straight away.
        return sent;
    }

    private static byte[] jpeg(Bitmap bitmap, int quality) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        return out.toByteArray();
    }

    /** Grey noise in blocks of 4 pixels, which JPEG keeps large, also at a quarter of the size. */
    private static Bitmap noise(int width, int height) {
        // The fixed seed makes the noise, and with it the expected JPEG bytes, the same on every
        // run.
        Random random = new Random(7);
        // One random grey value per 4x4 block, hence width * height / 16 values. All sizes used
        // here are multiples of 4.
        int[] blocks = new int[width * height / 16];
        for (int i = 0; i < blocks.length; i++) blocks[i] = random.nextInt(256);
        int[] pixels = new int[width * height];
        for (int i = 0; i < pixels.length; i++) {
            // Pixel i lies at row i / width, column i % width, and reads block (row / 4) * (width
            // / 4) + column / 4. For width 480 and i = 1925: row 4, column 5, block 1 * 120 + 1 =
            // 121.
            int v = blocks[(i / width / 4) * (width / 4) + i % width / 4];
            pixels[i] = Color.rgb(v, v, v);
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }

    @Test
    public void webpageRequestPerScene() {
        Bitmap cover = Bitmap.createBitmap(400, 400, Bitmap.Config.RGB_565);
        SendMessageToWX.Req friends = share(cover, 0);
        assertEquals("http://share.example/worksInfo/index.html?storyId=s1", ((WXWebpageObject) friends.message.mediaObject).webpageUrl);
        assertEquals("星河旅人", friends.message.title);
        assertEquals("飞船的引擎又一次熄了火", friends.message.description);
        // The transaction is "webpage" followed by digits only.
        assertTrue(friends.transaction.matches("webpage\\d+"));
        SendMessageToWX.Req moments = share(cover, 1);
        // Scene 1 puts the description into the title, joined by a full-width colon.
        assertEquals(1, moments.scene);
        assertEquals("星河旅人：飞船的引擎又一次熄了火", moments.message.title);
    }

    @Test
    public void thumbnailQualityStepsDownUntilItFits() {
        // a plain picture fits at full quality, light noise at 90; heavy noise takes every step
        // (100, 90 ... 20, then 9) and is sent at 9 though still above 30 KB
        for (Bitmap picture : new Bitmap[]{Bitmap.createBitmap(1080, 1920, Bitmap.Config.RGB_565), noise(480, 800), noise(1600, 2800)}) {
            // The expected thumbnail is a quarter of each side with filtering; the result must
            // match ShareUtils' own scaling exactly for the bytes to compare equal.
            Bitmap thumb = Bitmap.createScaledBitmap(picture, picture.getWidth() / 4, picture.getHeight() / 4, true);
            byte[] expected = null;
            // The ladder tried: 100 down to 20 in steps of 10, then 9 as the last resort.
            for (int quality : new int[]{100, 90, 80, 70, 60, 50, 40, 30, 20, 9}) {
                expected = jpeg(thumb, quality);
                // length / 1024 uses integer division, so up to 31743 bytes still counts as 30;
                // for example 31000 / 1024 = 30.
                if (expected.length / 1024 <= 30) break;
            }
            assertArrayEquals(expected, share(picture, 0).message.thumbData);
        }
    }
}
