/*
 * Lists polls or votings for the signed-in member and opens the chosen one in a form activity,
 * after an optional second-password check and an optional location check. onCreate reads the
 * arguments and starts getPolls in the background. setListAdapter shows the result and may open
 * one poll at once: the one named by the idElement argument, or the one stored in the context as
 * the current poll id. A tap goes through askAuthorization, then verifySecondPwd when required,
 * then showIntentPoll, which launches either the location check or goToPoll. onActivityResult
 * continues from there: a passed location check opens the form, and a finished form reloads the
 * list.
 */
package clubs.zerotwo.com.miclubapp.fragments.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.activities.ClubGeoCheckActivity_;
import clubs.zerotwo.com.miclubapp.activities.polls.ClubPollFormActivity_;
import clubs.zerotwo.com.miclubapp.adapters.ClubPollsAdapter;
import clubs.zerotwo.com.miclubapp.dialogs.AlertInputDialogFragmentListener;
import clubs.zerotwo.com.miclubapp.net.ClubServiceClient;
import clubs.zerotwo.com.miclubapp.wrappers.ClubMember;
import clubs.zerotwo.com.miclubapp.wrappers.ClubServerResponse;
import clubs.zerotwo.com.miclubapp.wrappers.poll.ClubPollResponse;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EFragment(value = R.layout.fragment_club_polls)
public class ClubPollsFragment extends ClubBaseFragment {

    @ViewById
    ListView listView;

    @ViewById
    RelativeLayout parentLayout;

    @ViewById
    View mServiceProgressView;

    /**
     * These request codes let onActivityResult tell the form result apart from the location-check
     * result.
     */
    private int REQUEST_FORM = 999;

    private int REQUEST_GPS_CHECK = 777;

    List<ClubPollResponse> polls;

    ClubPollsAdapter mAdapter;

    ClubMember mMember;

    /**
     * Last value read from the context's current poll id in setListAdapter.
     */
    String idPoll;

    /**
     * Values of typePollReq: TYPE_VOTING loads votings and any other value loads polls; the value
     * is also passed to the form as POLL_TYPE_ANSWER.
     */
    public static final int TYPE_POLL = 0;
    public static final int TYPE_VOTING = 1;
    private int typePollReq;
    private String idElement;
    /**
     * True when an idElement was given, and stays true until that poll is found in a loaded list.
     */
    private boolean showDetail;

    /**
     * Poll kept across the location-check activity so goToPoll can open it when the check returns.
     */
    ClubPollResponse currentPoll;

    @Bean
    ClubServiceClient service;

    @Override
    @AfterViews
    protected void init() {
        super.init();
        parentClubLayout = parentLayout;
        mProgressView = mServiceProgressView;
        setupClubInfo();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                final ClubPollResponse poll = polls.get(position);
                askAuthorization(poll);
            }
        });
    }

    private void askAuthorization(final ClubPollResponse poll) {
        // Answered polls open nothing.
        if (poll == null || poll.isAnswered()) {
            return;
        }
        if (poll.isSecondPwdRequired()) {
            // The positive button sends the typed password for checking. The extra button shows
            // the context's second-password label for voting, or the default forgotten-password
            // message when that label is empty.
            showInputDialog(getString(R.string.get_second_pwd), "", R.string.accept, new AlertInputDialogFragmentListener() {
                @Override
                public void doButtonPositive(String password) {
                    verifySecondPwd(password, poll);
                }

                @Override
                public void doButtonIntern() {
                    String message = getString(R.string.forget_second_message);
                    String msg = !TextUtils.isEmpty(mContext.getLabelSecondPwdVoting()) ? mContext.getLabelSecondPwdVoting() : message;
                    showDialogResponse(msg);
                }
            }, getString(R.string.forget_second_password));
        } else {
            showIntentPoll(poll);
        }
    }

    @Background(id = "verifySecondPwd")
    public void verifySecondPwd(String password, ClubPollResponse poll) {
        showProgressDialog(true);
        try {
            // The password is checked for the member stored in onCreate; a false status shows the
            // server's message and the poll is not opened.
            ClubServerResponse response = service.validatePwd(getActivity(), mMember.idMember, password);
            if (response.status) {
                showIntentPoll(poll);
            } else {
                showDialogResponse(response.message);
            }
        } catch (IOException | ClubServiceClient.TimeOutException e) {
            showDialogResponse(getString(R.string.conection_error));
        } catch (ClubServiceClient.ServerDataException e) {
            showDialogResponse(e.getMessage());
        }
        // Reached after success and after each caught error, so the progress view is hidden either
        // way.
        showProgressDialog(false);
    }

    private void showIntentPoll(ClubPollResponse poll) {
        currentPoll = poll;
        if (currentPoll.isGeoReferenced()) {
            Intent geoIntent = new Intent(getActivity(), ClubGeoCheckActivity_.class);
            // The poll's geo info is passed under PARAM_GEO_OBJ; the check answers through
            // onActivityResult with REQUEST_GPS_CHECK.
            geoIntent.putExtra("PARAM_GEO_OBJ", currentPoll.getGeoInfo());
            startActivityForResult(geoIntent, REQUEST_GPS_CHECK);
        } else {
            goToPoll();
        }
    }

    private void goToPoll() {
        // Returns when no poll has been chosen, for example on a location-check result with no
        // stored poll.
        if (currentPoll == null) {
            return;
        }
        Intent intent = new Intent(getActivity(), ClubPollFormActivity_.class);
        intent.putExtra("POLL_DETAIL_PARAM", currentPoll);
        intent.putExtra("POLL_TYPE_ANSWER", typePollReq);
        startActivityForResult(intent, REQUEST_FORM);
    }

    private ClubPollResponse findPollResponseById(String id) {
        if (polls == null) {
            return null;
        }
        for (ClubPollResponse response : polls) {
            // Matches ignoring case, so "AB1" finds a poll with id "ab1"; the first match in list
            // order wins.
            if (response.id.equalsIgnoreCase(id)) {
                return response;
            }
        }
        return null;
    }

    @Background(id = "getPolls")
    public void getPolls() {
        // Skips the load when the fragment has no activity, since both getString and the service
        // call use it.
        if (getActivity() == null) {
            return;
        }
        showProgressDialog(true);
        try {
            String action = getString(R.string.action_get_user_polls);
            // Example: typePollReq 1 (TYPE_VOTING) requests action_get_user_voting, while 0 keeps
            // action_get_user_polls.
            if (typePollReq == TYPE_VOTING) {
                action = getString(R.string.action_get_user_voting);
            }

            polls = service.getPollsUser(getActivity(), mContext.getMemberInfo(null).idMember, action);
            // A null list is reported as server not found; setListAdapter then clears the list
            // and hides the progress view.
            if (polls == null) {
                showDialogResponse(getString(R.string.server_not_found));
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            showDialogResponse(getString(R.string.server_not_found));
        } catch (ClubServiceClient.TimeOutException e) {
            showDialogResponse(getString(R.string.conection_error));
        } catch (ClubServiceClient.ServerDataException e) {
            showDialogResponse(e.getMessage());
        }
        setListAdapter();
    }

    @UiThread
    public void setListAdapter() {
        showProgressDialog(false);
        if (polls == null) {
            // With no polls, removing the adapter empties the list.
            listView.setAdapter(null);
        } else {
            mAdapter = new ClubPollsAdapter(getActivity(), colorClub, polls);
            listView.setAdapter(mAdapter);
            // Example: with idElement "42" and a loaded poll whose id is "42", showDetail becomes
            // false and that poll goes through authorization once. If that poll is absent,
            // showDetail stays true and the next reload tries again.
            if (showDetail) {
                ClubPollResponse poll = findPollResponseById(idElement);
                if (poll != null) {
                    showDetail = false;
                    askAuthorization(poll);
                }
            }

            idPoll = mContext.getCurrentIdPoll();
            // The context's current poll id is reset to "" only when a matching poll is found, so
            // it is acted on once; an answered poll is consumed but not opened.
            if (!TextUtils.isEmpty(idPoll)) {
                ClubPollResponse poll = findPollResponseById(idPoll);
                if (poll != null) {
                    mContext.setCurrentIdPoll("");
                    askAuthorization(poll);
                }
            }
        }
    }

    public static ClubPollsFragment_ newInstance(HashMap<String, Object> param) {
        ClubPollsFragment_ fragment = new ClubPollsFragment_();
        // A null map is replaced by an empty one. The map must still hold an Integer under
        // typePollReq, because unboxing a missing value throws NullPointerException.
        HashMap<String, Object> hash = (param != null) ? param : new HashMap<String, Object>();
        Bundle args = new Bundle();
        String elementId = (String) hash.get("idElement");
        boolean hasElement = false;
        if (!TextUtils.isEmpty(elementId)) {
            hasElement = true;
            args.putString("idElement", elementId);
        }
        args.putInt("typePollReq", (Integer) hash.get("typePollReq"));
        // showDetail is true only when a non-empty idElement was given.
        args.putBoolean("showDetail", hasElement);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mMember = mContext.getMemberInfo(null);
        if (getArguments() != null) {
            // A missing typePollReq argument defaults to TYPE_POLL.
            typePollReq = getArguments().getInt("typePollReq", TYPE_POLL);
            showDetail = getArguments().getBoolean("showDetail");
            if (showDetail) {
                idElement = getArguments().getString("idElement");
            }
        }
        // Polls load on each onCreate; a finished form reloads them through onActivityResult.
        getUIPolls();
    }

    @UiThread
    public void getUIPolls() {
        getPolls();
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
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored, and the list stays as it is.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_FORM) {
                getUIPolls();
            }
            if (requestCode == REQUEST_GPS_CHECK) {
                // Even with RESULT_OK, the location check opens the form only when PARAM_RESULT is
                // true.
                boolean result = data.getBooleanExtra("PARAM_RESULT", false);
                if (result) {
                    goToPoll();
                }
            }
        }
    }
}
