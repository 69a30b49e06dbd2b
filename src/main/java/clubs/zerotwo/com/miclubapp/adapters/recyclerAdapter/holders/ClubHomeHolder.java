/*
 * Holds one module cell of the home grid. The constructor looks up the icon, name and count views
 * once, and setData rewrites all of them and the click on each bind. Taps are passed to an
 * OnItemListener with the module bound last.
 */
package clubs.zerotwo.com.miclubapp.adapters.recyclerAdapter.holders;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.wrappers.ClubAppModule;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * One module of the home's grid: its icon, its name and the unread count, which shows only when
 * there is something unread.
 */
public class ClubHomeHolder extends RecyclerView.ViewHolder {

    private final ImageView mIcon;
    private final TextView mName;
    private final TextView mCount;

    public ClubHomeHolder(View itemView) {
        super(itemView);
        mIcon = itemView.findViewById(R.id.moduleIcon);
        mName = itemView.findViewById(R.id.moduleName);
        mCount = itemView.findViewById(R.id.moduleCount);
    }

    public void setData(Context context, final ClubAppModule module, final OnItemListener listener) {
        mName.setText(module.name);
        // The placeholder is put back first. Otherwise a recycled cell would keep the previous
        // module's icon while loading, or if this module has no icon.
        mIcon.setImageResource(R.drawable.thumbail_photo_empty);
        if (!TextUtils.isEmpty(module.icon)) {
            ImageLoader.getInstance().displayImage(module.icon, mIcon);
        }
        // The text is always set, but a count of zero or below hides the badge.
        mCount.setText(String.valueOf(module.countNotReaded));
        mCount.setVisibility(module.countNotReaded > 0 ? View.VISIBLE : View.GONE);
        // The click is replaced on each bind, so a tap reports the module from the latest setData
        // and not an earlier one.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onHomeItemSelected(module);
            }
        });
    }

    /**
     * Receives the module of the tapped cell.
     */
    public interface OnItemListener {
        void onHomeItemSelected(ClubAppModule button);
    }
}
