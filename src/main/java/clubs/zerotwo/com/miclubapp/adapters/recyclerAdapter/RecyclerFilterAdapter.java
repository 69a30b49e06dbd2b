package clubs.zerotwo.com.miclubapp.adapters.recyclerAdapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * RecyclerView adapter over a list of models: inflates the given cell layout, builds the holder
 * from its class (which needs a public constructor taking the cell's View) and lets the subclass
 * fill it.
 */
public abstract class RecyclerFilterAdapter<M, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    private final List<M> mModels;
    private final int mLayoutRes;
    private final Class<VH> mHolderClass;

    public RecyclerFilterAdapter(List<M> models, int layoutRes, Class<VH> holderClass) {
        mModels = models;
        mLayoutRes = layoutRes;
        mHolderClass = holderClass;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(mLayoutRes, parent, false);
        try {
            return mHolderClass.getConstructor(View.class).newInstance(view);
        } catch (Exception e) {
            throw new IllegalStateException(mHolderClass + " needs a public (View) constructor", e);
        }
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        populateViewHolder(holder, mModels.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mModels.size();
    }

    abstract protected void populateViewHolder(VH viewHolder, M model, int position);
}
