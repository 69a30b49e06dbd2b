/*
 * Lists the sub-modules that belong to the module given in PARAM_ID_MODULE. init wires the list
 * and starts getSubModules on a worker thread. That method fetches all of the member's
 * sub-modules, keeps the matching ones and passes them to setListAdapter on the main thread.
 * setListAdapter swaps the shown list and the tap lookup list together. A tap reopens the main
 * navigation on that sub-module and closes this screen. onDestroy cancels the fetch by its task
 * id.
 */
package clubs.zerotwo.com.miclubapp.activities.submodules;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;

import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.activities.ClubMainNavigationActivity;
import clubs.zerotwo.com.miclubapp.activities.ClubesActivity;
import clubs.zerotwo.com.miclubapp.net.ClubServiceClient;
import clubs.zerotwo.com.miclubapp.wrappers.submodules.ClubSubmodule;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.api.BackgroundExecutor;

/**
 * Lists the sub-modules of the module PARAM_ID_MODULE; a tap opens the sub-module's module in the
 * main navigation.
 */
@EActivity(R.layout.activity_club_sub_module)
public class ClubSubModuleActivity extends ClubesActivity {

    @ViewById
    RelativeLayout parentLayout;
    @ViewById
    View mServiceProgressView;
    @ViewById
    ListView listView;

    @Bean
    ClubServiceClient service;

    /**
     * This list stays empty until the fetch ends. Tap positions index into it, so it must be the
     * same list the adapter shows.
     */
    List<ClubSubmodule> subModules = new ArrayList<>();

    @AfterViews
    void init() {
        parentClubLayout = parentLayout;
        mProgressView = mServiceProgressView;
        setupClubInfo(false, null);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(ClubSubModuleActivity.this, ClubMainNavigationActivity.class);
                // With CLEAR_TOP, if the main navigation is already in the task, the activities
                // above it are closed and it receives this intent.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra(ClubMainNavigationActivity.PARAM_LAUNCH_ACTIVITY, ClubMainNavigationActivity.NOTIFICATION_QR_ACTIVITY);
                // The intent carries the sub-module's own module id and its own id. The parent
                // module that filtered the list is not sent.
                intent.putExtra(ClubMainNavigationActivity.ID_APP_MODULE, subModules.get(position).idModule);
                intent.putExtra(ClubMainNavigationActivity.ID_SUBMODULE, subModules.get(position).id);
                startActivity(intent);
                // Finishing removes this list, so back from the opened module does not return
                // here.
                finish();
            }
        });
        // This call starts on the main thread but, through the subclass, runs its work in the
        // background.
        getSubModules();
    }

    @Background(id = "getSubModules")
    public void getSubModules() {
        showProgressDialog(true);
        try {
            // The network call runs on the worker thread.
            List<ClubSubmodule> all = service.getSubModules(this, mContext.getMemberInfo(null).idMember);
            String idModule = getIntent().getStringExtra("PARAM_ID_MODULE");
            List<ClubSubmodule> found = new ArrayList<>();
            if (all != null) {
                for (ClubSubmodule subModule : all) {
                    // A sub-module is kept only when its parent id equals the extra. A null extra
                    // keeps none. For example, extra "7" with parents "7", "3", "7" leaves two
                    // rows.
                    if (idModule != null && idModule.equals(subModule.idParentModule)) {
                        found.add(subModule);
                    }
                }
            }
            // This runs even when nothing matched, so the screen then shows an empty list rather
            // than stale rows.
            setListAdapter(found);
        } catch (IOException | ClubServiceClient.TimeOutException e) {
            // On a connection failure or timeout the list is left as it was and a generic
            // connection error is shown.
            showDialogResponse(getString(R.string.conection_error));
        } catch (ClubServiceClient.ServerDataException e) {
            // A server data error shows the server's own message.
            showDialogResponse(e.getMessage());
        }
        // This runs after both caught failures too. An uncaught exception skips it.
        showProgressDialog(false);
    }

    @UiThread
    public void setListAdapter(List<ClubSubmodule> found) {
        // The field and the adapter are switched together on the main thread, so a tap's position
        // always matches the row shown.
        subModules = found;
        List<String> names = new ArrayList<>();
        for (ClubSubmodule subModule : found) {
            names.add(subModule.name);
        }
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling by the "getSubModules" id with interrupt set stops a fetch still running
        // after the screen is gone.
        BackgroundExecutor.cancelAll("getSubModules", true);
    }
}
