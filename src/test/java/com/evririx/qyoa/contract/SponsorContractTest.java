/*
 * Drives the app's contract-sponsoring screens end to end under Robolectric, against an in-process
 * backend reached through store() and the route helpers. Each test first seeds the store with
 * users, firms, set meals or templates, and puts files on the emulated phone through MediaIndex.
 * It then walks the screens with the navigation helpers and checks what was saved with the
 * contract. Screens opened for a result are launched by hand from the recorded intent (forResult
 * or opened) and closed again with back, which hands the result to the host. Every store mutation
 * is done under the store's monitor, and sign-in always comes after the store is set up.
 */
package com.evririx.qyoa.contract;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static standin.backend.Resp.map;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.Parcel;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.calvalix.pdf.areapdf.AreaPdfView;
import com.evririx.qyoa.R;
import com.evririx.qyoa.bean.info.ContractParamInfo;
import com.evririx.qyoa.support.AppTest;
import com.evririx.qyoa.ui.activity.commonality_activity.CustomCameraActivity;
import com.evririx.qyoa.ui.activity.commonality_activity.SelectPdfActivity;
import com.evririx.qyoa.ui.activity.commonality_activity.SelectPdfPhotoActivity;
import com.evririx.qyoa.ui.activity.commonality_activity.SelectPersonActivity;
import com.evririx.qyoa.ui.activity.commonality_activity.SelectRoleActivity;
import com.evririx.qyoa.ui.activity.commonality_activity.SettingSignAreaActivity;
import com.evririx.qyoa.ui.activity.commonality_activity.UploadPhotoFileActivity;
import com.evririx.qyoa.ui.activity.commonality_activity.contractSign.ContractSignActivity;
import com.evririx.qyoa.ui.activity.domestic.contract.DomesticSponsorContractActivity;
import com.evririx.qyoa.ui.activity.firm.contract.AddFirmExternalActivity;
import com.evririx.qyoa.ui.activity.firm.contract.DesignNodeActivity;
import com.evririx.qyoa.ui.activity.firm.contract.FirmSponsorContractActivity;
import com.evririx.qyoa.ui.activity.firm.contract.SettingInternalNodeActivity;
import com.evririx.qyoa.ui.activity.firm.mine.FirmAddPersonSignActivity;
import com.evririx.qyoa.ui.activity.main_identity.MainActivity;
import com.evririx.qyoa.ui.fragment.domestic.DomesticHomeFragment;
import com.evririx.qyoa.ui.fragment.firm.contract.FirmContractFragment;
import com.evririx.qyoa.util.SponsorContractUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

import standin.backend.ContractRoutes;
import standin.backend.ContractRoutes.Contract;
import standin.backend.ContractRoutes.Node;
import standin.backend.FirmRoutes;
import standin.backend.MealRoutes;
import standin.backend.Pdfs;
import standin.backend.Store;
import standin.backend.Store.Firm;
import standin.backend.Store.User;

/** Sponsoring contracts: CT1-CT9 and the set-meal gate ME9, on a phone of common size (360 x 800 dp). */
@Config(qualifiers = "w360dp-h800dp")
public class SponsorContractTest extends AppTest {

    /** The device's media index (MediaStore): the files the tests put on the device. */
    public static class MediaIndex extends ContentProvider {
        /**
         * Files the provider lists; static, so the registration done in device() and the helpers
         * that write files share it. It is cleared before each test so files from an earlier test
         * never appear.
         */
        static final List<File> FILES = new ArrayList<>();

        /**
         * Answers a media query with one row per matching indexed file. For an images URI the
         * match is by image MIME type. Otherwise the selection must quote the file's MIME type,
         * and a null selection matches nothing. Each requested column gets the file's path, except
         * "_size", which gets its length. Example: projection {"_data", "_size"} and a 2300-byte
         * report.pdf under a selection naming 'application/pdf' gives one row {path, 2300}.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The cursor takes the caller's projection as its columns, so rows below must have
            // exactly projection.length cells.
            MatrixCursor c = new MatrixCursor(projection);
            for (File f : FILES) {
                String n = f.getName();
                // The MIME type is decided by extension only: .pdf and .jpg are recognised, and
                // every other name, .docx included, is reported as a Word document.
                String mime = n.endsWith(".pdf") ? "application/pdf" : n.endsWith(".jpg") ? "image/jpeg"
                        : "application/vnd.openxmlformats-officedocument.wordprocessingml.document";
                // An images URI is recognised by "images" anywhere in its path. Non-image queries
                // compare against the MIME string in single quotes, as it appears in the selection
                // text.
                if (uri.getPath().contains("images") ? mime.startsWith("image/") : selection != null && selection.contains("'" + mime + "'")) {
                    Object[] row = new Object[projection.length];
                    for (int i = 0; i < row.length; i++) {
                        // The cast to Object keeps the long boxed, so the ternary does not need a
                        // common type with the String path.
                        row[i] = "_size".equals(projection[i]) ? (Object) f.length() : f.getPath();
                    }
                    c.addRow(row);
                }
            }
            // Returns an empty cursor, never null, when nothing matches.
            return c;
        }

        // @formatter:off
        @Override public boolean onCreate() { return true; }
        /**
         * Nothing beyond query is used: type lookups and writes are answered with null or 0, and
         * nothing changes.
         */
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
        // @formatter:on
    }

    /**
     * The signed-in user, set by firmUser or personUser; tests read its id and phone to compare
     * against saved contracts.
     */
    private User me;
    /**
     * The sponsoring user's firm, set only by firmUser; null in personal-identity tests.
     */
    private Firm firm;

    /**
     * Runs before each test: empties the file index, then registers MediaIndex under the "media"
     * authority, so the app's media queries land on it. It also clears the app's sponsor-contract
     * singleton so no picks from a previous test remain.
     */
    @Before
    public void device() {
        MediaIndex.FILES.clear();
        Robolectric.setupContentProvider(MediaIndex.class, "media");
        SponsorContractUtils.getInstance().clear();
    }

    // ============================================================ who, what is on the phone

    /** A user of the platform, real-named or not. */
    private static User someone(String phone, String name, boolean realName) {
        // The store is mutated only while holding its own monitor; every test in this class
        // follows the same pattern.
        synchronized (store()) {
            User u = store().addUser(phone, "abc12345");
            u.authenStatus = realName ? 1 : 0;
            u.userName = name;
            return u;
        }
    }

    private static User someone(String phone, String name) {
        return someone(phone, name, true);
    }

    /** Signed in as the admin of a firm, in that firm's identity; with a set meal or not. */
    private void firmUser(boolean meal, boolean realName) {
        // The sponsor always uses the same phone number, so the other users in the tests take
        // different numbers to stay distinct.
        me = someone("13800000001", "张三", realName);
        // The firm, its admin and the optional meal are all written before signIn, so the session
        // starts in the firm identity with the meal already counted.
        synchronized (store()) {
            firm = FirmRoutes.setupFirm(store(), "青萤科技有限公司", me);
            me.identityType = 2;
            me.companyId = firm.id;
            if (meal) {
                // Grants the meal to the firm's id; personUser grants to the user's own id
                // instead.
                MealRoutes.grantMeal(store(), firm.id, me.id, "TC001");
            }
        }
        // Must come last: signing in first would start the session before the firm and meal exist.
        signIn(me.phone, "abc12345");
    }

    private void firmUser(boolean meal) {
        firmUser(meal, true);
    }

    /** Signed in in the personal identity; with a set meal or not. */
    private void personUser(boolean meal) {
        // Personal users are always real-named here, since the two-argument overload passes true.
        me = someone("13800000001", "张三");
        if (meal) {
            synchronized (store()) {
                // The user's own id stands for both holder and granting user.
                MealRoutes.grantMeal(store(), me.id, me.id, "TC001");
            }
        }
        signIn(me.phone, "abc12345");
    }

    /**
     * Writes the bytes under external storage and indexes the file. Writing comes before indexing,
     * so a query never reports a size for a file that is not there yet. The folder is created when
     * missing.
     */
    private static File onPhone(String folder, String name, byte[] bytes) throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), folder);
        dir.mkdirs();
        File f = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(bytes);
        }
        MediaIndex.FILES.add(f);
        return f;
    }

    /** A document in the WeChat download folder, one of the places the file picker scans. */
    private static void localFile(String name, byte[] bytes) throws Exception {
        // One of the folders the picker scans, per the method's comment; the file is indexed with
        // a MIME type taken from its extension.
        onPhone("Android/data/com.tencent.mm/MicroMsg/Download", name, bytes);
    }

    private static byte[] pdf(String text) {
        // Builds real PDF bytes through the Pdfs helper with the text as title and body, so the
        // app's PDF handling and converter accept it.
        return new Pdfs(text).text(text, Pdfs.lines(text, false)).bytes();
    }

    /**
     * A minimal Word file: a zip holding only word/document.xml with one paragraph run of the
     * text. The text is inserted unescaped, so it must not contain XML markup characters such as <
     * or &.
     */
    private static byte[] docx(String text) throws Exception {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        try (ZipOutputStream z = new ZipOutputStream(b)) {
            z.putNextEntry(new ZipEntry("word/document.xml"));
            // UTF-8 bytes are needed because the texts used here are Chinese.
            z.write(("<w:document><w:body><w:p><w:r><w:t>" + text + "</w:t></w:r></w:p></w:body></w:document>").getBytes(StandardCharsets.UTF_8));
        }
        // toByteArray comes after the try block, so closing the zip stream has written the central
        // directory first.
        return b.toByteArray();
    }

    /** A photo in the camera folder. */
    private static void photo(String name, Color color) throws Exception {
        // A 120 x 160 JPEG filled with one colour; distinct colours keep photos distinguishable by
        // eye in debugging, and the name's .jpg ending makes MediaIndex report image/jpeg so it
        // shows under image queries.
        BufferedImage img = new BufferedImage(120, 160, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(color);
        g.fillRect(0, 0, 120, 160);
        g.dispose();
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        ImageIO.write(img, "jpg", b);
        onPhone("DCIM/Camera", name, b.toByteArray());
    }

    // ============================================================ moves on the screens

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T find(List<Fragment> fragments, Class<T> type) {
        // Depth-first: each fragment is checked itself, then its child fragments, and the first
        // match in list order is returned; null when none is of the type.
        for (Fragment f : fragments) {
            T found = type.isInstance(f) ? (T) f : find(f.getChildFragmentManager().getFragments(), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The firm home's contract tab. */
    private FirmContractFragment contractTab() {
        // Launches the home screen and taps the third bottom tab; the contract tab fragment may
        // sit inside another fragment, hence the recursive find.
        MainActivity main = launch(MainActivity.class);
        tap(main, R.id.item_tab3);
        return find(main.getSupportFragmentManager().getFragments(), FirmContractFragment.class);
    }

    /** "发起签署" on the contract tab, past the set-meal check. */
    private FirmSponsorContractActivity sponsorScreen() {
        FirmContractFragment tab = contractTab();
        // The tap starts a set-meal check; the new screen is started only after its reply, hence
        // the wait.
        tap(tab.getView().findViewById(R.id.initiate_sign));
        // peekNextStartedActivity does not consume the intent, so opened can still take it from
        // the application shadow.
        waitFor("the sponsor screen", () -> shadowOf(app()).peekNextStartedActivity() != null);
        return opened(tab.getActivity(), FirmSponsorContractActivity.class);
    }

    /** The personal home, once it shows the set meal's contracts left. */
    private DomesticHomeFragment personalHome(String left) {
        MainActivity main = launch(MainActivity.class);
        // The fragment is searched right after launch; the copies label is then polled because its
        // text arrives with the meal data.
        DomesticHomeFragment home = find(main.getSupportFragmentManager().getFragments(), DomesticHomeFragment.class);
        TextView copies = home.getView().findViewById(R.id.surplus_copies);
        // contentEquals compares with the CharSequence as shown, e.g. "10" once a fresh meal is
        // loaded, "0" without one.
        waitFor("the set meal", () -> left.contentEquals(copies.getText()));
        return home;
    }

    /** "发起合同" on the personal home. */
    private DomesticSponsorContractActivity personalSponsorScreen() {
        // Waits for the meal count shown after a fresh grant before the button is used, so the tap
        // is not made against a not-yet-loaded count.
        DomesticHomeFragment home = personalHome("10");
        tap(home.getView().findViewById(R.id.sponsorContract));
        return opened(home.getActivity(), DomesticSponsorContractActivity.class);
    }

    /** The user allows what the screen asked for in the system permission dialog. */
    private static void allow(Activity a) {
        // The last permission request the activity made; its code and names are passed back
        // unchanged.
        ShadowActivity.PermissionsRequest r = shadowOf(a).getLastRequestedPermission();
        shadowOf(app()).grantPermissions(r.requestedPermissions);
        // new int[n] is all zeros, and zero is PackageManager.PERMISSION_GRANTED, so every
        // requested permission reports granted. Example: two permissions give {0, 0}.
        a.onRequestPermissionsResult(r.requestCode, r.requestedPermissions, new int[r.requestedPermissions.length]);
        idle();
    }

    /** Like waitFor, letting the app's delayed posts (polling every 1.5 s) come due. */
    private static void later(String what, BooleanSupplier condition) {
        // Each check first moves the main looper's clock 300 ms ahead, so a post delayed 1.5 s
        // comes due after five checks instead of never in a paused looper.
        waitFor(what, () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            return condition.getAsBoolean();
        });
    }

    /** The screen the host started for a result, started in turn. */
    private <T extends Activity> T forResult(Activity host, Class<T> expected) {
        // A one-element array, because the lambda below can only capture effectively final locals
        // yet must hand back the intent it found.
        Intent[] next = new Intent[1];
        waitFor(expected.getSimpleName(), () -> {
            // Drains every start-for-result the host recorded; intents for other classes are
            // dropped. The last matching one is kept, so a screen started twice yields its latest
            // intent.
            for (ShadowActivity.IntentForResult r; (r = shadowOf(host).getNextStartedActivityForResult()) != null; ) {
                boolean it = r.intent.getComponent() != null && expected.getName().equals(r.intent.getComponent().getClassName());
                next[0] = it ? r.intent : next[0];
            }
            return next[0] != null;
        });
        // The screen is started through the base class with a parcelled copy of the intent, as a
        // device would deliver it.
        return launch(expected, parcelled(next[0]));
    }

    /** The screen the other one started, started in turn with the intent as a device hands it over. */
    private <T extends Activity> T opened(Activity from, Class<T> expected) {
        // Starts are looked up first on the activity's shadow, then on the application's, because
        // starts made through a fragment's or application context are recorded there instead.
        Intent next = shadowOf(from).getNextStartedActivity();
        next = next != null ? next : shadowOf(app()).getNextStartedActivity();
        // Each of these calls consumes the intent it returns, so calling opened twice for one
        // start fails here.
        assertNotNull("no screen was started from " + from.getClass().getSimpleName(), next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return launch(expected, parcelled(next));
    }

    /** The intent as the other screen gets it on a device: a copy, through a Parcel. */
    private static Intent parcelled(Intent intent) {
        // A null intent passes through as null, for screens that finish without a result intent.
        if (intent == null) {
            return null;
        }
        Parcel p = Parcel.obtain();
        try {
            // Writing and reading back through a Parcel makes extras go through the same
            // marshalling as on a device, so unparcelable extras fail here and the receiver gets
            // copies, not the sender's objects.
            intent.writeToParcel(p, 0);
            // The read must start from position 0, where writeToParcel began.
            p.setDataPosition(0);
            Intent copy = Intent.CREATOR.createFromParcel(p);
            // Extras holding the app's own classes, such as ContractParamInfo, need a class loader
            // that can see them when first read.
            copy.setExtrasClassLoader(SponsorContractTest.class.getClassLoader());
            return copy;
        } finally {
            // The parcel goes back to the pool even when reading throws.
            p.recycle();
        }
    }

    /** The finished screen's result, back on the host that comes to the front again. */
    private void back(Activity host, Activity done) {
        // Only a screen that has called finish has a result to deliver; this fails early rather
        // than delivering an unset result.
        assertTrue(done.getClass().getSimpleName() + " is still open", done.isFinishing());
        // The host's controller from the base class's list; get() throws if the host was not
        // launched through it.
        ActivityController<?> c = controllers.stream().filter(x -> x.get() == host).findFirst().get();
        // Pause, result, then resume, in that order, matches a device: onActivityResult reaches
        // the host between its pause and its return to the front.
        c.pause();
        // The finished screen's own start intent is passed as the request it answers, so the
        // host's matching of request code works as recorded.
        shadowOf(host).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), parcelled(shadowOf(done).getResultIntent()));
        c.resume();
        idle();
    }

    /** The list's row at the position, scrolled into view. */
    private static View row(RecyclerView list, int position) {
        // Waits until the adapter has the row (count > position), then scrolls so the RecyclerView
        // binds a holder for it; an unbound row has no holder and cannot be tapped.
        waitFor("row " + position, () -> list.getAdapter().getItemCount() > position);
        list.scrollToPosition(position);
        waitFor("row " + position + " on screen", () -> list.findViewHolderForAdapterPosition(position) != null);
        // itemView is the bound row view, so lookups by id inside it reach that row's buttons.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The first row of the list that shows the text. */
    private static View row(RecyclerView list, String text) {
        // One-element holder so the polling lambda can hand the found view back.
        View[] found = new View[1];
        waitFor("a row with " + text, () -> {
            // Rows are scanned in adapter order, each scrolled into view, and the loop stops at
            // the first whose shown text contains the text, so a duplicate later row is never
            // returned.
            for (int i = 0; i < list.getAdapter().getItemCount() && found[0] == null; i++) {
                // row(list, i) is called again on a match to get the current view after any
                // rebinding.
                found[0] = screenText(row(list, i)).contains(text) ? row(list, i) : null;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** A finger tap at (x, y) of the view, apart from a double tap. */
    private static void touch(View v, float x, float y) {
        // Down and up share the down time t, with the up 50 ms later at the same point, which
        // reads as a short press rather than a long one.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Idles past the double-tap timeout plus 50 ms, so a gesture detector waiting for a second
        // tap gives up and reports a single tap. With the platform default of 300 ms this idles
        // 350 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getDoubleTapTimeout() + 50));
    }

    /** A tap on the row of a list that takes taps by touch (RecyclerItemClickListener). */
    private static void touchRow(RecyclerView list, String text) {
        // The listener reads raw touches on the list, not clicks on the row, so the tap goes to
        // the list at the row's centre in list coordinates: a row at top 120 with height 60 gets y
        // = 150.
        View r = row(list, text);
        touch(list, r.getLeft() + r.getWidth() / 2f, r.getTop() + r.getHeight() / 2f);
    }

    private static void search(Activity a, int id, String text) {
        // Typing alone does not search; the editor action below is what fires the screen's search
        // handler.
        type(a, id, text);
        ((EditText) a.findViewById(id)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    private static boolean dialogShows(String text) {
        // Checks the current dialog is still showing, not just created, before reading its text.
        return dialog() != null && dialog().isShowing() && screenText(dialog().getWindow().getDecorView()).contains(text);
    }

    /** "添加文件" -> "本地文件": the picker, once it lists the phone's files (the text it shows then). */
    private SelectPdfActivity localFiles(Activity host, String listed) {
        // The add-file button opens a chooser dialog; its local-file option starts the picker for
        // a result.
        tap(host, R.id.addFile);
        tap(dialog().findViewById(R.id.select_local_file));
        SelectPdfActivity pick = forResult(host, SelectPdfActivity.class);
        // The picker asks for storage access before listing, so the grant must come before waiting
        // for the list.
        allow(pick);
        // The listing text carries counts, e.g. "PDF文件(1)" for one indexed PDF, so callers can
        // wait for a given count or just the prefix.
        waitFor("the local files", () -> screenText(pick).contains(listed));
        return pick;
    }

    /** "添加文件" -> "本地文件": the file picked in the picker and uploaded; back on the host. */
    private void addLocalFile(Activity host, String name) {
        // Waits on the prefix only, so any number of indexed PDFs passes.
        SelectPdfActivity pick = localFiles(host, "PDF文件(");
        // Switches to the PDF list, then ticks the file's row by its select box.
        tap(pick, R.id.pdfFile);
        tap(row(pick.findViewById(R.id.pdfRecycler), name).findViewById(R.id.select));
        tap(pick, R.id.title_bart_right);
        // The picker closes only after the backend has converted and stored the file, which the
        // app polls on delayed posts; hence later rather than waitFor.
        later("the converted file", pick::isFinishing);
        back(host, pick);
    }

    /** "添加个人签署方": phone and name, checked against the platform's accounts. */
    private void personSigner(Activity host, String phone, String name) {
        tap(host, R.id.add_person_sign);
        // The add-signer screen is started for a result; its check against the platform's accounts
        // happens on tapping the confirm button.
        FirmAddPersonSignActivity add = forResult(host, FirmAddPersonSignActivity.class);
        type(add, R.id.edSignPersonPhone, phone);
        type(add, R.id.edSignPersonName, name);
        tap(add, R.id.addSignPersonMessage);
        // The screen finishes only when the phone and name match an account, or the user goes on
        // past the hint, so a mismatch leaves this waiting.
        waitFor("the signer check", add::isFinishing);
        back(host, add);
    }

    /** A custom contract with a file on the firm's sponsor screen, and its "设置审批流程" opened. */
    private SettingInternalNodeActivity approvalFlow(FirmSponsorContractActivity s) throws Exception {
        // The file is indexed before the picker opens, since the picker lists what the index holds
        // at that time.
        localFile("保密协议.pdf", pdf("保密协议"));
        // Custom signing is chosen before filling in, since the initiator field and the
        // approval-flow button are used in that mode.
        tap(s, R.id.customSign);
        type(s, R.id.edContactName, "保密协议");
        type(s, R.id.ed_initiator_name, "张三");
        addLocalFile(s, "保密协议.pdf");
        tap(s, R.id.setting_approval_process);
        return forResult(s, SettingInternalNodeActivity.class);
    }

    /** "添加节点" on the flow screen: the node's name and the members picked as its approvers, not yet confirmed. */
    private DesignNodeActivity approvalNode(SettingInternalNodeActivity flow, String name, String... approvers) {
        tap(flow, R.id.add_new_node);
        DesignNodeActivity node = forResult(flow, DesignNodeActivity.class);
        type(node, R.id.edNodeName, name);
        // Approvers are added through a dialog with a member or role choice; this helper always
        // takes members.
        tap(node, R.id.addCarbon);
        tap(dialog().findViewById(R.id.select_member));
        SelectPersonActivity pick = forResult(node, SelectPersonActivity.class);
        // Each name is ticked in turn in one picker session; a name not listed makes row wait
        // until its time-out.
        for (String approver : approvers) {
            tap(row(pick.findViewById(R.id.personRecycler), approver).findViewById(R.id.select_person));
        }
        tap(pick, R.id.title_bart_right);
        // The node screen is returned still open, so callers can set its sign type before
        // confirming.
        back(node, pick);
        return node;
    }

    /** "提交" and the screen closes. */
    private static Contract submit(Activity s) {
        tap(s, R.id.submitSign);
        // The screen finishes only once the backend has accepted the contract, so a refusal leaves
        // this waiting.
        later("the contract", s::isFinishing);
        // Takes the first saved contract, so tests must submit at most one; it throws when none
        // was saved.
        return ContractRoutes.contracts(store()).values().iterator().next();
    }

    private static Store.StoredFile file(Contract c) {
        // The stored file behind the contract's first file, looked up by its save URI, to check
        // the bytes the app uploaded.
        return store().files.get(c.files.get(0).saveUri);
    }

    // ============================================================ the jobs

    @Test
    public void me9SetMealGateBeforeSponsoring() {
        // No meal granted: the tap must be refused with a toast and no screen started.
        firmUser(false);
        FirmContractFragment tab = contractTab();
        tap(tab.getView().findViewById(R.id.initiate_sign));
        waitFor("the set-meal check", () -> toast() != null);
        assertEquals("请先购买合同套餐，再来发起合同", toast());
        assertNull(shadowOf(app()).getNextStartedActivity());
        // The meal is granted while the tab is already showing; the second tap succeeding shows
        // the check is made at tap time, not when the tab loads.
        synchronized (store()) {
            MealRoutes.grantMeal(store(), firm.id, me.id, "TC001");
        }
        tap(tab.getView().findViewById(R.id.initiate_sign));
        waitFor("the sponsor screen", () -> shadowOf(app()).peekNextStartedActivity() != null);
        opened(tab.getActivity(), FirmSponsorContractActivity.class);
    }

    @Test
    public void ct1SponsorFirmContractWithCustomFlow() throws Exception {
        firmUser(true);
        // The member and the external signer take new phone numbers, distinct from the sponsor's.
        User li = someone("13800000002", "李四");
        User wang = someone("13800000003", "王五");
        synchronized (store()) {
            // Only the member is added to the firm, so only that user is listed when approvers are
            // picked.
            FirmRoutes.addMember(store(), firm, li.phone, "李四");
        }
        localFile("服务合同.pdf", pdf("服务合同"));
        FirmSponsorContractActivity s = sponsorScreen();
        tap(s, R.id.customSign);
        type(s, R.id.edContactName, "服务合同");
        type(s, R.id.ed_initiator_name, "张三");
        addLocalFile(s, "服务合同.pdf");
        // The approval flow: one node, "签字审批" by 李四.
        tap(s, R.id.setting_approval_process);
        SettingInternalNodeActivity flow = forResult(s, SettingInternalNodeActivity.class);
        tap(flow, R.id.add_new_node);
        DesignNodeActivity node = forResult(flow, DesignNodeActivity.class);
        type(node, R.id.edNodeName, "部门审批");
        tap(node, R.id.selectSignNature);
        ListView kinds = dialog().findViewById(R.id.select_depart_listView);
        // Picks the second entry of the sign-nature list (position 1) by clicking its item; the
        // check below expects that choice saved as node type "sign".
        kinds.performItemClick(kinds.getAdapter().getView(1, null, kinds), 1, 1);
        tap(node, R.id.addCarbon);
        tap(dialog().findViewById(R.id.select_member));
        SelectPersonActivity pick = forResult(node, SelectPersonActivity.class);
        tap(row(pick.findViewById(R.id.personRecycler), "李四").findViewById(R.id.select_person));
        tap(pick, R.id.title_bart_right);
        back(node, pick);
        tap(node, R.id.confirm);
        back(flow, node);
        tap(flow, R.id.title_bart_right);
        back(s, flow);
        personSigner(s, wang.phone, "王五");
        // A custom deadline of 10 days; the saved end date is today plus ten at 23:59:59, so a run
        // on day N of a month gives day N+10.
        tap(s, R.id.selectCustomTime);
        type(s, R.id.edCustomTime, "10");
        type(s, R.id.ed_remark, "请于十日内签署");
        Contract c = submit(s);
        assertEquals("发起合同成功", toast());
        assertEquals("服务合同", c.theme);
        assertEquals("请于十日内签署", c.remark);
        assertEquals(LocalDate.now().plusDays(10) + " 23:59:59", c.signEndDate);
        // Index 1 is the approval node and index 2 the external signer; index 0 is not checked.
        Node approval = c.nodes.get(1), external = c.nodes.get(2);
        // The approver's state is processing, since it is the first node to act, while the
        // external signer after it is pending.
        assertEquals(List.of("sign", "部门审批", li.id, "processing"),
                List.of(approval.nodeType, approval.nodeName, approval.joins.get(0).userId, approval.joins.get(0).signStatus));
        assertEquals(List.of(wang.id, "pending"), List.of(external.joins.get(0).userId, external.joins.get(0).signStatus));
    }

    @Test
    public void ct2FastSign() throws Exception {
        firmUser(true);
        // Fast sign needs neither custom mode nor an initiator name, only a theme and a file.
        localFile("采购合同.pdf", pdf("采购合同 甲方乙方"));
        FirmSponsorContractActivity s = sponsorScreen();
        type(s, R.id.edContactName, "采购合同");
        addLocalFile(s, "采购合同.pdf");
        assertTrue(screenText(s).contains("采购合同.pdf"));
        Contract c = submit(s);
        // After submitting, the sponsor is sent straight to signing; the contract details travel
        // as a serialized extra under "filesList".
        Intent sign = shadowOf(s).getNextStartedActivity();
        assertEquals(ContractSignActivity.class.getName(), sign.getComponent().getClassName());
        ContractParamInfo p = (ContractParamInfo) sign.getSerializableExtra("filesList");
        assertEquals(c.id, p.getDetailInfo().getContractId());
        // The contract id matches the saved one and the state says it waits for the sponsor, whose
        // id is on the first signer node.
        assertEquals("wait_for_me", p.getDetailInfo().getStatus());
        assertEquals("采购合同", c.theme);
        assertEquals(me.id, c.nodes.get(1).joins.get(0).userId);
    }

    @Test
    public void ct3SponsorFromFirmTemplate() {
        firmUser(true);
        User li = someone("13800000002", "李四");
        User wang = someone("13800000003", "王五");
        String pdf;
        synchronized (store()) {
            FirmRoutes.addMember(store(), firm, li.phone, "李四");
            // The template's file is stored first so the template can point at its save URI.
            pdf = ContractRoutes.pdf(store(), me, "采购合同", "采购合同 标准条款");
            // Template rules: theme is the custom value "采购" joined to the template's name;
            // deadline 15 days; the file may be neither added to nor deleted; the approval and
            // receiver nodes are fixed; numbers get the prefix "CG".
            ContractRoutes.addTemplate(store(), firm, map("templateName", "采购模板", "signRule", "not_must_sign", "businessPrefix", "CG",
                    "themeRule", map("rule", "config", "data", map("custom", true, "customValue", "采购", "templateName", true)),
                    "deadlineRule", map("rule", "config", "data", 15),
                    "contractFileRule", map("rule", map("add", false, "delete", false), "data", List.of(map("fileName", "采购合同.pdf", "saveUri", pdf))),
                    "issueRule", map("rule", map("edit", false), "data", map("nodeList", List.of(map("nodeType", "check", "nodeName", "财务审批",
                            "nodeIndex", 2, "subjectType", "company", "handlers", "user", "joinUserList", List.of(map("userId", li.id)))))),
                    "receiverRule", map("rule", map("edit", false, "signRule", "serial"), "data", map("nodeList", List.of(map("subjectType", "person",
                            "joinUserList", List.of(map("userId", wang.id, "userName", "王五", "phone", wang.phone))))))));
        }
        FirmContractFragment tab = contractTab();
        // Template tiles take touches, so touchRow is used instead of a click.
        touchRow(tab.getView().findViewById(R.id.commonContractRecycler), "采购模板");
        FirmSponsorContractActivity s = opened(tab.getActivity(), FirmSponsorContractActivity.class);
        // The form fills in after the template's details load; the receiver's name appearing marks
        // that.
        waitFor("the template's people", () -> screenText(s).contains("王五"));
        // The theme shows as custom value, a dash, then template name, e.g. "采购-采购模板".
        assertEquals("采购-采购模板", ((TextView) s.findViewById(R.id.edContactName)).getText().toString());
        assertTrue(screenText(s).contains("采购合同.pdf"));
        type(s, R.id.ed_initiator_name, "张三");
        Contract c = submit(s);
        assertEquals("采购-采购模板", c.theme);
        // Only the prefix is checked; the rest of the business number is not.
        assertTrue(c.businessNum.startsWith("CG"));
        // The saved file is the template's own, identified by its save URI.
        assertEquals(pdf, c.files.get(0).saveUri);
        assertEquals(LocalDate.now().plusDays(15) + " 23:59:59", c.signEndDate);
        // Approver first, external signer second, following the template's node order.
        assertEquals(List.of(li.id, wang.id), List.of(c.nodes.get(1).joins.get(0).userId, c.nodes.get(2).joins.get(0).userId));
    }

    /** A personal user's "借款协议" with a local file and one signer, ready to submit. */
    private DomesticSponsorContractActivity personalLoanContract(User signer) throws Exception {
        // Writes the file, opens the personal sponsor screen, then adds the file and the given
        // signer, leaving submission to the caller.
        localFile("借款协议.pdf", pdf("借款协议"));
        DomesticSponsorContractActivity s = personalSponsorScreen();
        type(s, R.id.edContactName, "借款协议");
        addLocalFile(s, "借款协议.pdf");
        // The signer's stored name is typed, so the account check passes.
        personSigner(s, signer.phone, signer.userName);
        return s;
    }

    @Test
    public void ct4SponsorPersonalContract() throws Exception {
        personUser(true);
        User li = someone("13800000002", "李四");
        DomesticSponsorContractActivity s = personalLoanContract(li);
        assertTrue(screenText(s).contains("李四"));
        Contract c = submit(s);
        assertEquals("发起合同成功", toast());
        // A contract from the personal identity is saved with type "person".
        assertEquals("person", c.contractType);
        // With no approval nodes, the signer at index 1 is first to act and is processing.
        assertEquals(List.of(li.id, "processing"), List.of(c.nodes.get(1).joins.get(0).userId, c.nodes.get(1).joins.get(0).signStatus));
    }

    @Test
    public void ct4BackToTheDefaultDeadline() throws Exception {
        personUser(true);
        DomesticSponsorContractActivity s = personalLoanContract(someone("13800000002", "李四"));
        // A custom 10 days is entered, then the default is chosen again; the saved deadline uses
        // the default of 30 days, so the typed value is ignored.
        tap(s, R.id.selectCustomTime);
        type(s, R.id.edCustomTime, "10");
        tap(s, R.id.selectDefaultTime);
        type(s, R.id.ed_remark, "请按时签署");
        Contract c = submit(s);
        assertEquals("请按时签署", c.remark);
        assertEquals(LocalDate.now().plusDays(30) + " 23:59:59", c.signEndDate);
    }

    @Test
    public void ct5LocalDocumentIsConvertedToPdf() throws Exception {
        firmUser(true);
        localFile("报价单.docx", docx("报价单：单价一百元"));
        FirmSponsorContractActivity s = sponsorScreen();
        type(s, R.id.edContactName, "报价单");
        // Waits until the Word list shows one file, "Word(1)", since the docx is the only indexed
        // file.
        SelectPdfActivity pick = localFiles(s, "Word(1)");
        tap(pick, R.id.wordFile);
        tap(row(pick.findViewById(R.id.wordRecycler), "报价单.docx").findViewById(R.id.select));
        tap(pick, R.id.title_bart_right);
        // A Word file keeps only its text and pictures: the app asks before going on.
        waitFor("the layout hint", () -> dialog() != null && dialog().isShowing() && dialog().findViewById(R.id.confirm) != null);
        tap(dialog().findViewById(R.id.confirm));
        later("the converted file", pick::isFinishing);
        back(s, pick);
        // The form still shows the original .docx name before submitting.
        assertTrue(screenText(s).contains("报价单.docx"));
        Store.StoredFile pdf = file(submit(s));
        // The stored upload is the converted PDF: its name ends in .pdf and its bytes start with
        // the PDF header.
        assertEquals("报价单.pdf", pdf.name);
        // ISO-8859-1 maps each byte to one char, so binary bytes can be compared as text.
        assertEquals("%PDF-", new String(pdf.bytes, 0, 5, StandardCharsets.ISO_8859_1));
    }

    @Test
    public void ct6PhotosMergedIntoOnePdf() throws Exception {
        firmUser(true);
        // Two photos, indexed as images, fill the album's first two cells.
        photo("IMG_0001.jpg", Color.RED);
        photo("IMG_0002.jpg", Color.BLUE);
        FirmSponsorContractActivity s = sponsorScreen();
        type(s, R.id.edContactName, "收据");
        tap(s, R.id.addFile);
        tap(dialog().findViewById(R.id.select_photo_album));
        SelectPdfPhotoActivity album = forResult(s, SelectPdfPhotoActivity.class);
        allow(album);
        RecyclerView grid = album.findViewById(R.id.signRecycler);
        tap(row(grid, 0).findViewById(R.id.select));
        tap(row(grid, 1).findViewById(R.id.select));
        tap(album, R.id.next_go);
        // The album starts the upload screen, so each result goes back one level: upload to album,
        // then album to sponsor screen.
        UploadPhotoFileActivity upload = forResult(album, UploadPhotoFileActivity.class);
        type(upload, R.id.edFileName, "收据");
        tap(upload, R.id.rightText);
        later("the merged PDF", upload::isFinishing);
        back(album, upload);
        back(s, album);
        assertTrue(screenText(s).contains("收据.pdf"));
        Store.StoredFile pdf = file(submit(s));
        assertEquals("收据.pdf", pdf.name);
        // "/Count 2" in the PDF's page tree means both photos became pages of one file.
        assertTrue(new String(pdf.bytes, StandardCharsets.ISO_8859_1).contains("/Count 2"));
    }

    @Test
    public void ct6CameraShotBecomesContractFile() {
        firmUser(true);
        FirmSponsorContractActivity s = sponsorScreen();
        type(s, R.id.edContactName, "现场照片");
        tap(s, R.id.addFile);
        // The camera option needs the camera permission, granted below before the shot.
        tap(dialog().findViewById(R.id.select_camera));
        CustomCameraActivity camera = forResult(s, CustomCameraActivity.class);
        allow(camera);
        tap(camera, R.id.takePhoto);
        UploadPhotoFileActivity upload = forResult(camera, UploadPhotoFileActivity.class);
        type(upload, R.id.edFileName, "现场照片");
        tap(upload, R.id.rightText);
        later("the PDF", upload::isFinishing);
        back(camera, upload);
        back(s, camera);
        assertTrue(screenText(s).contains("现场照片.pdf"));
        Store.StoredFile pdf = file(submit(s));
        assertEquals("现场照片.pdf", pdf.name);
        // A single shot gives a one-page PDF, "/Count 1".
        assertTrue(new String(pdf.bytes, StandardCharsets.ISO_8859_1).contains("/Count 1"));
    }

    @Test
    public void ct7InternalFlowWithRoleNodeAndCarbonCopy() throws Exception {
        firmUser(true);
        User li = someone("13800000002", "李四");
        User wang = someone("13800000003", "王五");
        synchronized (store()) {
            FirmRoutes.addMember(store(), firm, li.phone, "李四");
            FirmRoutes.addMember(store(), firm, wang.phone, "王五");
        }
        FirmSponsorContractActivity s = sponsorScreen();
        // Both members are in the firm, so the role pick below should bring in both.
        SettingInternalNodeActivity flow = approvalFlow(s);
        tap(flow, R.id.add_new_node);
        DesignNodeActivity node = forResult(flow, DesignNodeActivity.class);
        type(node, R.id.edNodeName, "员工会签");
        tap(node, R.id.addCarbon);
        tap(dialog().findViewById(R.id.select_role));
        SelectRoleActivity roles = forResult(node, SelectRoleActivity.class);
        // The role picker reuses the person list layout and ids; the role row is ticked like a
        // person.
        tap(row(roles.findViewById(R.id.personRecycler), "普通员工").findViewById(R.id.select_person));
        tap(roles, R.id.title_bart_right);
        back(node, roles);
        assertTrue(screenText(node).contains("普通员工"));
        tap(node, R.id.confirm);
        back(flow, node);
        // Copy recipients are added on the flow screen itself, straight into the person picker.
        tap(flow, R.id.addCarbon);
        SelectPersonActivity cc = forResult(flow, SelectPersonActivity.class);
        tap(row(cc.findViewById(R.id.personRecycler), "王五").findViewById(R.id.select_person));
        tap(cc, R.id.title_bart_right);
        back(flow, cc);
        assertTrue(screenText(flow).contains("员工会签"));
        tap(flow, R.id.title_bart_right);
        back(s, flow);
        // The sponsor screen's approval entry changes to show the flow once one is set.
        assertTrue(screenText(s).contains("查看流程"));
        Contract c = submit(s);
        Node n = c.nodes.get(1);
        assertEquals(List.of("员工会签", "普通员工"), List.of(n.nodeName, n.roleName));
        // The role node resolves to both members as joins, in order of adding.
        assertEquals(List.of(li.id, wang.id), List.of(n.joins.get(0).userId, n.joins.get(1).userId));
        // The copy recipients are stored as maps; the one here holds the user id.
        assertEquals(wang.id, c.carbonCopy.get(0).get("userId"));
    }

    /** A countersign node keeps its sign type, and a copy recipient deleted again is not copied. */
    @Test
    public void ct7CountersignNodeAndCarbonCopyRemovedAgain() throws Exception {
        firmUser(true);
        User li = someone("13800000002", "李四");
        User wang = someone("13800000003", "王五");
        synchronized (store()) {
            FirmRoutes.addMember(store(), firm, li.phone, "李四");
            FirmRoutes.addMember(store(), firm, wang.phone, "王五");
        }
        FirmSponsorContractActivity s = sponsorScreen();
        SettingInternalNodeActivity flow = approvalFlow(s);
        // Both are picked as approvers of one node, which stays open so the sign type can be set.
        DesignNodeActivity node = approvalNode(flow, "会签", "李四", "王五");
        // Sets countersign before confirming; the saved node's sign type must read "countersign".
        tap(node, R.id.countersign);
        tap(node, R.id.confirm);
        back(flow, node);
        tap(flow, R.id.addCarbon);
        SelectPersonActivity cc = forResult(flow, SelectPersonActivity.class);
        tap(row(cc.findViewById(R.id.personRecycler), "李四").findViewById(R.id.select_person));
        tap(row(cc.findViewById(R.id.personRecycler), "王五").findViewById(R.id.select_person));
        tap(cc, R.id.title_bart_right);
        back(flow, cc);
        // Deletes the first copy recipient from the flow's list; only the other must be saved.
        tap(row(flow.findViewById(R.id.carbonRecycler), "李四").findViewById(R.id.delete_node_person));
        tap(flow, R.id.title_bart_right);
        back(s, flow);
        Contract c = submit(s);
        Node n = c.nodes.get(1);
        assertEquals("countersign", n.signType);
        assertEquals(List.of(li.id, wang.id), List.of(n.joins.get(0).userId, n.joins.get(1).userId));
        assertEquals(1, c.carbonCopy.size());
        assertEquals(wang.id, c.carbonCopy.get(0).get("userId"));
    }

    /** Two copy recipients deleted one after the other: each time the one tapped goes. */
    @Test
    public void ct7CarbonCopiesRemovedInTurn() throws Exception {
        firmUser(true);
        synchronized (store()) {
            // Each pair is an account created and then added to the firm as a member.
            for (String[] m : new String[][]{{"13800000002", "李四"}, {"13800000003", "王五"}, {"13800000004", "赵六"}}) {
                someone(m[0], m[1]);
                FirmRoutes.addMember(store(), firm, m[0], m[1]);
            }
        }
        SettingInternalNodeActivity flow = approvalFlow(sponsorScreen());
        tap(flow, R.id.addCarbon);
        SelectPersonActivity cc = forResult(flow, SelectPersonActivity.class);
        for (String name : List.of("李四", "王五", "赵六")) {
            tap(row(cc.findViewById(R.id.personRecycler), name).findViewById(R.id.select_person));
        }
        tap(cc, R.id.title_bart_right);
        back(flow, cc);
        RecyclerView copies = flow.findViewById(R.id.carbonRecycler);
        // The user looks the three over, scrolling along the list to the last one.
        for (String name : List.of("李四", "王五", "赵六")) {
            row(copies, name);
        }
        // Deleting the first row shifts the others up; the second delete looks the row up by text
        // again, so it hits the intended recipient and not whoever now sits at the old position.
        tap(row(copies, "李四").findViewById(R.id.delete_node_person));
        tap(row(copies, "王五").findViewById(R.id.delete_node_person));
        assertEquals(1, copies.getAdapter().getItemCount());
        assertTrue(screenText(row(copies, 0)).contains("赵六"));
    }

    @Test
    public void ct8AddExternalFirmSigner() throws Exception {
        firmUser(true);
        User zhao = someone("13800000004", "赵六");
        Firm other;
        synchronized (store()) {
            // The other firm is set up with its own admin, who later acts as agent.
            other = FirmRoutes.setupFirm(store(), "乙方贸易有限公司", zhao);
        }
        localFile("供货合同.pdf", pdf("供货合同"));
        FirmSponsorContractActivity s = sponsorScreen();
        tap(s, R.id.customSign);
        type(s, R.id.edContactName, "供货合同");
        type(s, R.id.ed_initiator_name, "张三");
        addLocalFile(s, "供货合同.pdf");
        tap(s, R.id.add_firm_sign);
        AddFirmExternalActivity add = forResult(s, AddFirmExternalActivity.class);
        // Searching by part of the name lists the firm, tapped by touch like template tiles.
        search(add, R.id.edFirmName, "乙方");
        touchRow(add.findViewById(R.id.search_resultRecycler), "乙方贸易有限公司");
        type(add, R.id.edAgentName, "赵六");
        type(add, R.id.edAgentPhone, zhao.phone);
        // Agent signing is switched on before adding; the node must save it with the join function
        // "seal-and-sign".
        tap(add, R.id.agentSign);
        tap(add, R.id.addFirm);
        waitFor("the firm check", add::isFinishing);
        back(s, add);
        // A personal signer is added after the firm, so the firm's node comes first (index 1) and
        // the person's second (index 2).
        User li = someone("13800000002", "李四");
        personSigner(s, li.phone, "李四");
        // Both external signers show in the list.
        assertTrue(screenText(s), screenText(s).contains("乙方贸易有限公司") && screenText(s).contains("李四"));
        List<Node> nodes = submit(s).nodes;
        Node n = nodes.get(1);
        // The firm node's subject is the other firm, and its join is the agent.
        assertEquals(other.id, n.subjectId);
        assertTrue(n.agentSign);
        assertEquals(List.of(zhao.id, "seal-and-sign"), List.of(n.joins.get(0).userId, n.joins.get(0).joinFunction));
        assertEquals(li.id, nodes.get(2).joins.get(0).userId);
    }

    @Test
    public void ct9PlaceSignAreas() throws Exception {
        personUser(true);
        User li = someone("13800000002", "李四");
        User wang = someone("13800000003", "王五");
        // Two signers, each getting one area on the one-page file.
        localFile("租赁合同.pdf", pdf("租赁合同"));
        DomesticSponsorContractActivity s = personalSponsorScreen();
        type(s, R.id.edContactName, "租赁合同");
        addLocalFile(s, "租赁合同.pdf");
        personSigner(s, li.phone, "李四");
        personSigner(s, wang.phone, "王五");
        tap(s, R.id.addSignArea);
        SettingSignAreaActivity areas = forResult(s, SettingSignAreaActivity.class);
        AreaPdfView pdfView = areas.findViewById(R.id.settingAreaPdfView);
        // Areas can only be placed after the PDF view reports loading done; the view loads with
        // delayed posts, hence later.
        later("the PDF", pdfView::isLoadComplete);
        // 李四 is picked first: an area of the first kind for him, then 王五 is picked in the list.
        placeFirstKind(areas);
        // Each signer row holds an inner list of entries; tapping the other signer's first entry
        // makes that signer the current one.
        RecyclerView entries = row(areas.findViewById(R.id.nodeRecycler), "王五").findViewById(R.id.nodeRecycler);
        tap(row(entries, 0).findViewById(R.id.nodeLayout));
        placeFirstKind(areas);
        tap(areas, R.id.confirmSignArea);
        back(s, areas);
        // After areas are set, the sponsor button's label changes to show them.
        assertEquals("查看签署位置", ((TextView) s.findViewById(R.id.addSignArea)).getText().toString());
        Contract c = submit(s);
        // One area per signer, in placing order: the first tied to the join at node 1, the second
        // to the join at node 2.
        assertEquals(2, c.areas.size());
        assertEquals(c.nodes.get(1).joins.get(0).id, c.areas.get(0).joinId);
        assertEquals(c.nodes.get(2).joins.get(0).id, c.areas.get(1).joinId);
        // The page list is keyed by the file's save URI, with pages from 0; page 0 is the only
        // page.
        assertEquals(List.of(0), c.areas.get(0).pageList.get(c.files.get(0).saveUri));
    }

    /** "添加签署位置" shows the picked signer's kinds of area in a bar: the first one goes on the page. */
    @SuppressWarnings("unchecked")
    private static void placeFirstKind(SettingSignAreaActivity areas) throws Exception {
        // Tapping add shows the kinds bar as the last child of the root, which is why the last
        // child is taken.
        tap(areas, R.id.addSignArea);
        ViewGroup root = areas.findViewById(R.id.settingAreaRoot);
        View kinds = root.getChildAt(root.getChildCount() - 1);
        // The bar is drawn once onto a throwaway bitmap of its own size before its private cell
        // list is read; the test relies on textBounds being filled by then.
        kinds.draw(new Canvas(Bitmap.createBitmap(kinds.getWidth(), kinds.getHeight(), Bitmap.Config.ARGB_8888)));
        Field cells = kinds.getClass().getDeclaredField("textBounds");
        cells.setAccessible(true);
        // The first cell's rectangle, in the bar's coordinates; tapping its centre picks the first
        // kind.
        Rect first = ((List<Rect>) cells.get(kinds)).get(0);
        touch(kinds, first.centerX(), first.centerY());
    }

    // ============================================================ rules, branches, error paths

    @Test
    public void setMealUsedUpOrExpired() {
        firmUser(true);
        View start = contractTab().getView().findViewById(R.id.initiate_sign);
        synchronized (store()) {
            // consume is called until it reports no meal left; the empty body is intentional.
            while (MealRoutes.consume(store(), firm.id)) {
                // ten contracts sponsored elsewhere
            }
        }
        // With the meal used up, the tap is refused with the buy-first toast.
        tap(start);
        waitFor("the check", () -> "请先购买合同套餐".equals(toast()));
        synchronized (store()) {
            // A new meal whose expiry is a day ago, in the backend's "yyyy-MM-dd HH:mm:ss" form,
            // so the check now reports expiry instead.
            MealRoutes.grantMeal(store(), firm.id, me.id, "TC001").expireDate =
                    LocalDateTime.now().minusDays(1).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        }
        tap(start);
        waitFor("the check", () -> "合同套餐到期，请重新购买".equals(toast()));
        // Neither refusal started a screen.
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    @Test
    public void withoutRealNameNothingStarts() {
        // Meal granted but not real-named, so the real-name check refuses.
        firmUser(true, false);
        View start = contractTab().getView().findViewById(R.id.initiate_sign);
        tap(start);
        // The toast is read right after the tap, so this refusal happens before any backend reply.
        assertEquals("为了保证合同签署有效性,请先完成个人实名认证后再进行签署!", toast());
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    @Test
    public void personalHomeWithoutSetMealStaysPut() {
        personUser(false);
        // Waits for the count "0" before the tap, so the refusal comes from a loaded count.
        DomesticHomeFragment home = personalHome("0");
        tap(home.getView().findViewById(R.id.sponsorContract));
        assertEquals("请先购买合同套餐", toast());
        // Started screens are checked on the home activity's shadow, where this button's start
        // would be recorded.
        assertNull(shadowOf(home.getActivity()).getNextStartedActivity());
    }

    /**
     * A firm template "劳动合同" with its file, which may not be added to and may be deleted or not, and 李四 as
     * its signer; opened from its tile on the contract tab.
     */
    private FirmSponsorContractActivity labourTemplate(boolean fileDeletable) {
        User li = someone("13800000002", "李四");
        synchronized (store()) {
            String pdf = ContractRoutes.pdf(store(), me, "劳动合同", "劳动合同");
            // Theme typed by hand, default deadline, approval flow editable but empty, receiver
            // fixed; only the file-delete rule depends on the argument.
            ContractRoutes.addTemplate(store(), firm, map("templateName", "劳动合同", "themeRule", map("rule", "input"),
                    "deadlineRule", map("rule", "default"),
                    "contractFileRule", map("rule", map("add", false, "delete", fileDeletable), "data", List.of(map("fileName", "劳动合同.pdf", "saveUri", pdf))),
                    "issueRule", map("rule", map("edit", true), "data", map("nodeList", List.of())),
                    "receiverRule", map("rule", map("edit", false), "data", map("nodeList", List.of(map("subjectType", "person",
                            "joinUserList", List.of(map("userId", li.id, "userName", "李四", "phone", li.phone))))))));
        }
        FirmContractFragment tab = contractTab();
        touchRow(tab.getView().findViewById(R.id.commonContractRecycler), "劳动合同");
        FirmSponsorContractActivity s = opened(tab.getActivity(), FirmSponsorContractActivity.class);
        // The form is ready only when both the receiver and the file are shown.
        waitFor("the template's signer and file", () -> screenText(s).contains("李四") && screenText(s).contains("劳动合同.pdf"));
        return s;
    }

    @Test
    public void templateRulesAndTheBackendMealCheck() {
        // No meal, yet a template tile opens the sponsor screen anyway.
        firmUser(false);
        FirmSponsorContractActivity s = labourTemplate(false);
        tap(s, R.id.addFile);
        // Adding a file is refused by the template's rule, before any picker opens.
        assertEquals("此合同不能添加新的文件", toast());
        type(s, R.id.edContactName, "劳动合同-王小二");
        type(s, R.id.ed_initiator_name, "张三");
        // A template tile skips the set-meal check of the button; the backend still counts the meal.
        tap(s, R.id.submitSign);
        waitFor("the refusal", () -> "合同套餐余量不足，请先购买套餐".equals(toast()));
        // Refused by the backend: the screen stays open and nothing is saved.
        assertFalse(s.isFinishing());
        assertTrue(ContractRoutes.contracts(store()).isEmpty());
    }

    /** A template whose rule lets its file be deleted, though none may be added: the file goes. */
    @Test
    public void templateFileDeletedThoughNoneMayBeAdded() {
        firmUser(true);
        FirmSponsorContractActivity s = labourTemplate(true);
        // The delete button in the file's row; the rule allows it even though adding is barred.
        tap(row(s.findViewById(R.id.fileRecycler), "劳动合同.pdf").findViewById(R.id.delete));
        waitFor("the deletion", () -> !screenText(s).contains("劳动合同.pdf"));
    }

    @Test
    public void noFileIsRefusedBeforeAnyCall() throws Exception {
        firmUser(true);
        localFile("合同.pdf", pdf("合同"));
        // Launched directly, skipping the tab and its meal check.
        FirmSponsorContractActivity s = launch(FirmSponsorContractActivity.class);
        type(s, R.id.edContactName, "合同");
        // The submit button stays disabled with a theme but no file.
        assertFalse(s.findViewById(R.id.submitSign).isEnabled());
        SelectPdfActivity pick = localFiles(s, "PDF文件(1)");
        // Confirming with nothing ticked is refused on the device: no conversion task is created
        // in the store.
        tap(pick, R.id.title_bart_right);
        assertEquals("请选择文件", toast());
        assertFalse(pick.isFinishing());
        assertTrue(store().table("convertTasks").isEmpty());
    }

    /** The local-file search: back closes the results, and the next search shows them again. */
    @Test
    public void ct5SearchLocalFilesAgainAfterBack() throws Exception {
        firmUser(true);
        localFile("合同.pdf", pdf("合同"));
        localFile("报价单.pdf", pdf("报价单"));
        FirmSponsorContractActivity s = launch(FirmSponsorContractActivity.class);
        SelectPdfActivity pick = localFiles(s, "PDF文件(2)");
        // Only "报价单.pdf" matches "报价", so the results list must hold one row.
        type(pick, R.id.edSearchFile, "报价");
        tap(pick, R.id.searchFile);
        RecyclerView found = pick.findViewById(R.id.searchRecycler);
        assertTrue(found.isShown());
        assertEquals(1, found.getAdapter().getItemCount());
        assertNotNull(row(found, "报价单.pdf"));
        // The back key goes to the picker's root view, which hides the search results but keeps
        // the picker open.
        pick.findViewById(R.id.selectPdfView).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(found.isShown());
        assertFalse(pick.isFinishing());
        // Searching again shows the results once more, without retyping the term.
        tap(pick, R.id.searchFile);
        assertTrue(found.isShown());
    }

    @Test
    public void brokenPdfIsRefusedByTheConverter() throws Exception {
        firmUser(true);
        // Named .pdf, so it is listed as one, but its bytes are not a PDF.
        localFile("扫描件.pdf", "not a pdf".getBytes(StandardCharsets.US_ASCII));
        FirmSponsorContractActivity s = launch(FirmSponsorContractActivity.class);
        SelectPdfActivity pick = localFiles(s, "PDF文件(1)");
        tap(pick, R.id.pdfFile);
        tap(row(pick.findViewById(R.id.pdfRecycler), "扫描件.pdf").findViewById(R.id.select));
        tap(pick, R.id.title_bart_right);
        // The refusal arrives after the upload, hence the wait; the picker stays open.
        waitFor("the refusal", () -> "文件已损坏，无法识别为PDF".equals(toast()));
        assertFalse(pick.isFinishing());
    }

    @Test
    public void deadlineOfZeroDaysOrInThePast() throws Exception {
        firmUser(true);
        localFile("合同.pdf", pdf("合同"));
        FirmSponsorContractActivity s = launch(FirmSponsorContractActivity.class);
        type(s, R.id.edContactName, "合同");
        addLocalFile(s, "合同.pdf");
        tap(s, R.id.selectCustomTime);
        // The custom field is left empty, treated as zero days, and refused on the device at once.
        tap(s, R.id.submitSign);
        assertEquals("合同签署截止日期不能为0天", toast());
        // A negative count passes the device check and is refused later, so that toast is awaited.
        type(s, R.id.edCustomTime, "-3");
        tap(s, R.id.submitSign);
        waitFor("the refusal", () -> "合同签署截止日期须晚于今天".equals(toast()));
        assertTrue(ContractRoutes.contracts(store()).isEmpty());
    }

    @Test
    public void photoFileNeedsAName() throws Exception {
        firmUser(true);
        photo("IMG_0001.jpg", Color.GREEN);
        FirmSponsorContractActivity s = launch(FirmSponsorContractActivity.class);
        tap(s, R.id.addFile);
        tap(dialog().findViewById(R.id.select_photo_album));
        SelectPdfPhotoActivity album = forResult(s, SelectPdfPhotoActivity.class);
        allow(album);
        tap(row(album.findViewById(R.id.signRecycler), 0).findViewById(R.id.select));
        tap(album, R.id.next_go);
        UploadPhotoFileActivity upload = forResult(album, UploadPhotoFileActivity.class);
        // Confirming without a file name is refused on the device, and no conversion task is
        // stored.
        tap(upload, R.id.rightText);
        assertEquals("请输入文件名称", toast());
        assertTrue(store().table("convertTasks").isEmpty());
    }

    @Test
    public void personSignerChecks() throws Exception {
        personUser(true);
        someone("13800000002", "李四");
        DomesticSponsorContractActivity s = launch(DomesticSponsorContractActivity.class);
        tap(s, R.id.add_person_sign);
        FirmAddPersonSignActivity add = forResult(s, FirmAddPersonSignActivity.class);
        type(add, R.id.edSignPersonPhone, "13800000002");
        // The phone belongs to an account with a different name, so the check rejects the pair.
        type(add, R.id.edSignPersonName, "李思");
        tap(add, R.id.addSignPersonMessage);
        waitFor("the check", () -> "输入的手机号,姓名不匹配,请重新输入".equals(toast()));
        // Someone not on the platform yet: the user goes on, the contract waits for that phone.
        type(add, R.id.edSignPersonPhone, "13900000009");
        type(add, R.id.edSignPersonName, "孙七");
        tap(add, R.id.addSignPersonMessage);
        waitFor("the hint", () -> dialogShows("暂不是轻萤平台用户"));
        tap(dialog().findViewById(R.id.goOn));
        back(s, add);
        // Adding the same phone and name a second time is refused at once, on the device.
        tap(s, R.id.add_person_sign);
        FirmAddPersonSignActivity again = forResult(s, FirmAddPersonSignActivity.class);
        type(again, R.id.edSignPersonPhone, "13900000009");
        type(again, R.id.edSignPersonName, "孙七");
        tap(again, R.id.addSignPersonMessage);
        assertEquals("已经添加该用户，无法重复添加，请重新输入!", toast());
        localFile("合同.pdf", pdf("合同"));
        type(s, R.id.edContactName, "合同");
        addLocalFile(s, "合同.pdf");
        ContractRoutes.Join j = submit(s).nodes.get(1).joins.get(0);
        assertEquals(List.of("13900000009", "孙七"), List.of(j.phone, j.userName));
        // The saved join holds the typed phone and name with no user id, since no account exists
        // yet.
        assertNull(j.userId);
    }

    @Test
    public void firmSignerChecks() {
        firmUser(true);
        User zhao = someone("13800000004", "赵六");
        someone("13800000005", "钱八");
        synchronized (store()) {
            FirmRoutes.setupFirm(store(), "乙方贸易有限公司", zhao);
        }
        FirmSponsorContractActivity s = launch(FirmSponsorContractActivity.class);
        tap(s, R.id.customSign);
        tap(s, R.id.add_firm_sign);
        AddFirmExternalActivity add = forResult(s, AddFirmExternalActivity.class);
        // A name with no match gives the not-found toast.
        search(add, R.id.edFirmName, "丙方");
        waitFor("the search", () -> "未搜索到企业，请重新输入".equals(toast()));
        // The sponsor's own firm, with its admin as agent, is refused as an external signer.
        type(add, R.id.edFirmName, "青萤科技有限公司");
        type(add, R.id.edAgentName, "张三");
        type(add, R.id.edAgentPhone, me.phone);
        tap(add, R.id.addFirm);
        assertEquals("外部接收方不能添加当前企业!", toast());
        // The agent has an account but is not in that firm, so a dialog names both and the screen
        // stays open.
        type(add, R.id.edFirmName, "乙方贸易有限公司");
        type(add, R.id.edAgentName, "钱八");
        type(add, R.id.edAgentPhone, "13800000005");
        tap(add, R.id.addFirm);
        waitFor("the hint", () -> dialogShows("经办人【钱八】不在当前企业【乙方贸易有限公司】"));
        assertFalse(add.isFinishing());
    }

    @Test
    public void approvalNodeChecks() {
        firmUser(true);
        User li = someone("13800000002", "李四");
        synchronized (store()) {
            FirmRoutes.addMember(store(), firm, li.phone, "李四");
        }
        FirmSponsorContractActivity s = launch(FirmSponsorContractActivity.class);
        tap(s, R.id.customSign);
        // With no approval node and no external signer, placing areas is refused.
        tap(s, R.id.addSignArea);
        assertEquals("内部审批节点和外部签署方不能同时为空", toast());
        tap(s, R.id.setting_approval_process);
        SettingInternalNodeActivity flow = forResult(s, SettingInternalNodeActivity.class);
        tap(flow, R.id.add_new_node);
        DesignNodeActivity node = forResult(flow, DesignNodeActivity.class);
        type(node, R.id.edNodeName, "审批");
        // Confirm stays disabled while the node has a name but no approver.
        assertFalse(node.findViewById(R.id.confirm).isEnabled());
        tap(node, R.id.addCarbon);
        tap(dialog().findViewById(R.id.select_member));
        SelectPersonActivity pick = forResult(node, SelectPersonActivity.class);
        tap(row(pick.findViewById(R.id.personRecycler), "李四").findViewById(R.id.select_person));
        // The member is ticked in the list, then ticked again from search results; the second pick
        // is refused as a duplicate approver in one node.
        search(pick, R.id.search, "李");
        tap(row(pick.findViewById(R.id.searchRecycler), "李四").findViewById(R.id.select_person));
        assertEquals("一个节点内，不能选择同一个审批人", toast());
    }
}
