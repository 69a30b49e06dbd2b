/*
 * Makes grid cells square by building each row through ClubListAdapter, then forcing its size to
 * the column width given at construction.
 */
package clubs.zerotwo.com.miclubapp.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import clubs.zerotwo.com.miclubapp.wrappers.ClubListable;

import java.util.List;

/**
 * The cells of a grid: ClubListAdapter's rows, each as wide and as tall as the grid's column.
 */
public class ClubGridImageAdapter extends ClubListAdapter {

    private final int mColumnWidth;

    public ClubGridImageAdapter(Context context, List<? extends ClubListable> items, int color, int columnWidth, int layoutRes) {
        super(context, items, color, layoutRes);
        mColumnWidth = columnWidth;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View cell = super.getView(position, convertView, parent);
        // Both sides take the column width; a width of 300 gives a 300×300 cell. The size is set
        // on every call, so recycled cells are resized too.
        cell.setLayoutParams(new AbsListView.LayoutParams(mColumnWidth, mColumnWidth));
        return cell;
    }
}
