/*
 * Shows a caller-supplied list of quotes in a RecyclerView and passes the tapped Quote to a
 * subclass. Each row's text is the trimmed quote wrapped in the quotes_start and quotes_end
 * strings, then passed through ToastUtils.splitLines before display.
 */
package com.branenia.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.branenia.BaseActivity;
import com.branenia.CustomView.TextViewQuotes;
import com.branenia.R;
import com.branenia.Utils.ToastUtils;
import com.branenia.model.Quote;

import java.util.ArrayList;

public abstract class QuotesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ArrayList<Quote> quotes;
    private BaseActivity context;

    public QuotesAdapter(BaseActivity context, ArrayList<Quote> quotes) {
        // The list is stored by reference, not copied, so changes the caller makes show up once
        // the adapter is notified.
        this.quotes = quotes;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rcv_quotes, parent, false);
        return new QuoteViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Quote quote = quotes.get(position);
        QuoteViewHolder viewHolder = (QuoteViewHolder) holder;
        // Only the quote body is trimmed, so any spacing inside the start and end strings is kept.
        String fullQuoteText = context.getString(R.string.quotes_start) + quote.getText().trim() + context.getString(R.string.quotes_end);
        viewHolder.quoteView.setText(ToastUtils.splitLines(context, fullQuoteText));
    }

    @Override
    public int getItemCount() {
        return quotes.size();
    }

    public abstract void onQuoteClick(Quote quote);

    protected class QuoteViewHolder extends RecyclerView.ViewHolder {

        private TextViewQuotes quoteView;

        public QuoteViewHolder(View itemView) {
            super(itemView);
            quoteView = itemView.findViewById(R.id.tvStatus);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The outer instance is named explicitly to reach the adapter's abstract
                    // onQuoteClick from the holder. The Quote is fetched from the current position
                    // at click time.
                    QuotesAdapter.this.onQuoteClick(quotes.get(getAdapterPosition()));
                }
            });
        }
    }
}
