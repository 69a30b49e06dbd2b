/*
 * Shows polls in rows that are reused when recycled. Each row's name and state are rewritten on
 * every bind. The state text and its colour come from the poll's answered flag.
 */
package clubs.zerotwo.com.miclubapp.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.wrappers.poll.ClubPollResponse;

import java.util.List;

/**
 * The member's polls or votings, one row each: its name, and whether it is answered (a pending one
 * in the club's colour).
 */
public class ClubPollsAdapter extends BaseAdapter {

    private final Context mContext;
    private final int mColor;
    private final List<ClubPollResponse> mPolls;

    public ClubPollsAdapter(Context context, int color, List<ClubPollResponse> polls) {
        mContext = context;
        mColor = color;
        mPolls = polls;
    }

    @Override
    public int getCount() {
        return mPolls.size();
    }

    @Override
    public ClubPollResponse getItem(int position) {
        return mPolls.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused; only when none is passed in is item_poll_cell inflated.
        View row = convertView != null ? convertView
                : LayoutInflater.from(mContext).inflate(R.layout.item_poll_cell, parent, false);
        ClubPollResponse poll = getItem(position);
        ((TextView) row.findViewById(R.id.name)).setText(poll.name);
        TextView state = row.findViewById(R.id.state);
        // An answered poll shows poll_answered; anything else shows poll_pending.
        state.setText(poll.isAnswered() ? R.string.poll_answered : R.string.poll_pending);
        // Answered rows use text_dark, and pending ones use the club colour given to the adapter.
        // Both are set every time, so a recycled row never keeps the other state's colour.
        state.setTextColor(poll.isAnswered() ? mContext.getResources().getColor(R.color.text_dark) : mColor);
        return row;
    }
}
