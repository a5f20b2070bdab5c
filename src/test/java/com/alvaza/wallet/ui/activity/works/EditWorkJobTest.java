/*
 * Covers the work editor as a logged-in author: creating a work with a cover, revising a draft,
 * and the input checks that run before saving. openEditor reaches the editor through the works
 * center. saveToasts drains old toasts, taps save, waits for the network and returns only the
 * toasts that this save produced. The first test checks the cover upload by hashing the cropped
 * file with FileHasher to build the storage key, then fetches that key from
 * ApiSelector.OSS_URL_PREFIX and compares the bytes.
 */
package com.alvaza.wallet.ui.activity.works;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.util.Base64;
import android.webkit.WebView;

import com.alvaza.wallet.host.WalletHost;
import com.alvaza.wallet.model.user.UserInfoManager;
import com.alvaza.wallet.net.ApiSelector;
import com.alvaza.wallet.ui.activity.user.UserWorksCenterActivity;
import com.alvaza.wallet.util.FileHasher;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

/** Writing a work (cover upload to the OSS stand-in, storyEdit, the editor) and revising one; checkInput and the leave prompt. */
@RunWith(RobolectricTestRunner.class)
public class EditWorkJobTest {

    @Rule
    public final WalletHost host = new WalletHost();

    private List<String> saveToasts() {
        host.newToasts();
        host.tap("tv_right").waitNetwork();
        return host.newToasts();
    }

    private void openEditor() {
        host.loginAs("13800000002");
        // The head icon opens the works center, and 开始创作 there opens a blank editor.
        host.tap("civ_head_icon").waitNetwork().tap("tv_start_creation").waitNetwork();
        assertTrue(host.top() instanceof EditWorkActivity);
    }

    @Test
    public void newWorkUploadsItsCoverThenSavesAndOpensTheEditor() throws Exception {
        openEditor();
        host.type("edit_work_et_title", "夏夜的萤火").type("edit_work_et_desc", "一个关于萤火虫和老房子的短篇故事。");
        // The counter shows the description's length: the sentence typed above has 17 characters,
        // including its final full stop.
        assertEquals("17", host.text("edit_work_tv_text_count"));
        // Confirming the label picker without choosing anything selects 玄幻.
        host.tap("edit_work_layout_label").tap("tv_affirm");
        assertEquals("玄幻", host.text("edit_work_tv_label"));
        File png = new File(WalletHost.app().getCacheDir(), "cover.png");
        // Writes the decoded Base64 bytes (flag 0, Base64.DEFAULT) to a cache file that is then
        // given to the gallery as the picked picture.
        Files.write(png.toPath(), Base64.decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==", 0));
        host.tap("edit_work_layout_cover").tap("tv_photo_album").answerPicture(png).waitNetwork();

        host.newToasts();
        host.tap("tv_right");
        // Save uploads the cover before calling storyEdit, so this polls at most 50 network rounds
        // until storyEdit shows in the log.
        for (int i = 0; i < 50 && !String.join("\n", WalletHost.server().log()).contains("POST /api/story/storyEdit"); i++) host.waitNetwork();
        assertEquals(Arrays.asList("保存成功"), host.newToasts());
        File crop = new File(Environment.getExternalStorageDirectory(), "com.alvaza.wallet/crop_photo/10002cover.jpg");
        // The key is built from the hash of the cropped JPEG under external storage, not of
        // cover.png, because the crop is what gets uploaded.
        String key = "resource/title_page/" + FileHasher.getInstance().computeFileHash(crop.getPath()) + ".jpg";
        assertTrue(String.join("\n", WalletHost.server().log()).contains("PUT /" + key));
        // Reading the key back and comparing bytes proves the stored object is exactly the crop.
        try (InputStream served = new URL(ApiSelector.OSS_URL_PREFIX + key).openStream()) {
            assertArrayEquals(Files.readAllBytes(crop.toPath()), readAll(served));
        }

        host.tap("edit_work_btn_edit_content").waitNetwork().elapse(400);
        assertTrue(host.top() instanceof ReadOrEditActivity);
        String url = shadowOf((WebView) host.view("explain_webview")).getLastLoadedUrl();
        // The editor URL carries the session token, the new book id and the title, with bookUrl
        // left empty.
        assertTrue(url, url.startsWith("https://update.storyapp.example/reader/ReadEdit/index.html?token=" + UserInfoManager.getToken() + "&bookID=")
                && url.endsWith("&bookUrl=&bookName=夏夜的萤火"));
        host.back().back(); // saved: no prompt
        assertTrue(host.top() instanceof UserWorksCenterActivity);
        host.tap("ll_works_redact").waitNetwork();
        String screen = host.screen();
        // The newly saved work is listed before the older draft.
        assertTrue(screen, screen.indexOf("夏夜的萤火") < screen.indexOf("未完成的夏天"));
    }

    private static byte[] readAll(InputStream in) throws Exception {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        // read returns -1 at the end of the stream, which ends the loop; a read of 0 would also
        // end it.
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    @Test
    public void reviseADraftAskingBeforeLeavingUnsavedChanges() {
        host.loginAs("13800000002");
        // "=" taps a view by its text, here the draft's title in the list.
        host.tap("civ_head_icon").waitNetwork().tap("ll_works_redact").waitNetwork().tap("=未完成的夏天").waitNetwork();
        assertEquals("毕业那年夏天发生的事。", host.text("edit_work_et_desc"));
        assertEquals("言情", host.text("edit_work_tv_label"));
        host.back();
        assertTrue(host.top() instanceof WorksRedactActivity); // unchanged: leaves at once

        host.tap("=未完成的夏天").waitNetwork().type("edit_work_et_title", "那年夏天").back();
        assertTrue(host.screen().contains("内容有新的改动未保存，是否直接退出？"));
        // In this prompt tv_affirm is the cancel button, so the editor stays open with the unsaved
        // title.
        host.tap("tv_affirm").elapse(1000); // 取消
        assertEquals(Arrays.asList("保存成功"), saveToasts());
        // The draft's cover is not re-uploaded, so saving sends no PUT at all.
        assertFalse(String.join("\n", WalletHost.server().log()).contains("PUT /")); // the old cover is kept
        host.back();
        assertTrue(host.top() instanceof WorksRedactActivity);
        // The edit time shows today's date in yyyy/MM/dd format after the save.
        assertTrue(host.screen().contains("那年夏天\n编辑时间：" + new java.text.SimpleDateFormat("yyyy/MM/dd").format(new java.util.Date())));
    }

    @Test
    public void checkInputWantsTitleIntroTagAndForANewWorkACover() {
        openEditor();
        host.back();
        assertTrue(host.top() instanceof UserWorksCenterActivity); // nothing entered: leaves at once
        host.tap("tv_start_creation").waitNetwork();
        // A title of spaces only counts as empty.
        host.type("edit_work_et_title", "   ").type("edit_work_et_desc", "一个关于萤火虫的故事");
        assertEquals(Arrays.asList("请完善作品名称"), saveToasts());
        host.type("edit_work_et_title", "赌博往事");
        // A title containing 赌博 is refused with the same toast as an empty title.
        assertEquals(Arrays.asList("请完善作品名称"), saveToasts());
        host.type("edit_work_et_title", "夏夜的萤火").type("edit_work_et_desc", "");
        assertEquals(Arrays.asList("请完善作品简介"), saveToasts());
        host.type("edit_work_et_desc", "一个关于萤火虫的故事");
        assertEquals(Arrays.asList("请添加标签"), saveToasts());
        host.tap("edit_work_layout_label").tap("tv_affirm");
        // Only a new work needs a cover; this is the last check before saving would go through.
        assertEquals(Arrays.asList("请添加封面"), saveToasts());
        // None of the refused saves reached storyEdit on the server.
        assertFalse(String.join("\n", WalletHost.server().log()).contains("storyEdit"));
        host.back();
        assertTrue(host.screen().contains("内容有新的改动未保存，是否直接退出？"));
        host.tap("tv_cancel").elapse(1000); // 确定
        assertTrue(host.top() instanceof UserWorksCenterActivity);
    }
}
