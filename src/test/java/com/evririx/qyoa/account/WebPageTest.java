/*
 * Follows a tapped message from MessageActivity into the two web screens and checks each one
 * through Robolectric's WebView shadow. tapMessage seeds one user and one message in the backend
 * Store, signs in and taps the row. Each test then follows the activity that was started and reads
 * the last loaded URL or evaluated script through page. The news screen's named bridge handlers
 * are driven by sending them data directly. Downloads are served from the Store's file routes and
 * checked by their byte length on disk.
 */
package com.evririx.qyoa.account;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evririx.qyoa.R;
import com.evririx.qyoa.common.NetWorkUrl;
import com.evririx.qyoa.support.AppTest;
import com.evririx.qyoa.ui.activity.commonality_activity.CommonWebActivity;
import com.evririx.qyoa.ui.activity.commonality_activity.ExamineWebActivity;
import com.evririx.qyoa.ui.activity.commonality_activity.MessageActivity;
import com.evririx.qyoa.util.SpUserUtil;
import com.github.lzyzsd.jsbridge.BridgeWebView;

import org.junit.Test;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;

import standin.backend.FileRoutes;
import standin.backend.Store;

/** AC39-AC40: a simple web page and an H5 page with the app bridge, both opened from a message. */
public class WebPageTest extends AppTest {

    /**
     * The signed-in user, kept so the news test can find its id in the script handed to the page.
     */
    private Store.User me;

    /** Signs in, puts one message of the given tag in the list and taps it. */
    private MessageActivity tapMessage(String tags, String key, String value) {
        me = store().addUser("13800000039", "abc12345");
        Store.Message m = store().addMessage(me.id, "system", tags, "新消息");
        m.content.put(key, value);
        m.domain = "http://127.0.0.1:18089/h5/";
        signIn(me.phone, "abc12345");
        MessageActivity a = launch(MessageActivity.class, new Intent(app(), MessageActivity.class));
        RecyclerView all = MessageTest.list(a, 0);
        // The list loads from the server asynchronously, so this polls until exactly one row is
        // bound and shows the message title.
        waitFor("the message", () -> all.getChildCount() == 1 && screenText(all).contains("新消息"));
        MessageTest.tapRow(all, 0);
        return a;
    }

    private static ShadowWebView page(android.app.Activity a) {
        // Pending main-looper work runs first, so a load started by the tap or by onCreate has
        // reached the shadow before it is read.
        idle();
        return shadowOf((android.webkit.WebView) a.findViewById(R.id.webView));
    }

    @Test
    public void webMessageOpensTheSimplePage() {
        MessageActivity a = tapMessage("web", "url", "notice/7");
        CommonWebActivity web = follow(a, CommonWebActivity.class);
        assertEquals("http://127.0.0.1:18089/h5/notice/7", page(web).getLastLoadedUrl());
        // The title bar text is fixed for message pages, whatever the URL.
        assertEquals("消息详情", ((TextView) web.findViewById(R.id.title)).getText().toString());
        BridgeWebView view = web.findViewById(R.id.webView);
        // Both JavaScript and DOM storage must be on for the page to run.
        assertTrue(view.getSettings().getJavaScriptEnabled() && view.getSettings().getDomStorageEnabled());
        tap(web, R.id.goBack);
        assertTrue(web.isFinishing());
    }

    @Test
    public void newsMessageOpensH5PageWithSessionAndFileDownload() {
        MessageActivity a = tapMessage("news", "articleId", "88");
        ExamineWebActivity web = follow(a, ExamineWebActivity.class);
        // The news page ignores the message domain: its URL is NetWorkUrl.LOCK_NEW with the
        // articleId from the message content, 88 here.
        assertEquals(NetWorkUrl.LOCK_NEW + "?source=android&articleID=88", page(web).getLastLoadedUrl());

        shadowOf(app()).clearNextStartedActivities(); // the page's permission request
        BridgeWebView view = web.findViewById(R.id.webView);
        view.ready();
        String info = page(web).getLastEvaluatedJavascript();
        // After the bridge reports ready, the script evaluated in the page must call setUserInfo
        // with this user's id and the stored token.
        assertTrue(info, info.contains("setUserInfo") && info.contains(me.id) && info.contains(SpUserUtil.getToken()));

        Store.StoredFile f = store().addFile("报告.pdf", "application/pdf", "%PDF-1.4 test".getBytes(), me.id);
        // The handler gets a JSON name and a url pointing at the stored file; the expected size of
        // 13 bytes is the length of "%PDF-1.4 test".
        view.send("appdownfile", "{\"name\":\"报告.pdf\",\"url\":\"" + FileRoutes.downloadUrl(f) + "\"}", "");
        // The download runs off the main thread, so this polls until an activity start is queued.
        waitFor("the download", () -> shadowOf(web).peekNextStartedActivity() != null);
        Intent preview = shadowOf(web).getNextStartedActivity();
        // A .pdf name leads to the PDF preview screen, and its filePath extra points at the saved
        // copy.
        assertTrue(preview.getComponent().getClassName().endsWith("PreviewPdfActivity"));
        assertEquals(13, new File(preview.getStringExtra("filePath")).length());
    }

    @Test
    public void bridgeHandlersDoTheirWork() {
        ExamineWebActivity web = follow(tapMessage("news", "articleId", "89"), ExamineWebActivity.class);
        BridgeWebView view = web.findViewById(R.id.webView);
        View bar = web.findViewById(R.id.activityBar);
        // "0" must hide the native bar and "1" show it again; idle lets each handler's UI change
        // run before the check.
        view.send("showNativeActionBar", "0", "");
        idle();
        assertEquals(View.GONE, bar.getVisibility());
        view.send("showNativeActionBar", "1", "");
        idle();
        assertEquals(View.VISIBLE, bar.getVisibility());

        // A .docx name cannot be previewed, so only a toast comes back and no download is checked.
        view.send("appdownfile", "{\"name\":\"说明.docx\",\"url\":\"http://127.0.0.1:18089/x.docx\"}", "");
        idle();
        assertEquals("文件格式类型不支持，无提供预览", toast());

        Store.StoredFile f = store().addFile("授权书.pdf", "application/pdf", "%PDF-1.4 auth".getBytes(), me.id);
        view.send("downloadCertWhenAuthCompany", "{\"downURL\":\"" + FileRoutes.downloadUrl(f) + "\"}", "");
        // The success toast ends with the saved path, so the text after its fixed prefix is the
        // file, again 13 bytes ("%PDF-1.4 auth").
        waitFor("the certificate", () -> toast() != null && toast().startsWith("下载授权书成功，保存到："));
        assertEquals(13, new File(toast().substring("下载授权书成功，保存到：".length())).length());

        // appback takes empty data and must close the screen.
        view.send("appback", "", "");
        idle();
        assertTrue(web.isFinishing());
    }
}
