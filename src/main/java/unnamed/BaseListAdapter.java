/*
 * Adapts a list to a RecyclerView with one row layout: every row is inflated from layoutResId,
 * convert fills it from its item, and a tap reports the row's current adapter position to the
 * listener. The list is held by reference, null becoming an empty list, and setNewData swaps it
 * and redraws every row.
 */
package unnamed;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of one row layout: the subclass fills each row from its item in convert, and a tapped
 * row's position goes to the click listener. Rows are ListViewHolders.
 */
public abstract class BaseListAdapter<T, VH extends ListViewHolder> extends RecyclerView.Adapter<VH> {
    private final int layoutResId;
    private List<T> data;
    private OnItemClickListener clickListener;

    public BaseListAdapter(int layoutResId, @Nullable List<T> data) {
        this.layoutResId = layoutResId;
        // Stores the caller's list itself, not a copy, so later changes to it show only after a
        // notify call.
        this.data = data == null ? new ArrayList<T>() : data;
    }

    protected abstract void convert(VH helper, T item);

    public void setNewData(@Nullable List<T> data) {
        this.data = data == null ? new ArrayList<T>() : data;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        clickListener = listener;
    }

    @SuppressWarnings("unchecked")
    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false: parent supplies layout params and RecyclerView
        // attaches the row itself.
        return (VH) new ListViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false));
    }

    @Override
    public void onBindViewHolder(final VH holder, int position) {
        convert(holder, data.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Position is read at tap time, not captured at bind, because inserts and removals
                // shift rows without rebinding; NO_POSITION means the row was removed or awaits
                // layout, so the tap is dropped.
                if (clickListener != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                    clickListener.onItemClick(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
