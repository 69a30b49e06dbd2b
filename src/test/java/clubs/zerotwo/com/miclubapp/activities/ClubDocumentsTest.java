/*
 * Drives the documents screens against ClubServerStub. Each test signs in through the launcher and
 * opens a home module by its position in the grid. It checks the rows the server data yields, then
 * taps one and checks the chooser intent and the PDF saved under download/. Storage permission is
 * granted first in every test except the direct download, which checks that the request comes
 * before any download. tearDown drains background work before the server stops, so no reply
 * crosses into the next test.
 */
package clubs.zerotwo.com.miclubapp.activities;

import static clubs.zerotwo.com.miclubapp.ClubTestSupport.choose;
import static clubs.zerotwo.com.miclubapp.ClubTestSupport.finishBackgroundWork;
import static clubs.zerotwo.com.miclubapp.ClubTestSupport.home;
import static clubs.zerotwo.com.miclubapp.ClubTestSupport.signIn;
import static clubs.zerotwo.com.miclubapp.ClubTestSupport.started;
import static clubs.zerotwo.com.miclubapp.ClubTestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.wrappers.documents.ClubFilePersonalDocument;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import stubs.club.ClubServerStub;

/**
 * The member's personal documents, and a document type's files.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class ClubDocumentsTest {

    /**
     * A new server each test, so the request lists read through getGets start empty.
     */
    private ClubServerStub server;
    /**
     * Null at the start of each test, since JUnit builds a new instance per test. Set by the first
     * detail call and reused by later calls in the same test, so the second call does not sign in
     * again.
     */
    private ClubMainNavigationActivity main;

    @Before
    public void setUp() throws Exception {
        server = ClubServerStub.start();
    }

    @After
    public void tearDown() throws Exception {
        // Must come before stop: a task still running would otherwise reach a stopped server or
        // post into the next test.
        finishBackgroundWork();
        server.stop();
    }

    private static void grantStorage() {
        // The grant holds for the rest of the test, so the download that follows a tap can write
        // at once.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Signs in, taps the home's "Documentos" module and returns the list once it has loaded.
     */
    private ListView personalDocuments(ClubMainNavigationActivity[] main) throws Exception {
        // Waiting for 7 modules means the grid is laid out, so getChildAt(2) below finds a view.
        main[0] = home(signIn("socio@club.com", "socio123"), 7);
        ((RecyclerView) main[0].findViewById(R.id.newsList)).getChildAt(2).performClick();
        // The list view is looked up on each poll because it may not exist until the module's
        // content is shown, and its adapter is set only once the reply has arrived.
        waitFor(() -> main[0].findViewById(R.id.listView) != null
                && ((ListView) main[0].findViewById(R.id.listView)).getAdapter() != null);
        // The array parameter hands the home back to the caller, while the lambda above still
        // reads it as an effectively final holder.
        return main[0].findViewById(R.id.listView);
    }

    /**
     * Waits for the chooser the screen offers and checks that it opens download/<title>.pdf,
     * holding the bytes the stand-in serves for that file.
     */
    private static void assertOpened(Activity activity, String title, String served) throws Exception {
        // started takes the next started intent, so the chooser must be the first screen started
        // after the tap.
        Intent chooser = started(activity);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The expected path is built from the shown title as it stands, so "Carné" gives
        // download/Carné.pdf under external storage.
        File saved = new File(Environment.getExternalStorageDirectory(), "download/" + title + ".pdf");
        assertEquals(Uri.fromFile(saved), view.getData());
        assertEquals("application/pdf", view.getType());
        // Comparing bytes proves that the reply was written out in full, not just that a file
        // exists.
        assertArrayEquals(Files.readAllBytes(new File("stubs/data/files/" + served).toPath()), Files.readAllBytes(saved.toPath()));
    }

    @Test
    public void thePersonalDocumentsModuleListsThemOnceAndDownloadsOne() throws Exception {
        grantStorage();
        ClubMainNavigationActivity[] main = new ClubMainNavigationActivity[1];
        ListView list = personalDocuments(main);
        ListAdapter shown = list.getAdapter();
        // Two rows come from the server data; row 1 is both checked and tapped below.
        assertEquals(2, shown.getCount());
        View row = shown.getView(1, null, list);
        assertEquals("Carné", ((TextView) row.findViewById(R.id.title1)).getText().toString());
        // Loaded once: a second request would have left by now.
        long end = System.currentTimeMillis() + 500;
        // waitFor keeps running the looper and background tasks for the half second, so a repeated
        // load would be recorded before the count is read.
        waitFor(() -> System.currentTimeMillis() > end);
        assertEquals(1, server.getGets("getPersonalDocuments").size());

        shadowOf(list).performItemClick(1);
        assertOpened(main[0], "Carné", "carne.pdf");
    }

    @Test
    public void aTitleThatLeavesTheDownloadFolderIsRefused() throws Exception {
        grantStorage();
        ClubMainNavigationActivity[] main = new ClubMainNavigationActivity[1];
        ListView list = personalDocuments(main);
        ((ClubFilePersonalDocument) list.getAdapter().getItem(0)).title = "../fuera";
        // The item's title was changed after loading, so the tap works with "../fuera", which
        // resolves beside the download folder.
        shadowOf(list).performItemClick(0);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals(main[0].getString(R.string.dialog_error_activity_documents),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // Nothing was written where the changed title points.
        assertFalse(new File(Environment.getExternalStorageDirectory(), "fuera.pdf").exists());
        // No chooser was started either, only the error dialog shown.
        assertNull(shadowOf(main[0]).getNextStartedActivity());
    }

    /**
     * Signs in, taps the home's "Documentos del club" module, chooses that row of the document
     * types it lists and returns the screen of the chosen type's files (signed in once a test).
     */
    private ClubDocumentDetailActivity detail(int row) throws Exception {
        if (main == null) {
            main = home(signIn("socio@club.com", "socio123"), 7);
        }
        ((RecyclerView) main.findViewById(R.id.newsList)).getChildAt(5).performClick();
        // Peek leaves the intent queued, so choose can still take it through started.
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertArrayEquals(new String[]{"Reglamentos", "Actas", "Estatutos"},
                shadowOf(main).peekNextStartedActivity().getStringArrayExtra(ClubIntentListActivity.PARAM_LIST_ITEMS));
        // get(0) is the first recorded request, and in a second detail call it is still the first
        // one from this test.
        assertEquals("10", server.getGets("typeDocuments").get(0).get("IDSeccion"));
        // choose builds the list screen, taps the row and returns the result to main; the intent
        // main starts then opens the detail screen.
        return Robolectric.buildActivity(ClubDocumentDetailActivity_.class, choose(main, row)).setup().get();
    }

    @Test
    public void aDocumentTypeShowsItsFilesAsAListOrAGrid() throws Exception {
        grantStorage();
        ClubDocumentDetailActivity list = detail(0);
        waitFor(() -> list.listView.getAdapter() != null);
        // Type 0 shows its files as a list and hides the grid; type 1 below does the opposite.
        assertEquals(View.VISIBLE, list.listView.getVisibility());
        assertEquals(View.GONE, list.gridView.getVisibility());
        assertEquals(2, list.listView.getAdapter().getCount());
        shadowOf(list.listView).performItemClick(1);
        assertOpened(list, "Extracto", "extracto.pdf");

        ClubDocumentDetailActivity grid = detail(1);
        waitFor(() -> grid.gridView.getAdapter() != null);
        assertEquals(View.VISIBLE, grid.gridView.getVisibility());
        assertEquals(View.GONE, grid.listView.getVisibility());
        // Two cells of half the screen's width make a row.
        View cell = grid.gridView.getAdapter().getView(0, null, grid.gridView);
        // Integer division, so with the 411dp-wide config each cell is exactly half the screen's
        // pixels, rounded down.
        assertEquals(grid.getResources().getDisplayMetrics().widthPixels / 2, cell.getLayoutParams().width);
        assertEquals("Reglamento", ((TextView) cell.findViewById(R.id.title1)).getText().toString());
    }

    @Test
    public void aDirectDownloadAsksForStorageThenFetchesTheFirstFile() throws Exception {
        // No grant in this test, so the screen has to ask before it fetches anything.
        ClubDocumentDetailActivity direct = detail(2);
        waitFor(() -> shadowOf(direct).getLastRequestedPermission() != null);
        assertEquals(ClubesActivity.REQUEST_FILE_PERMISSION, shadowOf(direct).getLastRequestedPermission().requestCode);
        // Nothing downloads yet: the only screen started is the permission request.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(direct).getNextStartedActivity().getAction());
        // After the permission request is taken off, nothing else was started.
        assertNull(shadowOf(direct).getNextStartedActivity());

        grantStorage();
        // Robolectric does not answer the request by itself, so the test grants first and then
        // calls the callback, letting the screen see the granted state and resume the download.
        direct.onRequestPermissionsResult(ClubesActivity.REQUEST_FILE_PERMISSION,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertOpened(direct, "Reglamento", "reglamento.pdf");
    }
}
