/*
 * Shows the categories from QuotesDatabase as a RecyclerView list, each row with its name and an
 * image from AppConfig.catImages, and passes the tapped Category to a subclass. The category list
 * is loaded once in the constructor, and nothing else in this class changes it. That list decides
 * both getItemCount and the order of the items.
 */
package com.branenia.adapters;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.branenia.BaseActivity;
import com.branenia.CustomView.TextViewHeader;
import com.branenia.R;
import com.branenia.Utils.AppConfig;
import com.branenia.Utils.QuotesDatabase;
import com.branenia.model.Category;

import java.util.ArrayList;

public abstract class CategoriesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ArrayList<Category> categories = new ArrayList<>();
    private BaseActivity imageLoader;

    public CategoriesAdapter(BaseActivity context) {
        // The field list is handed to loadCategories, the only place in this class where its
        // contents can change.
        QuotesDatabase.getInstance(context).loadCategories(categories);
        imageLoader = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rcv_categories, parent, false);
        return new CategoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Category category = categories.get(position);
        CategoryViewHolder viewHolder = (CategoryViewHolder) holder;
        viewHolder.nameView.setText(category.getName());
        try {
            // Images are matched by index, so catImages must follow the same order as the loaded
            // categories. Any exception from the lookup or the loading is printed, and the row
            // keeps the name already set above.
            int imageId = AppConfig.catImages.getResourceId(position, -1);
            imageLoader.loadImage(imageId, null, viewHolder.imageView, 0.05f);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    public abstract void onCategoryClick(Category category);

    protected class CategoryViewHolder extends RecyclerView.ViewHolder {
        private TextViewHeader nameView;
        private AppCompatImageView imageView;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tvCategoriesName);
            imageView = itemView.findViewById(R.id.ivCategoriesImage);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Looks up the Category at click time from the holder's current adapter
                    // position.
                    onCategoryClick(categories.get(getAdapterPosition()));
                }
            });
        }
    }
}
