/*
 * Lists the background images from AppConfig.bgImages in a RecyclerView, one item per entry, and
 * hands taps to a subclass. Each row's image is loaded through the hosting BaseActivity's
 * loadImage. The click listener is attached once per view holder rather than on every bind.
 */
package com.branenia.adapters;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.branenia.BaseActivity;
import com.branenia.R;
import com.branenia.Utils.AppConfig;

public abstract class BackgroundAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private BaseActivity imageLoader;

    public BackgroundAdapter(BaseActivity context) {
        imageLoader = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rcv_background, parent, false);
        return new BackgroundViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BackgroundViewHolder viewHolder = (BackgroundViewHolder) holder;
        // The position doubles as the bgImages index, which lines up because getItemCount returns
        // bgImages.length().
        int imageId = AppConfig.bgImages.getResourceId(position, -1);
        imageLoader.loadImage(imageId, null, viewHolder.imageView, 0.05f);

    }

    @Override
    public int getItemCount() {
        return AppConfig.bgImages.length();
    }

    public abstract void onItemClick(int position);

    protected class BackgroundViewHolder extends RecyclerView.ViewHolder {
        private AppCompatImageView imageView;

        public BackgroundViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.ivBackgroundImage);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, so it follows moves made since binding.
                    // Implementations may receive RecyclerView.NO_POSITION if the holder has lost
                    // its adapter position.
                    onItemClick(getAdapterPosition());
                }
            });
        }
    }

}
