/*
 * Fills a screen built from sections, each being either a product section or a post section, held
 * together in one mixed list. getItemViewType gives a post section type 4 and takes every other
 * type from the position. onCreateViewHolder turns that type into one of two holder layouts.
 * onBindViewHolder fills a holder only when the holder and the model are of matching kinds, and it
 * builds a fresh nested adapter from the section's items each time. The public listeners, list and
 * context have no constructor to set them, so all must be assigned before the adapter is attached.
 */
package app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.listing.ItemClickListener;

import com.obvitec.bukankhodro.R;
import com.obvitec.bukankhodro.interfaces.OnMoreProductClickListener;
import com.obvitec.bukankhodro.interfaces.OnPostClickListener;
import com.obvitec.bukankhodro.interfaces.OnProductClickListener;
import com.obvitec.bukankhodro.models.PostSectionDataModel;
import com.obvitec.bukankhodro.models.ProductSectionDataModel;
import com.obvitec.bukankhodro.models.SinglePostModel;
import com.obvitec.bukankhodro.models.SingleProductModel;

import java.util.ArrayList;
import java.util.List;

public final class SectionAdapter extends RecyclerView.Adapter {

    public OnProductClickListener productClickListener;
    public OnPostClickListener postClickListener;
    public OnMoreProductClickListener moreClickListener;
    public ArrayList sections;
    public FragmentActivity context;


    @Override
    public int getItemCount() {
        return sections.size();
    }

    // View types 1 to 3 use the product section layout, 4 the post section layout.
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        // The inflater comes from the adapter's context instead of the parent's, so context must
        // be set before the first holder is created.
        LayoutInflater layoutInflater = LayoutInflater.from(context);

        switch (viewType) {
            case 1:
            case 2:
            case 3: {
                view = layoutInflater.inflate(R.layout.product_section, parent, false);
                return new ProductSectionViewHolder(view);
            }
            case 4: {
                view = layoutInflater.inflate(R.layout.post_section, parent, false);
                PostSectionViewHolder postSectionViewHolder = new PostSectionViewHolder(view);
                postSectionViewHolder.title = (TextView) view.findViewById(R.id.sectionTitle);
                postSectionViewHolder.recyclerView = (RecyclerView) view.findViewById(R.id.post_recycler_view);
                postSectionViewHolder.moreButton = (Button) view.findViewById(R.id.btnMore);
                return postSectionViewHolder;
            }
        }
        // Any other type, such as the -1 that getItemViewType returns for positions past 3, falls
        // back to the product section layout.
        view = layoutInflater.inflate(R.layout.product_section, parent, false);
        return new ProductSectionViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        // The post section gets its layout wherever it stands, as sections that failed to load are
        // left out; the product sections take their type from their position.
        if (sections.get(position) instanceof PostSectionDataModel) return 4;
        // For example, [product, product, post] gives types 1, 2 and 4, and a product section at
        // position 4 or later gets -1.
        switch (position){
            case 0: return 1;
            case 1: return 2;
            case 2: return 3;
            case 3: return 4;
            default: return -1;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Object obj = sections.get(position);

        // Binding happens only when the holder and model kinds agree; otherwise the holder is left
        // as it was.
        if (holder instanceof ProductSectionViewHolder
                && obj instanceof ProductSectionDataModel) {
            ProductSectionViewHolder productSectionViewHolder = (ProductSectionViewHolder) holder;
            ProductSectionDataModel productSectionDataModel = (ProductSectionDataModel) obj;
            productSectionViewHolder.title.setText(productSectionDataModel.getHeaderTitle());
            List rowList = productSectionDataModel.getAllItemsInSection();
            // Only SingleProductModel entries are copied into the new list, so the nested adapter
            // sees no other item types.
            ArrayList singleProduct = new ArrayList<>();
            for (Object prod : rowList) {
                if (prod instanceof SingleProductModel)
                    singleProduct.add((SingleProductModel) prod);
            }
            // A new adapter and layout manager are built on every bind, so a re-bound row starts
            // again at its first card.
            ProductAdapter productAdapter = new ProductAdapter(context, singleProduct, productClickListener);
            // The inner list tells RecyclerView that item changes do not alter its own size, which
            // saves layout passes.
            productSectionViewHolder.recyclerView.setHasFixedSize(true);
            productSectionViewHolder.recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            productSectionViewHolder.recyclerView.setAdapter(productAdapter);
            productSectionViewHolder.moreButton.setText("ادامه");
            // Product sections send the more button to ItemClickListener with code 2, while post
            // sections use ClickDispatcher code 0 to open the section URL.
            productSectionViewHolder.moreButton.setOnClickListener(new ItemClickListener(this, productSectionDataModel, 2));
        } else if (holder instanceof PostSectionViewHolder
                && obj instanceof PostSectionDataModel) {
            PostSectionViewHolder postSectionViewHolder = (PostSectionViewHolder) holder;
            PostSectionDataModel postSectionDataModel = (PostSectionDataModel) obj;
            postSectionViewHolder.title.setText(postSectionDataModel.getHeaderTitle());
            List rowList = postSectionDataModel.getAllItemsInSection();
            ArrayList singlePost = new ArrayList<>();
            for (Object post : rowList) {
                if (post instanceof SinglePostModel)
                    singlePost.add((SinglePostModel) post);
            }
            PostAdapter postAdapter = new PostAdapter(context, singlePost, postClickListener);
            // Posts stack vertically, unlike the horizontal product rows, and setHasFixedSize is
            // not called for this list.
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            postSectionViewHolder.recyclerView.setLayoutManager(layoutManager);
            postSectionViewHolder.recyclerView.setAdapter(postAdapter);
            postSectionViewHolder.moreButton.setText("رفتن به وب\u200cسایت");
            postSectionViewHolder.moreButton.setOnClickListener(new ClickDispatcher(this, 0, postSectionDataModel));
        }
    }
}
