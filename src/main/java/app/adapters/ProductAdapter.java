/*
 * Fills a horizontal row of product cards, each showing a name, a price or status line, and a
 * rounded image loaded with Glide. For the status literal checked first, the line shows the price
 * with digit grouping, or stays empty when the price is null or "0". For any other status the line
 * shows the status text itself, in red for the second literal. Clicks go through ClickDispatcher
 * code 1 to the listener given at construction.
 */
package app.adapters;

import app.ui.UiHelper;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import com.obvitec.bukankhodro.R;
import com.obvitec.bukankhodro.interfaces.OnProductClickListener;
import com.obvitec.bukankhodro.models.SingleProductModel;

import java.util.ArrayList;

public final class ProductAdapter extends RecyclerView.Adapter {

    public final ArrayList items;
    public final FragmentActivity context;
    public final OnProductClickListener clickListener;
    /**
     * The font is loaded from the app assets on the first onCreateViewHolder and then reused for
     * later holders.
     */
    public Typeface typeface = null;

    public ProductAdapter(FragmentActivity context, ArrayList rowList, OnProductClickListener clickListener) {
        this.items = rowList;
        this.context = context;
        this.clickListener = clickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.product_single_card, parent, false);
        ProductCardViewHolder viewHolder = new ProductCardViewHolder(view);
        viewHolder.title = (TextView) view.findViewById(R.id.tvTitle);
        viewHolder.price = (TextView) view.findViewById(R.id.tvPrice);
        // The discount view is looked up here but never stored on the holder.
        TextView tvDiscount = (TextView) view.findViewById(R.id.tvDiscount);
        viewHolder.image = (ImageView) view.findViewById(R.id.itemImage);
        if (typeface == null) {
            typeface = Typeface.createFromAsset(context.getAssets(), "fonts/vazir_bold.ttf");
        }

        return viewHolder;
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty, so the row shows no cards.
        return items != null ? items.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ProductCardViewHolder viewHolder = (ProductCardViewHolder) holder;
        SingleProductModel singleProductModel = (SingleProductModel) items.get(position);
        viewHolder.title.setText(singleProductModel.getName());

        // The status string chooses the branch: the first literal shows a price, and anything else
        // shows the status itself.
        if (singleProductModel.getProductStatus().equals("موجود")) {
            if (singleProductModel.getPrice() != null && !singleProductModel.getPrice().equals("0")) {
                // Long.parseLong needs a plain integer string. For example, "1500000" formats as
                // 1,500,000 in an English locale, with grouping taken from the default locale,
                // while "1,500" or "12.5" throws NumberFormatException.
                viewHolder.price.setText(
                        String.format("%,d",
                                Long.parseLong(singleProductModel.getPrice())));
                // With no discount, strike-through is cleared because a recycled view may still
                // carry it; the colour is set either way, as a recycled view may carry another.
                if (singleProductModel.getDiscount().length() <= 0
                        || singleProductModel.getDiscount().equals("0")) {
                    viewHolder.price.setPaintFlags(
                            viewHolder.price.getPaintFlags()
                                    & ~Paint.STRIKE_THRU_TEXT_FLAG);
                }
                UiHelper.setTextColor(context,
                        viewHolder.price,
                        R.color.colorPrimaryVariant);
            } else {
                // The price is cleared because holders are reused, and otherwise an earlier card's
                // price would remain.
                viewHolder.price.setText("");
                UiHelper.setTextColor(context,
                        viewHolder.price,
                        R.color.textPrimary);
            }
        } else {
            viewHolder.price.setText(singleProductModel.getProductStatus());
            // The sold colour applies only on an exact match of this literal, and any other
            // non-stock status uses the primary variant colour.
            if (singleProductModel.getProductStatus().equals("فروخته شده"))
                UiHelper.setTextColor(context,
                        viewHolder.price,
                        R.color.red_Sold);
            else
                UiHelper.setTextColor(context,
                        viewHolder.price,
                        R.color.colorPrimaryVariant);
        }

        String image = "https://www.shop.example" +
                singleProductModel.getImage();

        Glide.with(context)
                .load(image)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(
                    new CenterCrop(),
                    new RoundedCorners(10)
                )
                .placeholder(R.drawable.khodrobazaar)
                .into(viewHolder.image);

        // The product is captured on each bind, so a click reports the model that is bound now.
        viewHolder.itemView.setOnClickListener(
                new ClickDispatcher(
                        this,
                        1,
                        singleProductModel
                )
        );
    }

}
