/*
 * Shows a list of ClubListable items with any row layout that contains title1 and colorView.
 * getView reuses a recycled row when one is passed in. It inflates a new row only when none is,
 * then writes the item's first text and paints colorView with the club colour. Counts and items
 * come straight from the list it was given.
 */
package clubs.zerotwo.com.miclubapp.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.wrappers.ClubListable;

import java.util.List;

/**
 * Rows of ClubListable items, each in the layout given: its first text in title1 and the club's
 * colour on colorView.
 */
public class ClubListAdapter extends BaseAdapter {

    private final LayoutInflater mInflater;
    /**
     * The caller's list is kept by reference, so rows follow changes to it once the adapter is
     * told to refresh.
     */
    private final List<? extends ClubListable> mItems;
    private final int mColor;
    private final int mLayoutRes;

    public ClubListAdapter(Context context, List<? extends ClubListable> items, int color, int layoutRes) {
        mInflater = LayoutInflater.from(context);
        mItems = items;
        mColor = color;
        mLayoutRes = layoutRes;
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public ClubListable getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are positions and are not stable across changes to the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflating with a parent but without attaching lets the parent's layout params apply
            // while the list view adds the row itself.
            convertView = mInflater.inflate(mLayoutRes, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.title1)).setText(getItem(position).getText1());
        // Every row, new or recycled, is repainted, so no row keeps an older colour.
        convertView.findViewById(R.id.colorView).setBackgroundColor(mColor);
        return convertView;
    }
}
