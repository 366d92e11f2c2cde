/*
 * Drives the approval web screen through its JavaScript bridge so that it downloads an attachment
 * from the backing store, then checks which preview screen it starts. Each test first calls
 * openApprovalPage, which signs a seeded user in, opens the page and answers the permission
 * request the page makes on start. attachmentTapped then sends the download message, and started
 * waits for the resulting intent and consumes it. The tests launch that intent by hand to check
 * that the preview itself renders.
 */
package com.evririx.qyoa.contract;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;

import com.calvalix.pdf.PdfShowView;
import com.evririx.qyoa.R;
import com.evririx.qyoa.bean.info.IntentWebParams;
import com.evririx.qyoa.common.NetWorkUrl;
import com.evririx.qyoa.support.AppTest;
import com.evririx.qyoa.ui.activity.commonality_activity.ExamineWebActivity;
import com.evririx.qyoa.ui.activity.commonality_activity.PreviewImageActivity;
import com.evririx.qyoa.ui.activity.commonality_activity.PreviewPdfActivity;
import com.github.lzyzsd.jsbridge.BridgeWebView;

import org.junit.Test;

import java.awt.image.BufferedImage;
import java.time.Duration;

import standin.backend.ContractRoutes;
import standin.backend.Images;

/** CT31: an attachment of an approval page, downloaded and previewed as a PDF or an image. */
public class ContractPreviewTest extends AppTest {

    /**
     * Set by openApprovalPage and read by every helper below, so openApprovalPage must run first
     * in each test.
     */
    private ExamineWebActivity page;

    private void openApprovalPage() {
        // Writes to the store are made while holding its lock, as everywhere in these tests.
        synchronized (store()) {
            ContractDetailTest.person(store(), "13900000001", "张三");
        }
        signIn("13900000001", "abc12345");
        IntentWebParams params = new IntentWebParams();
        params.setWebUrl(NetWorkUrl.EXAMINE_APPROVE + "?source=android&type=view");
        params.setTitle("处理内部审签");
        params.setAction("examineAction");
        page = launch(ExamineWebActivity.class, new Intent(app(), ExamineWebActivity.class).putExtra("intentHttpUrl", params));
        // The user allows what the page asks for in the system's permission dialog.
        org.robolectric.shadows.ShadowActivity.PermissionsRequest r = shadowOf(page).getLastRequestedPermission();
        // Robolectric records the permission request as a started activity with the system's
        // permission action. Taking it off the queue here means started later sees only the
        // preview.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(page).getNextStartedActivity().getAction());
        shadowOf(app()).grantPermissions(r.requestedPermissions);
        // A fresh int array is all zeros, which equals PackageManager.PERMISSION_GRANTED, so every
        // requested permission is reported as granted.
        page.onRequestPermissionsResult(r.requestCode, r.requestedPermissions, new int[r.requestedPermissions.length]);
        idle();
    }

    /** The page asks the app to download one of its attachments (bridge handler appdownfile). */
    private void attachmentTapped(String name, String fileId) {
        BridgeWebView web = page.findViewById(R.id.webView);
        // The message carries the display name, whose extension the tests vary to pick the
        // preview, and a download URL ending in the store's file id. The empty third argument is
        // the callback id.
        web.send("appdownfile", "{\"name\":\"" + name + "\",\"url\":\"" + NetWorkUrl.DOWNLOAD_PDF_FILE + "/" + fileId + "\"}", "");
        idle();
    }

    private Intent started() {
        // The download finishes asynchronously, so this polls until an activity start is queued.
        // peek leaves that start in place and get then removes it, so each call consumes exactly
        // one start.
        waitFor("the preview", () -> shadowOf(page).peekNextStartedActivity() != null);
        return shadowOf(page).getNextStartedActivity();
    }

    @Test
    public void aPdfAttachmentOpensInThePdfPreview() {
        openApprovalPage();
        String id;
        synchronized (store()) {
            // The stored PDF's text has a blank line in it, yet the assertion below expects a
            // single page.
            id = ContractRoutes.pdf(store(), null, "请假单", "请假三天\n\n第二页");
        }
        attachmentTapped("请假单.pdf", id);
        Intent next = started();
        assertEquals(PreviewPdfActivity.class.getName(), next.getComponent().getClassName());
        PreviewPdfActivity preview = launch(PreviewPdfActivity.class, next);
        PdfShowView pdf = preview.findViewById(R.id.pdfShowView);
        // PdfShowView loads through the main looper; 300 ms of simulated time lets loading finish
        // before its state is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(pdf.isLoadComplete());
        assertEquals(1, pdf.getTotalIndex());
    }

    @Test
    public void anImageAttachmentOpensInTheImagePreview() {
        openApprovalPage();
        String id;
        synchronized (store()) {
            // Stores a 40x30 RGB image encoded as PNG under the image/png type, and keeps its id
            // to build the download URL.
            id = store().addFile("照片.png", "image/png", Images.png(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB)), null).id;
        }
        attachmentTapped("照片.png", id);
        Intent next = started();
        assertEquals(PreviewImageActivity.class.getName(), next.getComponent().getClassName());
        PreviewImageActivity preview = launch(PreviewImageActivity.class, next);
        waitFor("the image", () -> ((ImageView) preview.findViewById(R.id.previewImage)).getDrawable() != null);
        // The preview gets the local path of the saved file, which keeps the attachment's
        // extension.
        assertTrue(next.getStringExtra("filePath").endsWith(".png"));
    }

    /** Other formats are refused; a file downloaded before opens again from where it was saved. */
    @Test
    public void unsupportedFormatsAndFilesAlreadyDownloaded() {
        openApprovalPage();
        // Id "1" is never looked up. The .docx name alone leads to the refusal toast, and no
        // preview is started.
        attachmentTapped("说明.docx", "1");
        assertEquals("文件格式类型不支持，无提供预览", toast());
        assertNull(shadowOf(page).getNextStartedActivity());
        String id;
        synchronized (store()) {
            id = ContractRoutes.pdf(store(), null, "请假单", "请假三天");
        }
        attachmentTapped("请假单.pdf", id);
        String path = started().getStringExtra("filePath");
        synchronized (store()) {
            // With the file gone from the store, the second tap can only succeed from the copy
            // saved by the first download. The identical filePath proves it.
            store().files.remove(id);
        }
        attachmentTapped("请假单.pdf", id);
        Intent again = started();
        assertEquals(PreviewPdfActivity.class.getName(), again.getComponent().getClassName());
        assertEquals(path, again.getStringExtra("filePath"));
        // The loading dialog must also be dismissed on the path that reuses the saved file.
        assertFalse("the loading dialog is left open", dialog().isShowing());
    }
}
