/*
 * Lists InstagramInfo items, some of them InstagramMostInfo groups, with selection state and
 * download progress. Items reach the list through setItems, upsertItem and removeItem. Each of
 * these sends the matching RecyclerView notify call. Rows of type 5 get a plain placeholder
 * holder. Every other row gets a MediaViewHolder, whose bindItem picks the image source and shows
 * either the done icon or the progress bar. A tap on a non-placeholder row sends its item to
 * OnItemClickListener. selectAll, getSelectedItems and getSelectedCount work on the selection flag
 * stored in each item.
 */
package app.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import app.R;

import com.melvilio.videodownloaderforinstagram.inssaver.insapp.model.InstagramInfo;
import com.melvilio.videodownloaderforinstagram.inssaver.insapp.model.InstagramMostInfo;
import com.melvilio.videodownloaderforinstagram.inssaver.insapp.ui.widget.DownloadProgress;
import com.melvilio.videodownloaderforinstagram.inssaver.insapp.ui.widget.SquareImageView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import image.ImageLoader;

import util.Logger2;

public class SelectableMediaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public ArrayList<InstagramInfo> items = new ArrayList<>();
    public OnItemClickListener listener;
    public final String tag = SelectableMediaAdapter.class.getSimpleName();
    /**
     * Sent as payloads with change notifications. There is no payload-aware onBindViewHolder
     * override, so RecyclerView's default passes these updates to the full bind.
     */
    public enum SelectionPayload {
        SHOW_CHECKBOX, SELECTE_ALL, UNSELECT_ALL, UP_PROGRESS
    }
    public void setItems(List<InstagramInfo> items) {
        this.items.clear();
        if (items != null && !items.isEmpty()) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    /**
     * Matches on getUrl and replaces only the first match. For a group, it swaps in the child
     * whose thumb URL or video URL equals the incoming item's. A plain item is replaced whole.
     * With no match, the item is appended and an insert is notified at the new last index.
     */
    public void upsertItem(InstagramInfo item) {
        boolean updated = false;
        for (InstagramInfo existingItem : items) {
            if (existingItem.getUrl().equals(item.getUrl())) {
                int index = items.indexOf(existingItem);

                if (existingItem instanceof InstagramMostInfo) {
                    InstagramMostInfo existingGroup = (InstagramMostInfo) existingItem;
                    List<InstagramInfo> list = existingGroup.getList();
                    for (InstagramInfo info : list) {
                        // If no child matches, the group is left unchanged but the row is still
                        // notified and counted as updated, so nothing is appended.
                        if (info.getThumbUrl().equals(item.getThumbUrl()) ||
                                info.getVideoUrl().equals(item.getVideoUrl())) {
                            int infoIndex = list.indexOf(info);
                            existingGroup.getList().set(infoIndex, item);
                            break;
                        }
                    }
                    existingItem = existingGroup;
                } else {
                    existingItem = item;
                }

                items.set(index, existingItem);
                notifyItemChanged(index,SelectionPayload.UP_PROGRESS);
                updated = true;
                break;
            }
        }

        if (!updated) {
            items.add(item);
            notifyItemInserted(items.size() - 1);
        }
    }

    public final void log(final String msg) {
        Logger2.log(tag, msg);
    }

    /**
     * Ignores empty lists and out-of-range indexes instead of throwing, so a stale index does
     * nothing.
     */
    public void removeItem(int index) {
        if (items==null || items.size() ==0)return;
        if (index >= items.size() || index < 0) {
            return;
        }
        items.remove(index);
        notifyItemRemoved(index);
    }
    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getType();

    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // A type 5 placeholder has nothing to bind.
        if (!(holder instanceof MediaViewHolder)) return;
        MediaViewHolder mediaViewHolder = (MediaViewHolder) holder;
        InstagramInfo item = items.get(position);
        mediaViewHolder.bind(item);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        @NonNull RecyclerView.ViewHolder viewHolder;
        // Placeholders return early, so they never get a click listener.
        if (viewType == 5) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.insapp_layout_file_placeholder, parent, false);
            return new PlaceholderViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.insapp_layout_file, parent, false);
            viewHolder = new MediaViewHolder(view);
        }
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, not bind time, so it follows moves;
                // NO_POSITION means the row is being removed or the adapter is updating.
                int adapterPosition = viewHolder.getBindingAdapterPosition();
                if (adapterPosition == RecyclerView.NO_POSITION) return;
                InstagramInfo item = items.get(adapterPosition);
                if (listener != null) {
                    listener.onItemClick(item);
                }
            }
        });

        return viewHolder;
    }

    /**
     * Sets the flag on each item, then refills the list with the same objects in the same order,
     * and notifies every row with a select or unselect payload.
     */
    public void selectAll(boolean select) {
        List<InstagramInfo> updatedItems = new ArrayList<>();
        for (InstagramInfo item : items) {
            item.setSelection(select);
            updatedItems.add(item);
        }
        items.clear();
        items.addAll(updatedItems);
        notifyItemRangeChanged(0, items.size(), select ? SelectionPayload.SELECTE_ALL : SelectionPayload.UNSELECT_ALL);
    }

    public void showCheckboxes(boolean show) {
        // Notifies every row with the SHOW_CHECKBOX payload.
        notifyItemRangeChanged(0, items.size(), SelectionPayload.SHOW_CHECKBOX);
    }

    // Selected items keyed by their position, last position first
    public LinkedHashMap<Integer, InstagramInfo> getSelectedItems() {
        LinkedHashMap<Integer, InstagramInfo> selectedMap = new LinkedHashMap<>();
        // Example: with 4 items where 1 and 3 are selected, the map iterates 3 then 1. Keys come
        // from indexOf, so two equal items share the first one's index and only one entry is kept.
        for (int i = (items.size()-1); i >= 0 ; i-- ){
            InstagramInfo item = items.get(i);
            if (item != null && item.isSelection()){
                selectedMap.put(items.indexOf(item), item);
            }
        }
        return selectedMap;
    }

    public int getSelectedCount() {
        // Streams need API 24 (N); older devices count with a loop, and both give the same number.
        if (Build.VERSION_CODES.N <= Build.VERSION.SDK_INT) {
            return (int) items.stream().filter(item -> item.isSelection()).count();
        }else {
            int count = 0;
            for (InstagramInfo item : items) {
                if (item.isSelection()) {
                    count++;
                }
            }
            return count;
        }
    }

    public class MediaViewHolder extends RecyclerView.ViewHolder {

        public SquareImageView thumbnail;
        public ImageView doneIcon;
        public DownloadProgress progressBar;

        public MediaViewHolder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.ivThumb);
            doneIcon = itemView.findViewById(R.id.ivDownloadOver);
            progressBar = itemView.findViewById(R.id.llDownloading);
        }

        void bind(InstagramInfo item) {
           bindItem(item);
        }

        public final void bindItem(InstagramInfo item) {
            Context context = thumbnail.getContext();
            String url;
            if (item instanceof InstagramMostInfo) {
                InstagramMostInfo group = (InstagramMostInfo) item;
                // A group shows its first child's image, so the group list must hold at least one
                // child.
                InstagramInfo instagramInfo = group.getList().get(0);

                int type = instagramInfo.getType();
                // Only a finished non-zero type loads its local file. Type 0 always loads the
                // thumb URL, even when finished. These checks call equals on the status itself, so
                // the status must be non-null.
                if (type != 0 && instagramInfo.getDownloadStatus().equals("over")
                ) {
                    url = instagramInfo.getAbsolutePath();
                } else {
                    url = instagramInfo.getThumbUrl();
                }
                ImageLoader.getInstance().load(context, url, thumbnail);
                log("url:" + url);
            } else {
                int type = item.getType();
                if (type != 0 && item.getDownloadStatus().equals("over")
                ) {
                    url = item.getAbsolutePath();
                } else {
                    url = item.getThumbUrl();
                }
                ImageLoader.getInstance().load(context, url, thumbnail);
                log("url:" + url);
            }

                // The icon and progress bar follow the outer item's status; for a group this is
                // the group's own status, not its first child's.
                if (item.getDownloadStatus().equals("over")) {
                    doneIcon.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                } else {
                    doneIcon.setVisibility(View.GONE);
                    progressBar.setVisibility(View.VISIBLE);
                    if (item.getTotal() !=0){
                        // getProgress() is already a percentage (512 of total 2048 gives 25).
                        // When total is 0 the bar keeps its previous value.
                        progressBar.setProgress((int) item.getProgress());
                    }
                }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(InstagramInfo item);
    }
    public void setListener (OnItemClickListener listener){
        this.listener = listener;
    }
}
