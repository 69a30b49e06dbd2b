/*
 * Shows the documents of one file group passed in the launching intent, as an image grid, as a
 * list, or by downloading the first document at once, depending on the group's type. init reads
 * the group and setAdapter picks the view. A tap, or the direct-download case, stores the chosen
 * item in the shared field document and then asks the base class for file access. When the base
 * class calls showFileRequested, getFile runs on a background thread, saves the item as a PDF in
 * the external download folder and opens it through a chooser. The group is saved across state
 * changes under the same key the intent uses.
 */
package clubs.zerotwo.com.miclubapp.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.adapters.ClubGridImageAdapter;
import clubs.zerotwo.com.miclubapp.adapters.ClubListAdapter;
import clubs.zerotwo.com.miclubapp.fontedViews.TextViewSFUIDisplayThin;
import clubs.zerotwo.com.miclubapp.net.ClubServiceClient;
import clubs.zerotwo.com.miclubapp.wrappers.documents.ClubFile;
import clubs.zerotwo.com.miclubapp.wrappers.documents.ClubFileDocument;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.api.BackgroundExecutor;

@EActivity(R.layout.activity_club_document_detail)
public class ClubDocumentDetailActivity extends ClubesActivity {

    @ViewById
    RelativeLayout parentLayout;

    @ViewById
    ImageView logoClub;
    @ViewById
    TextViewSFUIDisplayThin textView;
    @ViewById
    GridView gridView;
    @ViewById
    ListView listView;
    @ViewById
    View mServiceProgressView;

    /**
     * Key used both for the intent extra read in init and for the saved-instance bundle, so both
     * carry the same parcelable group.
     */
    public static final String PARAM_DOCUMENT = "PARAM_DOCUMENT";
    @Bean
    ClubServiceClient service;
    ClubFile mFileType;
    List<ClubFileDocument> documents;
    /**
     * Item the user chose, or the first item in the direct-download case; getFile reads it on a
     * background thread, so it must be set before the file request starts.
     */
    ClubFileDocument document;
    ClubGridImageAdapter mGridAdapter;
    ClubListAdapter mListAdapter;

    @AfterViews
    void init() {
        // The base class's layout, logo and progress fields are pointed at this screen's views
        // before setupClubInfo is called.
        parentClubLayout = parentLayout;
        parentClubLogo = logoClub;
        mProgressView = mServiceProgressView;
        setupClubInfo(true, null);
        mFileType = getIntent().getParcelableExtra(PARAM_DOCUMENT);
        // Without the extra nothing is shown, though the click listeners below are still installed
        // and check for a null list.
        if (mFileType != null){
            documents = mFileType.documents;
            setAdapter();
        }
        // Both listeners do the same thing: keep the tapped item in document and request file
        // access; the position i indexes documents directly, since each adapter receives that same
        // list.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (documents != null && documents.get(i) != null){
                    document = documents.get(i);
                    getFilePermissons();
                }
            }
        });
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (documents != null && documents.get(i) != null){
                    document = documents.get(i);
                    getFilePermissons();
                }
            }
        });
    }

    @UiThread
    public void setAdapter() {
        // The progress indicator is hidden before any early return, so a missing list, group or
        // type still leaves the screen idle.
        showProgressDialog(false);
        if (documents == null)
            return;

        if (mFileType == null)
            return;

        if (TextUtils.isEmpty(mFileType.type))
            return;

        // Clearing both adapters and hiding both views first means only the branch taken below
        // puts a view on screen; an unknown type leaves both hidden.
        listView.setAdapter(null);
        gridView.setAdapter(null);

        listView.setVisibility(View.GONE);
        gridView.setVisibility(View.GONE);

        if (mFileType.type.equalsIgnoreCase("Icono")){
            gridView.setVisibility(View.VISIBLE);
            // The same column width goes to the grid and to the adapter, so cells match the
            // columns.
            int columnSize = getSizeColumn(0.5f);
            gridView.setColumnWidth(columnSize);
            mGridAdapter = new ClubGridImageAdapter(this, documents, colorClub, columnSize, R.layout.item_grid_reservation_cell);
            gridView.setAdapter(mGridAdapter);
            mGridAdapter.notifyDataSetChanged();
        } else if (mFileType.type.equalsIgnoreCase("Lista")){
            listView.setVisibility(View.VISIBLE);
            mListAdapter = new ClubListAdapter(this, documents, colorClub, R.layout.item_document_cell);
            listView.setAdapter(mListAdapter);
            mListAdapter.notifyDataSetChanged();
        } else if (mFileType.type.equalsIgnoreCase("DescargaDirecta")){
            if (documents == null || documents.size() == 0)
                return;
            document = documents.get(0);
            getFilePermissons();
        }
    }

    @Override
    protected void showFileRequested() {
        super.showFileRequested();
        getFile();
    }


    /**
     * Runs off the main thread under the id getFile, which onDestroy cancels; the subclass posts
     * the progress and dialog calls made here back to the main thread.
     */
    @Background(id = "getFile")
    public void getFile(){

        if (document == null)
            return;

        // Only a document with neither title nor URL is skipped; an item with a URL but no title
        // continues and is saved as ".pdf".
        if (TextUtils.isEmpty(document.title) && TextUtils.isEmpty(document.fileUrl))
            return;

        String path = "";
        String logItem = document.idDocument;
        String label = document.title;
        String eventName = "select_content";
        String eventCategory = "documents";

        // The analytics event is logged before the download starts, so it is recorded even when
        // the download fails.
        setAnalyticsViewItem(logItem,label,path,eventCategory,eventName);

        showProgressDialog(true);

        HttpURLConnection urlConnection = null;
        try {
            URL url = new URL(document.fileUrl);
            urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setRequestMethod("GET");
            urlConnection.connect();
            File downloadDir = new File(Environment.getExternalStorageDirectory() + "/download/");
            if (!downloadDir.exists())
                downloadDir.mkdirs();

            File file = new File(downloadDir, document.title + ".pdf");
            // Canonical paths resolve ".." segments, so a title such as "../x" maps outside the
            // folder, fails the prefix test and raises IOException, which shows the documents
            // error dialog instead of writing the file.
            String basePath = downloadDir.getCanonicalPath() + File.separator;
            if (!file.getCanonicalPath().startsWith(basePath))
                throw new IOException("Invalid file name: " + document.title);
            FileOutputStream fileOutput = new FileOutputStream(file);

            urlConnection.getResponseCode();
            InputStream inputStream = urlConnection.getInputStream();
            byte[] buffer = new byte[1024];
            int bufferLength = 0;
            // The body is copied in 1024-byte chunks until read returns -1 at end of stream.
            while ((bufferLength = inputStream.read(buffer)) != -1) {
                fileOutput.write(buffer, 0, bufferLength);
            }
            fileOutput.flush();
            fileOutput.close();
            inputStream.close();
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.fromFile(file), "application/pdf");
            // NO_HISTORY keeps the viewer activity out of the back stack once the user leaves it.
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            startActivity(Intent.createChooser(intent, "Open File"));
        } catch (IOException e) {
            // The connection is null when the URL itself could not be opened
            if (urlConnection != null)
                urlConnection.getErrorStream();
            showDialogResponse(getString(R.string.dialog_error_activity_documents));
        } catch (ActivityNotFoundException e){
            showDialogResponse(getString(R.string.dialog_error_pdf_reader));
        }
        // Reached after success and after both caught errors, so the indicator is hidden in each
        // of those cases.
        showProgressDialog(false);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(PARAM_DOCUMENT, mFileType);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mFileType = savedInstanceState.getParcelable(PARAM_DOCUMENT);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Interrupts a running download by its id so it stops when the screen is gone.
        BackgroundExecutor.cancelAll("getFile", true);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
