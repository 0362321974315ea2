/*
 * Wraps a single Glide request that loads a drawable resource into a given image view. It shows an
 * optional progress bar while loading and hides it once the request finishes, whether it succeeds
 * or fails.
 */
package com.branenia.Utils;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

public class ImageLoader {

    private ImageView imageView;
    private ProgressBar progressBar;

    public ImageLoader(ImageView imageView, ProgressBar progressBar) {
        this.imageView = imageView;
        this.progressBar = progressBar;
    }

    /**
     * Both helpers accept a null progress bar, so callers without one simply get no progress
     * display.
     */
    private void showProgress() {
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Acts only when both views exist, and also makes imageView visible in case it was hidden
     * during loading.
     */
    private void hideProgress() {
        if (progressBar != null && imageView != null) {
            progressBar.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Does nothing when imageDrawable is 0 or glideOptions is null; imageView must not be null,
     * because its context starts the request.
     */
    public void load(int imageDrawable, RequestOptions glideOptions, float thumb) {
        if (imageDrawable != 0 && glideOptions != null) {

            showProgress();


            Glide
                    .with(imageView.getContext())
                    .load(imageDrawable)
                    .thumbnail(thumb)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .apply(glideOptions.useAnimationPool(true))
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            hideProgress();
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            hideProgress();
                            return false;
                        }
                    })
                    .into(imageView);


        }
    }
}
