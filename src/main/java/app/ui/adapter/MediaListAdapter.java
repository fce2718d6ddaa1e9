/*
 * Shows InstagramInfo items as thumbnails in a RecyclerView and reports taps to an
 * OnMediaActionListener. setItems replaces the list and redraws everything. onCreateViewHolder
 * inflates one thumbnail layout, and onBindViewHolder passes the item to
 * ThumbnailViewHolder.bindItem, which picks the tap callback and image source.
 */
package app.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.R;
import com.melvilio.videodownloaderforinstagram.inssaver.insapp.model.InstagramInfo;

import java.util.ArrayList;
import java.util.List;

import image.ImageLoader;

public class MediaListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used for inflating rows and passed to ImageLoader when showing thumbnails.
     */
    public Context context;
    public List<InstagramInfo> items = new ArrayList<>();
    public MediaListAdapter.OnMediaActionListener listener;

    public MediaListAdapter(Context context) {
        this.context = context;
    }

    public InstagramInfo getItem(int adapterPosition) {
        // Returns null for a position past the end. Example: with 3 items, position 3 gives null
        // and position 2 gives the last item.
        if (items.size()>=adapterPosition+1){
            return items.get(adapterPosition);
        }else {
            return null;
        }
    }

    /**
     * Copies the given items into the adapter's own list, so later changes to the caller's list
     * are not shown.
     */
    public void setItems(List<InstagramInfo> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }
    public void setListener (OnMediaActionListener listener){
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The type only splits RecyclerView's recycling pools; every type gets the same layout and
        // holder.
        return items.get(position).getType();

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        InstagramInfo item = items.get(position);
        ((ThumbnailViewHolder) holder).bindItem(item);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every view type uses this layout, which is why onBindViewHolder can cast any holder to
        // ThumbnailViewHolder.
        View view = LayoutInflater.from(context).inflate(R.layout
                .insapp_layout_file_thumb, parent, false);
        return new MediaListAdapter.ThumbnailViewHolder(view);

    }

    public class ThumbnailViewHolder extends RecyclerView.ViewHolder {
         public ImageView thumbnail;

        public ThumbnailViewHolder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.ivThumbnail);
        }

        /**
         * A tap on the page calls the listener: type 0 calls onMediaClicked and any other type
         * calls onPlaceholderClicked. Both branches show the local file when status is "over" and
         * the thumb URL otherwise. "over".equals tolerates a null status.
         */
        public final void bindItem (InstagramInfo info) {
            int type = info.getType();
            if (type == 0) {
                // The listener is read at tap time, so one set after binding still gets the call.
                itemView.setOnClickListener(v -> {
                    if (listener!=null){
                        listener.onMediaClicked(info);
                    }
                });
                if ("over".equals(info.getDownloadStatus())) {
                    ImageLoader.getInstance().display(thumbnail, info.getAbsolutePath(),context);
                } else {
                    ImageLoader.getInstance().display(thumbnail, info.getThumbUrl(),context);

                }
            } else {
                itemView.setOnClickListener(v -> {
                    if (listener!=null){
                        listener.onPlaceholderClicked();
                    }
                });

                // Only non-zero types set the thumbnail visible here; a type-0 row keeps the
                // visibility its recycled view already had.
                thumbnail.setVisibility(View.VISIBLE);
                if ("over".equals(info.getDownloadStatus())
                ) {
                    ImageLoader.getInstance().display(thumbnail, info.getAbsolutePath(),context);
                } else {
                    ImageLoader.getInstance().display(thumbnail, info.getThumbUrl(),context);

                }
            }

        }
    }

    /**
     * Implemented by the host. A type-0 row calls onMediaClicked with its item; any other type
     * calls onPlaceholderClicked without the item.
     */
    public interface OnMediaActionListener{
        void onPlaceholderClicked();
        void onMediaClicked(InstagramInfo item);
    }

}
