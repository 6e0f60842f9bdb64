/*
 * Shows a ladder of prize amounts in a RecyclerView, one row_prize row per Prize.
 * onCreateViewHolder hands off to createPrizeViewHolder, and onBindViewHolder casts the holder and
 * hands off to bindPrize, so this adapter has a single row type. bindPrize formats the amount with
 * grouping and first applies default colours. It then overrides them when a prize's flags are set,
 * which lets the screen mark one prize and its text without changing the others.
 */
package net.brirerel.quizsepakbola.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import net.brirerel.quizsepakbola.GameState;
import net.brirerel.quizsepakbola.R;
import net.brirerel.quizsepakbola.model.Prize;

public class PrizeAdapter extends RecyclerView.Adapter {

    List<Prize> prizes;
    Context context;

    /**
     * The list is kept by reference, so changes to it appear once the adapter is told to refresh.
     */
    public PrizeAdapter(List<Prize> prizes, Context ctx) {
        this.prizes = prizes;
        this.context = ctx;
    }

    @Override
    public int getItemCount() {
        return prizes.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The viewType argument has no effect because every row uses the same layout.
        return createPrizeViewHolder(viewGroup, i);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createPrizeViewHolder builds every holder.
        PrizeViewHolder prizeViewHolder = (PrizeViewHolder) holder;
        bindPrize(prizeViewHolder, position);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    /**
     * position must be within prizes; the item comes straight from the list.
     */
    public void bindPrize(PrizeViewHolder viewHolder, int position) {
        Prize prize = prizes.get(position);
        String formatted;

        try {
            formatted = GameState.formatNumber("###,###,###", prize.getAmount());
        }
        catch (Exception e) {
            // Fall back to dot grouping if the comma pattern fails
            formatted = GameState.formatNumber("###.###.###", prize.getAmount());
        }

        viewHolder.amountText.setText(formatted);
        // Defaults are applied on every bind because holders are recycled. Without them, a row
        // that once showed a highlighted prize would keep its colours. A flag counts only when it
        // equals exactly 1. For example, getHighlighted of 2 leaves the LawnGreentrans background.
        viewHolder.container.setBackgroundColor(context.getResources().getColor(R.color.LawnGreentrans));
        if (prize.getHighlighted() == 1) {
            viewHolder.container.setBackgroundColor(context.getResources().getColor(R.color.LawnGreen));
        }
        viewHolder.amountText.setTextColor(context.getResources().getColor(R.color.Black));
        if (prize.getTextHighlighted() == 1) {
            viewHolder.amountText.setTextColor(context.getResources().getColor(R.color.Blue));
        }
    }

    public PrizeViewHolder createPrizeViewHolder(ViewGroup parent, int viewType) {
        // Passing parent gives the row correct layout parameters, and false leaves attaching to
        // the RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_prize, parent, false);
        return new PrizeViewHolder(view);
    }

    public static class PrizeViewHolder extends RecyclerView.ViewHolder {
        LinearLayout container;
        TextView amountText;

        PrizeViewHolder(View itemView) {
            super(itemView);
            // The two casts require llitemprize to be a LinearLayout and tvprize a TextView in
            // row_prize.
            container = (LinearLayout) itemView.findViewById(R.id.llitemprize);
            amountText = (TextView) itemView.findViewById(R.id.tvprize);
        }
    }
}
