/*
 * Exercises the help center and the problem-feedback screen against the Store's help items and
 * feedback list. The browse and search tests open a category, an article list or a search result,
 * then check that ExamineWebActivity loads the help-detail address built from the Store item's id,
 * which help looks up by title. The feedback tests first check the form's required fields. They
 * then hand photo paths back through the picker's activity result and submit. Existing files are
 * uploaded and the feedback is stored, while paths with no file end in an upload error and nothing
 * is stored. Each test first calls signedIn.
 */
package com.evririx.qyoa.account;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.evririx.qyoa.R;
import com.evririx.qyoa.common.NetWorkUrl;
import com.evririx.qyoa.support.AppTest;
import com.evririx.qyoa.ui.activity.commonality_activity.ExamineWebActivity;
import com.evririx.qyoa.ui.activity.commonality_activity.HelpCenterActivity;
import com.evririx.qyoa.ui.activity.commonality_activity.HelpCenterSecondActivity;
import com.evririx.qyoa.ui.activity.commonality_activity.ProblemFeedbackActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import standin.backend.Store;

/** AC35-AC37: the help center and problem feedback with photos. */
public class HelpFeedbackTest extends AppTest {

    /**
     * Registers one fixed account and signs it in; every test here calls this before launching a
     * screen.
     */
    private void signedIn() {
        store().addUser("13800000035", "abc12345");
        signIn("13800000035", "abc12345");
    }

    private static void pick(AdapterView<?> grid, int position) {
        // Uses position as the child index, the position and the id alike, so it assumes the grid
        // is scrolled to the top, where child index and adapter position agree.
        grid.performItemClick(grid.getChildAt(position), position, position);
        idle();
    }

    private static Store.HelpItem help(String title) {
        // Scans every Store help item for an exact title match; a missing fixture fails with an
        // AssertionError carrying the title instead of returning null.
        for (Store.HelpItem h : store().help.values()) {
            if (title.equals(h.title)) {
                return h;
            }
        }
        throw new AssertionError(title);
    }

    /** The address the help article page loads. */
    private static String loadedUrl(ExamineWebActivity web) {
        // Idles first so the page has issued its load before the WebView shadow's last loaded URL
        // is read.
        idle();
        return shadowOf((android.webkit.WebView) web.findViewById(R.id.webView)).getLastLoadedUrl();
    }

    @Test
    public void browseHelpCategoryThenArticle() {
        signedIn();
        HelpCenterActivity help = launch(HelpCenterActivity.class);
        AdapterView<?> grid = help.findViewById(R.id.categoryGridView);
        // Waits until all three categories are drawn as grid children, so position 1 below has a
        // view to click.
        waitFor("the categories", () -> grid.getChildCount() == 3);
        assertTrue(screenText(grid).contains("合同签署"));

        pick(grid, 1);
        HelpCenterSecondActivity second = follow(help, HelpCenterSecondActivity.class);
        RecyclerView rows = second.findViewById(R.id.helpCenterSecondRecycler);
        // The picked category lists two articles, one of them the article opened below from row 1.
        waitFor("the articles", () -> rows.getChildCount() == 2);
        assertTrue(screenText(second).contains("如何签署合同"));

        MessageTest.tapRow(rows, 1);
        ExamineWebActivity web = follow(second, ExamineWebActivity.class);
        // The detail address is HELP_CENTER_DETAIL plus the source and the Store id of the tapped
        // article; for example, an id of 7 gives HELP_CENTER_DETAIL + "?source=android&id=7".
        assertEquals(NetWorkUrl.HELP_CENTER_DETAIL + "?source=android&id=" + help("如何签署合同").id, loadedUrl(web));
    }

    @Test
    public void searchHelpShowsCountAndOpensResult() {
        signedIn();
        HelpCenterActivity help = launch(HelpCenterActivity.class);
        EditText box = help.findViewById(R.id.searchQuestion);
        // Searching with an empty box is answered with the prompt toast.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
        assertEquals("请输入搜索内容", toast());

        type(help, R.id.searchQuestion, "发票");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A term with no match in the Store gives the no-result toast and a zero count in the
        // result header.
        waitFor("no result", () -> "未搜索到任何结果".equals(toast()));
        assertTrue(screenText(help).contains("共0条结果"));
        // Clearing the box hides the result view and brings back the category grid.
        tap(help, R.id.clearEd);
        assertEquals(View.GONE, help.findViewById(R.id.searchResultView).getVisibility());
        assertEquals(View.VISIBLE, help.findViewById(R.id.categoryGridView).getVisibility());

        type(help, R.id.searchQuestion, "忘记密码");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView results = help.findViewById(R.id.searchRecycler);
        // Waits for exactly one row and for its text, so the row tapped below is the result of
        // this search.
        waitFor("the results", () -> results.getChildCount() == 1 && screenText(results).contains("忘记密码怎么办"));
        assertTrue(screenText(help).contains("共1条结果"));

        MessageTest.tapRow(results, 0);
        ExamineWebActivity web = follow(help, ExamineWebActivity.class);
        // Only the id suffix is checked here; the browse test covers the whole address.
        assertTrue(loadedUrl(web).endsWith("&id=" + help("忘记密码怎么办").id));
    }

    @Test
    public void feedbackWithPhotosIsUploadedAndSent() throws Exception {
        signedIn();
        ProblemFeedbackActivity a = launch(ProblemFeedbackActivity.class);
        // Submit checks the category before the content, and each missing field gets its own
        // toast.
        tap(a, R.id.submit);
        assertEquals("请选择问题分类", toast());
        // The label at grid position 3 is the one the stored feedback carries as its type at the
        // end.
        pick(a.findViewById(R.id.labelGrid), 3);
        tap(a, R.id.submit);
        assertEquals("请输入反馈内容", toast());
        type(a, R.id.ed_problem, "签署时页面卡住");
        type(a, R.id.edPhone, "13800000035");

        RecyclerView photos = a.findViewById(R.id.photoRecycler);
        // Tapping the first child of the photo list's first item starts the picker for a result,
        // which is read back from the shadow below.
        tap(((ViewGroup) photos.getChildAt(0)).getChildAt(0));
        ShadowActivity.IntentForResult picker = shadowOf(a).getNextStartedActivityForResult();
        assertEquals("my.iwf.photoselect.PhotoPickerActivity", picker.intent.getComponent().getClassName());
        ArrayList<String> picked = new ArrayList<>();
        for (String name : new String[]{"a.png", "b.png"}) {
            File f = new File(app().getCacheDir(), name);
            // Writes small files that begin with the PNG signature bytes, so that each picked path
            // exists on disk when the upload reads it.
            Files.write(f.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
            picked.add(f.getPath());
        }
        // The picked paths come back as the SELECTED_PHOTOS string list with RESULT_OK, the shape
        // of the picker's answer.
        shadowOf(a).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("SELECTED_PHOTOS", picked));
        idle();
        // The counter shows two photos picked out of a limit of ten.
        assertTrue(screenText(a).contains("2/10"));

        tap(a, R.id.submit);
        waitFor("the feedback", () -> a.isFinishing());
        assertEquals("反馈成功", toast());
        // The first stored feedback holds the chosen label as type, the typed content and phone,
        // and one image entry per uploaded file.
        Map<String, Object> fb = store().feedbacks.get(0);
        assertEquals("合同签署", fb.get("type"));
        assertEquals("签署时页面卡住", fb.get("content"));
        assertEquals("13800000035", fb.get("phone"));
        assertEquals(2, ((List<?>) fb.get("imageList")).size());
    }

    @Test
    public void feedbackPhotoThatIsGoneIsNotSent() {
        signedIn();
        ProblemFeedbackActivity a = launch(ProblemFeedbackActivity.class);
        pick(a.findViewById(R.id.labelGrid), 0);
        type(a, R.id.ed_problem, "无法登录");
        RecyclerView photos = a.findViewById(R.id.photoRecycler);
        tap(((ViewGroup) photos.getChildAt(0)).getChildAt(0));
        ShadowActivity.IntentForResult picker = shadowOf(a).getNextStartedActivityForResult();
        ArrayList<String> picked = new ArrayList<>();
        // These paths are never written, so no file exists behind either of them.
        picked.add(new File(app().getCacheDir(), "gone.png").getPath());
        picked.add(new File(app().getCacheDir(), "gone2.png").getPath());
        shadowOf(a).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("SELECTED_PHOTOS", picked));
        idle();
        // Tapping the second child of the second item drops one of the two photos, as the 1/10
        // counter confirms.
        tap(((ViewGroup) photos.getChildAt(1)).getChildAt(1));
        assertTrue(screenText(a).contains("1/10"));

        tap(a, R.id.submit);
        // The upload of the missing file fails with the upload error toast.
        waitFor("the upload error", () -> "OSS上传文件失败".equals(toast()));
        // After the failure the progress dialog is closed, the screen stays open and nothing
        // reaches the feedback list.
        assertFalse(dialog().isShowing());
        assertFalse(a.isFinishing());
        assertTrue(store().feedbacks.isEmpty());
    }
}
