/*
 * Shows the signed-in member's personal documents in a list and, when one is tapped, downloads it
 * as a PDF into the external download folder and offers apps to open it. init binds the base-class
 * view fields, reads the member and starts the list load. getDocuments fetches the list off the UI
 * thread and hands it to setListAdapter on the UI thread. A tap stores the chosen item in document
 * and calls the base-class getFilePermissons. showFileRequested then runs getFile in the
 * background, which reads document.
 */
package clubs.zerotwo.com.miclubapp.fragments.main;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.adapters.ClubListAdapter;
import clubs.zerotwo.com.miclubapp.net.ClubServiceClient;
import clubs.zerotwo.com.miclubapp.wrappers.ClubMember;
import clubs.zerotwo.com.miclubapp.wrappers.documents.ClubFilePersonalDocument;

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
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_personal_documents)
public class ClubPersonalDocumentsFragment extends ClubBaseFragment {

    @ViewById
    ListView listView;

    @ViewById
    RelativeLayout parentLayout;

    @ViewById
    View mServiceProgressView;

    /**
     * mMember must be set before getDocuments runs, because the request uses its idMember; init
     * reads it just before starting the load.
     */
    ClubMember mMember;
    /**
     * Set by the click listener and read later by getFile on a background thread; getFile does
     * nothing while it is null.
     */
    ClubFilePersonalDocument document;
    List<ClubFilePersonalDocument> mFiles;
    ClubListAdapter mListAdapter;

    @Bean
    ClubServiceClient service;

    @Override
    @AfterViews
    protected void init() {
        super.init();
        parentClubLayout = parentLayout;
        mProgressView = mServiceProgressView;
        setupClubInfo();
        mMember = mContext.getMemberInfo(null);
        getUIDocuments();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                // Taps before the list has loaded, or on a null entry, are ignored.
                if (mFiles == null || mFiles.get(position) == null) {
                    return;
                }
                document = mFiles.get(position);
                getFilePermissons();
            }
        });
    }

    @Background(id = "getFile")
    public void getFile() {
        HttpURLConnection conn = null;
        if (document == null) {
            return;
        }
        // A document is skipped only when both title and URL are empty. With a title but no URL,
        // new URL throws MalformedURLException, which is an IOException, so the documents error
        // dialog is shown.
        if (TextUtils.isEmpty(document.title) && TextUtils.isEmpty(document.fileUrl)) {
            return;
        }
        setAnalyticsViewItem(document.idDocument, document.title, "", "documents", "select_content");
        showProgressDialog(true);
        try {
            URL fileUrl = new URL(document.fileUrl);
            conn = (HttpURLConnection) fileUrl.openConnection();
            conn.setRequestMethod("GET");
            conn.connect();
            // Files go to the external storage root plus /download/, which is created if missing;
            // an empty title yields a file named ".pdf".
            String path = Environment.getExternalStorageDirectory() + "/download/";
            File dir = new File(path);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            File saveFile = new File(dir, document.title + ".pdf");
            String dirPath = dir.getCanonicalPath() + File.separator;
            // The canonical-path check rejects a title that resolves outside the download folder.
            // For example, "../notes" gives download/../notes.pdf, whose canonical path no longer
            // starts with the folder path, so an IOException is thrown before anything is written.
            if (!saveFile.getCanonicalPath().startsWith(dirPath)) {
                throw new IOException("Invalid file name");
            }
            // An existing file with the same title is overwritten.
            FileOutputStream outputStream = new FileOutputStream(saveFile);
            conn.getResponseCode();
            InputStream inputStream = conn.getInputStream();
            // Copies the response body in 1 KB chunks until read returns -1 at the end of the
            // stream.
            byte[] buffer = new byte[1024];
            int byteCount = 0;
            while ((byteCount = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, byteCount);
            }
            outputStream.flush();
            outputStream.close();
            inputStream.close();

            // The chooser lists apps that handle application/pdf for a file Uri; when none exists,
            // ActivityNotFoundException shows the PDF-reader error instead.
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.fromFile(saveFile), "application/pdf");
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            startActivity(Intent.createChooser(intent, "Open File"));
        } catch (IOException e) {
            if (conn != null) {
                conn.getErrorStream();
            }
            showDialogResponse(getString(R.string.dialog_error_activity_documents));
        } catch (ActivityNotFoundException e) {
            showDialogResponse(getString(R.string.dialog_error_pdf_reader));
        }
        // Reached after success and after either caught error, so the progress view is hidden in
        // each of those cases; any other exception skips it.
        showProgressDialog(false);
    }

    /**
     * UI-thread entry point that only starts the background load.
     */
    @UiThread
    public void getUIDocuments() {
        getDocuments();
    }

    @Override
    protected void showFileRequested() {
        super.showFileRequested();
        // Starts the download of the document stored by the last tap.
        getFile();
    }

    @Background(id = "getDocuments")
    public void getDocuments() {
        showProgressDialog(true);
        try {
            // On any caught failure mFiles keeps its previous value, which is null on the first
            // load, and setListAdapter then only hides the progress view.
            mFiles = service.getPersonalDocuments(getActivity(), mMember.idMember);
        } catch (IllegalStateException e) {
            // An IllegalStateException is only logged, with no dialog.
            e.printStackTrace();
        } catch (IOException | ClubServiceClient.TimeOutException e) {
            showDialogResponse(getString(R.string.conection_error));
        } catch (ClubServiceClient.ServerDataException e) {
            showDialogResponse(e.getMessage());
        }
        setListAdapter();
    }

    @UiThread
    public void setListAdapter() {
        showProgressDialog(false);
        if (mFiles == null) {
            return;
        }
        listView.setVisibility(View.VISIBLE);
        // A new adapter is built on each load over the current mFiles list.
        mListAdapter = new ClubListAdapter(getActivity(), mFiles, colorClub, R.layout.item_personal_document_cell);
        listView.setAdapter(mListAdapter);
        mListAdapter.notifyDataSetChanged();
    }

    /**
     * Returns the subclass with an empty argument bundle; this fragment reads no arguments.
     */
    public static ClubPersonalDocumentsFragment newInstance() {
        ClubPersonalDocumentsFragment_ documentFragment = new ClubPersonalDocumentsFragment_();
        Bundle args = new Bundle();
        documentFragment.setArguments(args);
        return documentFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
